/*
 * Binds the views of the fragment_colour_temperature layout to typed, final fields so callers can
 * reach them without repeated id lookups. The inflate methods build the view tree from that layout
 * and pass its root to bind. bind looks up each required id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. The private constructor only stores
 * what bind found, so an instance always comes from bind, directly or through inflate.
 */
package com.vellenia.lsgled.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vellenia.lsgled.R;

/**
 * Each public field refers to a view inside the tree under rootView, and bind has already checked
 * that each one is non-null before the instance exists.
 */
public final class FragmentColourTemperatureBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; it is typed ConstraintLayout because bind casts the root
   * it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddBrightness;

  @NonNull
  public final ImageView ivAddColourTemperature;

  @NonNull
  public final ImageView ivAddG;

  @NonNull
  public final ImageView ivSubtractBrightness;

  @NonNull
  public final ImageView ivSubtractColourTemperature;

  @NonNull
  public final ImageView ivSubtractG;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llBrightness;

  @NonNull
  public final RelativeLayout llColour;

  @NonNull
  public final LinearLayout llColourTemperature;

  @NonNull
  public final LinearLayout llColourTemperatureLevel;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final RadioButton rbExpand;

  @NonNull
  public final RadioButton rbStandard;

  @NonNull
  public final RadioGroup rgTypeGroup;

  @NonNull
  public final RelativeLayout rlColourTemperatureLevel;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final SeekBar sbBrightness;

  @NonNull
  public final SeekBar sbColourTemperature;

  @NonNull
  public final SeekBar sbG;

  @NonNull
  public final TextView tv2500k;

  @NonNull
  public final TextView tv5500k;

  @NonNull
  public final TextView tv8500k;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvColourTemperature;

  @NonNull
  public final TextView tvFull;

  @NonNull
  public final TextView tvG;

  @NonNull
  public final TextView tvSubtractOne;

  @NonNull
  public final TextView tvSubtractTwo;

  /**
   * The three vView fields are typed as plain View, so their lookups accept any view class with
   * the matching id and cannot fail a cast.
   */
  @NonNull
  public final View vView;

  @NonNull
  public final View vView1;

  @NonNull
  public final View vView3;

  /**
   * Stores the references without checking them; bind is its only caller and has already rejected
   * a missing view.
   */
  private FragmentColourTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddBrightness, @NonNull ImageView ivAddColourTemperature,
      @NonNull ImageView ivAddG, @NonNull ImageView ivSubtractBrightness,
      @NonNull ImageView ivSubtractColourTemperature, @NonNull ImageView ivSubtractG,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout llBrightness,
      @NonNull RelativeLayout llColour, @NonNull LinearLayout llColourTemperature,
      @NonNull LinearLayout llColourTemperatureLevel, @NonNull LinearLayout llPower,
      @NonNull RadioButton rbExpand, @NonNull RadioButton rbStandard,
      @NonNull RadioGroup rgTypeGroup, @NonNull RelativeLayout rlColourTemperatureLevel,
      @NonNull RelativeLayout rlLevel, @NonNull SeekBar sbBrightness,
      @NonNull SeekBar sbColourTemperature, @NonNull SeekBar sbG, @NonNull TextView tv2500k,
      @NonNull TextView tv5500k, @NonNull TextView tv8500k, @NonNull TextView tvBrightness,
      @NonNull TextView tvColourTemperature, @NonNull TextView tvFull, @NonNull TextView tvG,
      @NonNull TextView tvSubtractOne, @NonNull TextView tvSubtractTwo, @NonNull View vView,
      @NonNull View vView1, @NonNull View vView3) {
    this.rootView = rootView;
    this.ivAddBrightness = ivAddBrightness;
    this.ivAddColourTemperature = ivAddColourTemperature;
    this.ivAddG = ivAddG;
    this.ivSubtractBrightness = ivSubtractBrightness;
    this.ivSubtractColourTemperature = ivSubtractColourTemperature;
    this.ivSubtractG = ivSubtractG;
    this.ivSwitch = ivSwitch;
    this.llBrightness = llBrightness;
    this.llColour = llColour;
    this.llColourTemperature = llColourTemperature;
    this.llColourTemperatureLevel = llColourTemperatureLevel;
    this.llPower = llPower;
    this.rbExpand = rbExpand;
    this.rbStandard = rbStandard;
    this.rgTypeGroup = rgTypeGroup;
    this.rlColourTemperatureLevel = rlColourTemperatureLevel;
    this.rlLevel = rlLevel;
    this.sbBrightness = sbBrightness;
    this.sbColourTemperature = sbColourTemperature;
    this.sbG = sbG;
    this.tv2500k = tv2500k;
    this.tv5500k = tv5500k;
    this.tv8500k = tv8500k;
    this.tvBrightness = tvBrightness;
    this.tvColourTemperature = tvColourTemperature;
    this.tvFull = tvFull;
    this.tvG = tvG;
    this.tvSubtractOne = tvSubtractOne;
    this.tvSubtractTwo = tvSubtractTwo;
    this.vView = vView;
    this.vView1 = vView1;
    this.vView3 = vView3;
  }

  /**
   * Returns the same view that was passed to bind, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the layout parameters declared on the layout's root
   * element, and the new tree is attached to nothing.
   */
  @NonNull
  public static FragmentColourTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only used to build layout parameters for the root unless attachToParent is true;
   * a true flag with a null parent makes the addView call throw NullPointerException.
   */
  @NonNull
  public static FragmentColourTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose, because with attachToRoot set LayoutInflater returns the parent
    // instead of the inflated root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_colour_temperature, parent, false);
    // The new root is added as the parent's last child, before any lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after attaching, but they search only the inflated subtree, so the parent's
    // other children cannot satisfy them.
    return bind(root);
  }

  /**
   * findViewById checks rootView itself and then all of its descendants, returning the first match
   * for each id. The lookups stop at the first id that returns null.
   */
  @NonNull
  public static FragmentColourTemperatureBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Each break leaves this labeled block and skips the return, landing on the error path below
    // with id still set.
    missingId: {
      id = R.id.iv_add_brightness;
      // The assignment throws ClassCastException if a view with this id exists but is not an
      // ImageView; the same holds for each typed lookup below.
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

      id = R.id.ll_brightness;
      LinearLayout llBrightness = rootView.findViewById(id);
      if (llBrightness == null) {
        break missingId;
      }

      id = R.id.ll_colour;
      // The result type here is RelativeLayout, so the layout must use that class for ll_colour
      // even though the other ll fields are LinearLayout.
      RelativeLayout llColour = rootView.findViewById(id);
      if (llColour == null) {
        break missingId;
      }

      id = R.id.ll_colour_temperature;
      LinearLayout llColourTemperature = rootView.findViewById(id);
      if (llColourTemperature == null) {
        break missingId;
      }

      id = R.id.ll_colour_temperature_level;
      LinearLayout llColourTemperatureLevel = rootView.findViewById(id);
      if (llColourTemperatureLevel == null) {
        break missingId;
      }

      id = R.id.ll_power;
      LinearLayout llPower = rootView.findViewById(id);
      if (llPower == null) {
        break missingId;
      }

      id = R.id.rb_expand;
      RadioButton rbExpand = rootView.findViewById(id);
      if (rbExpand == null) {
        break missingId;
      }

      id = R.id.rb_standard;
      RadioButton rbStandard = rootView.findViewById(id);
      if (rbStandard == null) {
        break missingId;
      }

      id = R.id.rg_type_group;
      RadioGroup rgTypeGroup = rootView.findViewById(id);
      if (rgTypeGroup == null) {
        break missingId;
      }

      id = R.id.rl_colour_temperature_level;
      RelativeLayout rlColourTemperatureLevel = rootView.findViewById(id);
      if (rlColourTemperatureLevel == null) {
        break missingId;
      }

      id = R.id.rl_level;
      RelativeLayout rlLevel = rootView.findViewById(id);
      if (rlLevel == null) {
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

      // Three SeekBars are looked up in sequence; if sb_brightness is present but
      // sb_colour_temperature is missing, id equals sb_colour_temperature when the break occurs.
      id = R.id.sb_g;
      SeekBar sbG = rootView.findViewById(id);
      if (sbG == null) {
        break missingId;
      }

      id = R.id.tv_2500k;
      TextView tv2500k = rootView.findViewById(id);
      if (tv2500k == null) {
        break missingId;
      }

      id = R.id.tv_5500k;
      TextView tv5500k = rootView.findViewById(id);
      if (tv5500k == null) {
        break missingId;
      }

      id = R.id.tv_8500k;
      TextView tv8500k = rootView.findViewById(id);
      if (tv8500k == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      TextView tvBrightness = rootView.findViewById(id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tv_colour_temperature;
      TextView tvColourTemperature = rootView.findViewById(id);
      if (tvColourTemperature == null) {
        break missingId;
      }

      id = R.id.tv_full;
      TextView tvFull = rootView.findViewById(id);
      if (tvFull == null) {
        break missingId;
      }

      id = R.id.tv_g;
      TextView tvG = rootView.findViewById(id);
      if (tvG == null) {
        break missingId;
      }

      id = R.id.tv_subtract_one;
      TextView tvSubtractOne = rootView.findViewById(id);
      if (tvSubtractOne == null) {
        break missingId;
      }

      id = R.id.tv_subtract_two;
      TextView tvSubtractTwo = rootView.findViewById(id);
      if (tvSubtractTwo == null) {
        break missingId;
      }

      // These plain View lookups only check for presence, not class.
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

      id = R.id.v_view3;
      View vView3 = rootView.findViewById(id);
      if (vView3 == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException here and not at the start of bind.
      return new FragmentColourTemperatureBinding((ConstraintLayout) rootView, ivAddBrightness,
          ivAddColourTemperature, ivAddG, ivSubtractBrightness, ivSubtractColourTemperature,
          ivSubtractG, ivSwitch, llBrightness, llColour, llColourTemperature,
          llColourTemperatureLevel, llPower, rbExpand, rbStandard, rgTypeGroup,
          rlColourTemperatureLevel, rlLevel, sbBrightness, sbColourTemperature, sbG, tv2500k,
          tv5500k, tv8500k, tvBrightness, tvColourTemperature, tvFull, tvG, tvSubtractOne,
          tvSubtractTwo, vView, vView1, vView3);
    }
    // getResourceName turns the numeric id into package:type/entry form; for example, a missing
    // tv_full yields a message ending in ":id/tv_full".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means bind never returns a partly filled binding; callers either get every view or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
