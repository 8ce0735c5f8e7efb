/*
 * Binds the fragment_colourful_light layout's tab strip and page container to typed fields.
 * inflate builds the tree and hands its root to bind, which looks up the two ids in order and
 * throws NullPointerException naming the first one it cannot find. The root must be a
 * LinearLayout, because bind casts it to that class.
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

public final class FragmentColourfulLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout stlTab;

  @NonNull
  public final ViewPager vpPager;

  private FragmentColourfulLightBinding(@NonNull LinearLayout rootView,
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
  public static FragmentColourfulLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColourfulLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent; the root is added manually when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_colourful_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColourfulLightBinding bind(@NonNull View rootView) {
    int id;
    // If stl_tab is missing, the lookup for vp_pager never runs, and id still names stl_tab in the
    // exception message.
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

      return new FragmentColourfulLightBinding((LinearLayout) rootView, stlTab, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
