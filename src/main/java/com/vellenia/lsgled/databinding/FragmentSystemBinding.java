/*
 * Gives typed access to the views of the fragment_system layout, whose root is a ConstraintLayout.
 * Both inflate overloads inflate the layout and pass the result to bind, which can also be called
 * on a view inflated elsewhere. bind checks the nine required IDs in order and throws naming the
 * first one that is absent. Only after that does it build the instance, so no public field is ever
 * null.
 */
package com.vellenia.lsgled.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vellenia.lsgled.R;

public final class FragmentSystemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means a layout whose root is not a ConstraintLayout
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddBrightness;

  @NonNull
  public final ImageView ivSubtractBrightness;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llBrightness;

  /**
   * bind only locates this list; it shows no rows until the caller gives it a layout manager and
   * an adapter.
   */
  @NonNull
  public final RecyclerView rvLightSourceMode;

  @NonNull
  public final SeekBar sbBrightness;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvBrightnessTitle;

  @NonNull
  public final View vView;

  private FragmentSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddBrightness, @NonNull ImageView ivSubtractBrightness,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout llBrightness,
      @NonNull RecyclerView rvLightSourceMode, @NonNull SeekBar sbBrightness,
      @NonNull TextView tvBrightness, @NonNull TextView tvBrightnessTitle, @NonNull View vView) {
    this.rootView = rootView;
    this.ivAddBrightness = ivAddBrightness;
    this.ivSubtractBrightness = ivSubtractBrightness;
    this.ivSwitch = ivSwitch;
    this.llBrightness = llBrightness;
    this.rvLightSourceMode = rvLightSourceMode;
    this.sbBrightness = sbBrightness;
    this.tvBrightness = tvBrightness;
    this.tvBrightnessTitle = tvBrightnessTitle;
    this.vView = vView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without a parent to resolve its root layout params from;
    // callers attach getRoot themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root; attachment, if
    // requested, happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break leaves id at the missing view. For
    // example, if rv_light_source_mode is absent, the four earlier lookups pass and the message
    // names that ID.
    missingId: {
      id = R.id.iv_add_brightness;
      ImageView ivAddBrightness = rootView.findViewById(id);
      if (ivAddBrightness == null) {
        break missingId;
      }

      id = R.id.iv_subtract_brightness;
      ImageView ivSubtractBrightness = rootView.findViewById(id);
      if (ivSubtractBrightness == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_brightness;
      LinearLayout llBrightness = rootView.findViewById(id);
      if (llBrightness == null) {
        break missingId;
      }

      id = R.id.rv_light_source_mode;
      RecyclerView rvLightSourceMode = rootView.findViewById(id);
      if (rvLightSourceMode == null) {
        break missingId;
      }

      id = R.id.sb_brightness;
      SeekBar sbBrightness = rootView.findViewById(id);
      if (sbBrightness == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      TextView tvBrightness = rootView.findViewById(id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tv_brightness_title;
      TextView tvBrightnessTitle = rootView.findViewById(id);
      if (tvBrightnessTitle == null) {
        break missingId;
      }

      id = R.id.v_view;
      View vView = rootView.findViewById(id);
      if (vView == null) {
        break missingId;
      }

      return new FragmentSystemBinding((ConstraintLayout) rootView, ivAddBrightness,
          ivSubtractBrightness, ivSwitch, llBrightness, rvLightSourceMode, sbBrightness,
          tvBrightness, tvBrightnessTitle, vView);
    }
    // Converts the failing ID to its resource name for the message; the exception reports the
    // missing view instead of a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
