/*
 * Holds typed references to the views of the fragment_light_source_matching layout, so callers use
 * fields instead of repeated ID lookups. Callers either inflate the layout through an inflate
 * overload, and both overloads end in bind, or pass an already inflated view to bind directly.
 * bind looks up each required ID under the root and stops at the first one it cannot find,
 * throwing with that ID's resource name. Only when all thirty lookups succeed does it call the
 * private constructor, so no public field of a returned instance is ever null. The instance holds
 * no other state and never queries the hierarchy again.
 */
package com.vellenia.lsgled.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vellenia.lsgled.R;

public final class FragmentLightSourceMatchingBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, exposed only through getRoot. bind casts the incoming view to
   * LinearLayout, so a layout whose root has another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view found under the matching ID in bind. The references are fixed
   * for the life of the binding and point at the old views if the layout is inflated again, so a
   * new inflation needs a new binding.
   */
  @NonNull
  public final ImageView ivAddBrightness;

  @NonNull
  public final ImageView ivAddColourTemperature;

  @NonNull
  public final ImageView ivAddG;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSubtractBrightness;

  @NonNull
  public final ImageView ivSubtractColourTemperature;

  @NonNull
  public final ImageView ivSubtractG;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout lBrightness;

  @NonNull
  public final LinearLayout lSubtractColourTemperature;

  @NonNull
  public final LinearLayout lSubtractG;

  @NonNull
  public final ConstraintLayout llBrightness;

  @NonNull
  public final ConstraintLayout llColourTemperature;

  @NonNull
  public final ConstraintLayout llGLevel;

  @NonNull
  public final SeekBar sbBrightness;

  @NonNull
  public final SeekBar sbColourTemperature;

  @NonNull
  public final SeekBar sbG;

  @NonNull
  public final TextureView ttvPreview;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvBrightnessTitle;

  /**
   * Bound to tv_color_temperature, which is a different ID from tv_colour_temperature held by the
   * next field; the two names differ only in spelling, so check which one a change targets.
   */
  @NonNull
  public final TextView tvColorTemperature;

  @NonNull
  public final TextView tvColourTemperature;

  @NonNull
  public final TextView tvColourTemperatureTitle;

  @NonNull
  public final TextView tvG;

  @NonNull
  public final TextView tvGTitle;

  @NonNull
  public final TextView tvPickupColor;

  @NonNull
  public final View vBCameraColor;

  @NonNull
  public final View vBColor;

  /**
   * vView and vView1 come from separate IDs, v_view and v_view1, and both are typed as plain View,
   * so only View methods are available without a cast.
   */
  @NonNull
  public final View vView;

  @NonNull
  public final View vView1;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references and does no lookups.
   */
  private FragmentLightSourceMatchingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddBrightness, @NonNull ImageView ivAddColourTemperature,
      @NonNull ImageView ivAddG, @NonNull ImageView ivPreview,
      @NonNull ImageView ivSubtractBrightness, @NonNull ImageView ivSubtractColourTemperature,
      @NonNull ImageView ivSubtractG, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout lBrightness, @NonNull LinearLayout lSubtractColourTemperature,
      @NonNull LinearLayout lSubtractG, @NonNull ConstraintLayout llBrightness,
      @NonNull ConstraintLayout llColourTemperature, @NonNull ConstraintLayout llGLevel,
      @NonNull SeekBar sbBrightness, @NonNull SeekBar sbColourTemperature, @NonNull SeekBar sbG,
      @NonNull TextureView ttvPreview, @NonNull TextView tvBrightness,
      @NonNull TextView tvBrightnessTitle, @NonNull TextView tvColorTemperature,
      @NonNull TextView tvColourTemperature, @NonNull TextView tvColourTemperatureTitle,
      @NonNull TextView tvG, @NonNull TextView tvGTitle, @NonNull TextView tvPickupColor,
      @NonNull View vBCameraColor, @NonNull View vBColor, @NonNull View vView,
      @NonNull View vView1) {
    this.rootView = rootView;
    this.ivAddBrightness = ivAddBrightness;
    this.ivAddColourTemperature = ivAddColourTemperature;
    this.ivAddG = ivAddG;
    this.ivPreview = ivPreview;
    this.ivSubtractBrightness = ivSubtractBrightness;
    this.ivSubtractColourTemperature = ivSubtractColourTemperature;
    this.ivSubtractG = ivSubtractG;
    this.ivSwitch = ivSwitch;
    this.lBrightness = lBrightness;
    this.lSubtractColourTemperature = lSubtractColourTemperature;
    this.lSubtractG = lSubtractG;
    this.llBrightness = llBrightness;
    this.llColourTemperature = llColourTemperature;
    this.llGLevel = llGLevel;
    this.sbBrightness = sbBrightness;
    this.sbColourTemperature = sbColourTemperature;
    this.sbG = sbG;
    this.ttvPreview = ttvPreview;
    this.tvBrightness = tvBrightness;
    this.tvBrightnessTitle = tvBrightnessTitle;
    this.tvColorTemperature = tvColorTemperature;
    this.tvColourTemperature = tvColourTemperature;
    this.tvColourTemperatureTitle = tvColourTemperatureTitle;
    this.tvG = tvG;
    this.tvGTitle = tvGTitle;
    this.tvPickupColor = tvPickupColor;
    this.vBCameraColor = vBCameraColor;
    this.vBColor = vBColor;
    this.vView = vView;
    this.vView1 = vView1;
  }

  /**
   * Returns the concrete LinearLayout type rather than View, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are not resolved against any container and
   * the view stays detached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static FragmentLightSourceMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightSourceMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while returning the layout root itself rather than parent; attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.fragment_light_source_matching, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if an ID is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any root, however it was inflated, and searches rootView and its descendants for each
   * required ID in a fixed order.
   */
  @NonNull
  public static FragmentLightSourceMatchingBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break out of the labelled block it still holds
    // the ID that failed.
    int id;
    // Every failed lookup breaks out of this block and skips the return, so control reaches the
    // throw below only when a view is missing. Example: if iv_add_g is absent, the first two
    // lookups succeed, id is left at R.id.iv_add_g, the message names it, and later IDs are never
    // checked.
    missingId: {
      id = R.id.iv_add_brightness;
      ImageView ivAddBrightness = rootView.findViewById(id);
      if (ivAddBrightness == null) {
        break missingId;
      }

      id = R.id.iv_add_colour_temperature;
      ImageView ivAddColourTemperature = rootView.findViewById(id);
      if (ivAddColourTemperature == null) {
        break missingId;
      }

      id = R.id.iv_add_g;
      ImageView ivAddG = rootView.findViewById(id);
      if (ivAddG == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_subtract_brightness;
      ImageView ivSubtractBrightness = rootView.findViewById(id);
      if (ivSubtractBrightness == null) {
        break missingId;
      }

      id = R.id.iv_subtract_colour_temperature;
      ImageView ivSubtractColourTemperature = rootView.findViewById(id);
      if (ivSubtractColourTemperature == null) {
        break missingId;
      }

      id = R.id.iv_subtract_g;
      ImageView ivSubtractG = rootView.findViewById(id);
      if (ivSubtractG == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.l_brightness;
      LinearLayout lBrightness = rootView.findViewById(id);
      if (lBrightness == null) {
        break missingId;
      }

      id = R.id.l_subtract_colour_temperature;
      LinearLayout lSubtractColourTemperature = rootView.findViewById(id);
      if (lSubtractColourTemperature == null) {
        break missingId;
      }

      id = R.id.l_subtract_g;
      LinearLayout lSubtractG = rootView.findViewById(id);
      if (lSubtractG == null) {
        break missingId;
      }

      id = R.id.ll_brightness;
      ConstraintLayout llBrightness = rootView.findViewById(id);
      if (llBrightness == null) {
        break missingId;
      }

      id = R.id.ll_colour_temperature;
      ConstraintLayout llColourTemperature = rootView.findViewById(id);
      if (llColourTemperature == null) {
        break missingId;
      }

      id = R.id.ll_g_level;
      ConstraintLayout llGLevel = rootView.findViewById(id);
      if (llGLevel == null) {
        break missingId;
      }

      id = R.id.sb_brightness;
      SeekBar sbBrightness = rootView.findViewById(id);
      if (sbBrightness == null) {
        break missingId;
      }

      id = R.id.sb_colour_temperature;
      SeekBar sbColourTemperature = rootView.findViewById(id);
      if (sbColourTemperature == null) {
        break missingId;
      }

      id = R.id.sb_g;
      SeekBar sbG = rootView.findViewById(id);
      if (sbG == null) {
        break missingId;
      }

      // Binding only confirms this view exists; its surface is not available yet, so code that
      // draws into it has to wait for the surface to become available.
      id = R.id.ttv_preview;
      TextureView ttvPreview = rootView.findViewById(id);
      if (ttvPreview == null) {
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

      id = R.id.tv_color_temperature;
      TextView tvColorTemperature = rootView.findViewById(id);
      if (tvColorTemperature == null) {
        break missingId;
      }

      id = R.id.tv_colour_temperature;
      TextView tvColourTemperature = rootView.findViewById(id);
      if (tvColourTemperature == null) {
        break missingId;
      }

      id = R.id.tv_colour_temperature_title;
      TextView tvColourTemperatureTitle = rootView.findViewById(id);
      if (tvColourTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_g;
      TextView tvG = rootView.findViewById(id);
      if (tvG == null) {
        break missingId;
      }

      id = R.id.tv_g_title;
      TextView tvGTitle = rootView.findViewById(id);
      if (tvGTitle == null) {
        break missingId;
      }

      id = R.id.tv_pickup_color;
      TextView tvPickupColor = rootView.findViewById(id);
      if (tvPickupColor == null) {
        break missingId;
      }

      id = R.id.v_b_camera_color;
      View vBCameraColor = rootView.findViewById(id);
      if (vBCameraColor == null) {
        break missingId;
      }

      id = R.id.v_b_color;
      View vBColor = rootView.findViewById(id);
      if (vBColor == null) {
        break missingId;
      }

      id = R.id.v_view;
      View vView = rootView.findViewById(id);
      if (vView == null) {
        break missingId;
      }

      id = R.id.v_view1;
      View vView1 = rootView.findViewById(id);
      if (vView1 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast requires the layout root to be
      // a LinearLayout.
      return new FragmentLightSourceMatchingBinding((LinearLayout) rootView, ivAddBrightness,
          ivAddColourTemperature, ivAddG, ivPreview, ivSubtractBrightness,
          ivSubtractColourTemperature, ivSubtractG, ivSwitch, lBrightness,
          lSubtractColourTemperature, lSubtractG, llBrightness, llColourTemperature, llGLevel,
          sbBrightness, sbColourTemperature, sbG, ttvPreview, tvBrightness, tvBrightnessTitle,
          tvColorTemperature, tvColourTemperature, tvColourTemperatureTitle, tvG, tvGTitle,
          tvPickupColor, vBCameraColor, vBColor, vView, vView1);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
