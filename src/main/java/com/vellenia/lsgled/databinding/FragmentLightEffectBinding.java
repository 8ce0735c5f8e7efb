/*
 * Holds typed references to the SlidingTabLayout and ViewPager of the fragment_light_effect
 * layout, whose root is a LinearLayout. inflate builds the layout and passes it to bind, which
 * looks up both children by id and throws a NullPointerException naming the first absent one, so a
 * returned instance always has both fields set.
 */
package com.vellenia.lsgled.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.vellenia.lsgled.R;

public final class FragmentLightEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout stlTab;

  @NonNull
  public final ViewPager vpPager;

  private FragmentLightEffectBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout stlTab, @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.stlTab = stlTab;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, then adds it to
    // parent only when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_light_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightEffectBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one breaks out to the error below.
    int id;
    // Checks stl_tab and then vp_pager; if both are absent, only stl_tab is reported.
    missingId: {
      id = R.id.stl_tab;
      SlidingTabLayout stlTab = rootView.findViewById(id);
      if (stlTab == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; any other root type throws ClassCastException.
      return new FragmentLightEffectBinding((LinearLayout) rootView, stlTab, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
