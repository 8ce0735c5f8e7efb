/*
 * Binds the fragment_white_light layout, a LinearLayout holding a SlidingTabLayout and a
 * ViewPager, to typed fields. Both inflate overloads lead to bind, which requires both IDs and
 * throws naming the first one missing.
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

public final class FragmentWhiteLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout stlTab;

  /**
   * The pager and the tab strip are only located here; any adapter, or any link between the two,
   * must be set up by the caller.
   */
  @NonNull
  public final ViewPager vpPager;

  private FragmentWhiteLightBinding(@NonNull LinearLayout rootView,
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
  public static FragmentWhiteLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhiteLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build the root's layout params; if attachToParent is true while parent
    // is null, the call fails at addView.
    View root = inflater.inflate(R.layout.fragment_white_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhiteLightBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the two lookups, so if stl_tab is absent the message names
    // stl_tab and vp_pager is never checked.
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

      return new FragmentWhiteLightBinding((LinearLayout) rootView, stlTab, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
