/*
 * Holds typed, non-null references to views of the fragment_h_s_i layout so callers can use them
 * as fields instead of making repeated findViewById calls. An instance comes either from inflate,
 * which builds the layout from the resource and hands its root to bind, or from bind called
 * directly on a tree that is already inflated. bind resolves each child id in a fixed order and
 * calls the private constructor only after every lookup succeeds, so no instance ever has a
 * missing view. Fields are final and set once, and getRoot and llHsi both expose the same top
 * ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import com.vellenia.lsgled.R;
import com.vellenia.lsgled.widgets.HaloColorPicker;
import com.vellenia.lsgled.widgets.RectangleColorView;

/**
 * The constructor is private, so the static inflate and bind methods are the only entry points;
 * the ViewBinding contract met here is getRoot.
 */
public final class FragmentHSIBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind passes the same object
   * in as llHsi.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field mirrors one view id written in snake_case, e.g. clControl comes from
   * R.id.cl_control. Its declared type must match the layout element, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clControl;

  /**
   * Declared with the same RectangleColorView type as the ten rcv fields below, so the same widget
   * API applies to it.
   */
  @NonNull
  public final RectangleColorView colorView;

  /**
   * The twelve ImageView fields from ivAddBrightness to ivSwitch follow the alphabetical order of
   * their ids, which is also the order bind checks them in.
   */
  @NonNull
  public final ImageView ivAddBrightness;

  @NonNull
  public final ImageView ivAddHue;

  @NonNull
  public final ImageView ivAddSaturation;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivRgb;

  @NonNull
  public final ImageView ivRgbAddBrightness;

  @NonNull
  public final ImageView ivRgbSubtractBrightness;

  @NonNull
  public final ImageView ivSubtractBrightness;

  @NonNull
  public final ImageView ivSubtractHue;

  @NonNull
  public final ImageView ivSubtractSaturation;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * Starts with a single l, unlike the ll containers, because the field name follows its id
   * R.id.l_subtract_hue literally.
   */
  @NonNull
  public final LinearLayout lSubtractHue;

  @NonNull
  public final LinearLayout lSubtractSaturation;

  @NonNull
  public final LinearLayout llBrightness;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llColorC;

  /**
   * Declared as ConstraintLayout although the ll prefix also appears on LinearLayout fields; the
   * type follows the layout element, not the name.
   */
  @NonNull
  public final ConstraintLayout llColorControl;

  @NonNull
  public final ConstraintLayout llColorPickup;

  @NonNull
  public final LinearLayout llColorView;

  @NonNull
  public final ConstraintLayout llColourTemperature;

  @NonNull
  public final ConstraintLayout llGLevel;

  /**
   * Not resolved by id: bind takes it straight from the root view, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llHsi;

  @NonNull
  public final LinearLayout llPickupColor;

  @NonNull
  public final LinearLayout llRgbBrightness;

  /**
   * First of ten RectangleColorView fields, rcvAzure through rcvYellow, declared and looked up in
   * alphabetical order.
   */
  @NonNull
  public final RectangleColorView rcvAzure;

  @NonNull
  public final RectangleColorView rcvBlack;

  @NonNull
  public final RectangleColorView rcvBlue;

  @NonNull
  public final RectangleColorView rcvCyan;

  @NonNull
  public final RectangleColorView rcvGreen;

  @NonNull
  public final RectangleColorView rcvIndigo;

  @NonNull
  public final RectangleColorView rcvPink;

  @NonNull
  public final RectangleColorView rcvPurple;

  @NonNull
  public final RectangleColorView rcvRed;

  @NonNull
  public final RectangleColorView rcvYellow;

  /**
   * Typed as HaloColorPicker despite the rect prefix in its name and in its id
   * R.id.rect_color_picker.
   */
  @NonNull
  public final HaloColorPicker rectColorPicker;

  /**
   * The four SeekBar fields are resolved only by id; their ranges and listeners are not set here.
   */
  @NonNull
  public final SeekBar sbBrightness;

  @NonNull
  public final SeekBar sbHue;

  @NonNull
  public final SeekBar sbRgbBrightness;

  @NonNull
  public final SeekBar sbSaturation;

  /**
   * The ten TextView fields are likewise only looked up; their text is not set here.
   */
  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvBrightnessTitle;

  @NonNull
  public final TextView tvColorSaturation;

  @NonNull
  public final TextView tvColorSaturationTitle;

  @NonNull
  public final TextView tvColourHue;

  @NonNull
  public final TextView tvColourHueTitle;

  @NonNull
  public final TextView tvHue;

  @NonNull
  public final TextView tvRgbBrightness;

  @NonNull
  public final TextView tvRgbBrightnessT;

  @NonNull
  public final TextView tvSaturation;

  /**
   * vColor and vView1 to vView4 are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View vColor;

  @NonNull
  public final View vView1;

  @NonNull
  public final View vView2;

  @NonNull
  public final View vView3;

  @NonNull
  public final View vView4;

  /**
   * Private so that instances can only come from bind, which guarantees every argument is a found
   * view. The parameter order must match the call in bind, because many parameters share a type
   * and a swap would still compile.
   */
  private FragmentHSIBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clControl,
      @NonNull RectangleColorView colorView, @NonNull ImageView ivAddBrightness,
      @NonNull ImageView ivAddHue, @NonNull ImageView ivAddSaturation, @NonNull ImageView ivEdit,
      @NonNull ImageView ivPower, @NonNull ImageView ivRgb, @NonNull ImageView ivRgbAddBrightness,
      @NonNull ImageView ivRgbSubtractBrightness, @NonNull ImageView ivSubtractBrightness,
      @NonNull ImageView ivSubtractHue, @NonNull ImageView ivSubtractSaturation,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout lSubtractHue,
      @NonNull LinearLayout lSubtractSaturation, @NonNull LinearLayout llBrightness,
      @NonNull LinearLayout llColor, @NonNull LinearLayout llColorC,
      @NonNull ConstraintLayout llColorControl, @NonNull ConstraintLayout llColorPickup,
      @NonNull LinearLayout llColorView, @NonNull ConstraintLayout llColourTemperature,
      @NonNull ConstraintLayout llGLevel, @NonNull ConstraintLayout llHsi,
      @NonNull LinearLayout llPickupColor, @NonNull LinearLayout llRgbBrightness,
      @NonNull RectangleColorView rcvAzure, @NonNull RectangleColorView rcvBlack,
      @NonNull RectangleColorView rcvBlue, @NonNull RectangleColorView rcvCyan,
      @NonNull RectangleColorView rcvGreen, @NonNull RectangleColorView rcvIndigo,
      @NonNull RectangleColorView rcvPink, @NonNull RectangleColorView rcvPurple,
      @NonNull RectangleColorView rcvRed, @NonNull RectangleColorView rcvYellow,
      @NonNull HaloColorPicker rectColorPicker, @NonNull SeekBar sbBrightness,
      @NonNull SeekBar sbHue, @NonNull SeekBar sbRgbBrightness, @NonNull SeekBar sbSaturation,
      @NonNull TextView tvBrightness, @NonNull TextView tvBrightnessTitle,
      @NonNull TextView tvColorSaturation, @NonNull TextView tvColorSaturationTitle,
      @NonNull TextView tvColourHue, @NonNull TextView tvColourHueTitle, @NonNull TextView tvHue,
      @NonNull TextView tvRgbBrightness, @NonNull TextView tvRgbBrightnessT,
      @NonNull TextView tvSaturation, @NonNull View vColor, @NonNull View vView1,
      @NonNull View vView2, @NonNull View vView3, @NonNull View vView4) {
    // Plain assignments with no null checks; the non-null fields rely entirely on bind having
    // checked each lookup.
    this.rootView = rootView;
    this.clControl = clControl;
    this.colorView = colorView;
    this.ivAddBrightness = ivAddBrightness;
    this.ivAddHue = ivAddHue;
    this.ivAddSaturation = ivAddSaturation;
    this.ivEdit = ivEdit;
    this.ivPower = ivPower;
    this.ivRgb = ivRgb;
    this.ivRgbAddBrightness = ivRgbAddBrightness;
    this.ivRgbSubtractBrightness = ivRgbSubtractBrightness;
    this.ivSubtractBrightness = ivSubtractBrightness;
    this.ivSubtractHue = ivSubtractHue;
    this.ivSubtractSaturation = ivSubtractSaturation;
    this.ivSwitch = ivSwitch;
    this.lSubtractHue = lSubtractHue;
    this.lSubtractSaturation = lSubtractSaturation;
    this.llBrightness = llBrightness;
    this.llColor = llColor;
    this.llColorC = llColorC;
    this.llColorControl = llColorControl;
    this.llColorPickup = llColorPickup;
    this.llColorView = llColorView;
    this.llColourTemperature = llColourTemperature;
    this.llGLevel = llGLevel;
    this.llHsi = llHsi;
    this.llPickupColor = llPickupColor;
    this.llRgbBrightness = llRgbBrightness;
    this.rcvAzure = rcvAzure;
    this.rcvBlack = rcvBlack;
    this.rcvBlue = rcvBlue;
    this.rcvCyan = rcvCyan;
    this.rcvGreen = rcvGreen;
    this.rcvIndigo = rcvIndigo;
    this.rcvPink = rcvPink;
    this.rcvPurple = rcvPurple;
    this.rcvRed = rcvRed;
    this.rcvYellow = rcvYellow;
    this.rectColorPicker = rectColorPicker;
    this.sbBrightness = sbBrightness;
    this.sbHue = sbHue;
    this.sbRgbBrightness = sbRgbBrightness;
    this.sbSaturation = sbSaturation;
    this.tvBrightness = tvBrightness;
    this.tvBrightnessTitle = tvBrightnessTitle;
    this.tvColorSaturation = tvColorSaturation;
    this.tvColorSaturationTitle = tvColorSaturationTitle;
    this.tvColourHue = tvColourHue;
    this.tvColourHueTitle = tvColourHueTitle;
    this.tvHue = tvHue;
    this.tvRgbBrightness = tvRgbBrightness;
    this.tvRgbBrightnessT = tvRgbBrightnessT;
    this.tvSaturation = tvSaturation;
    this.vColor = vColor;
    this.vView1 = vView1;
    this.vView2 = vView2;
    this.vView3 = vView3;
    this.vView4 = vView4;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than View, narrowing the ViewBinding return
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentHSIBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the attach branch there is
    // never taken.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentHSIBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root. With true it would return parent instead, and
    // bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_h_s_i, parent, false);
    // The root is appended as the last child of parent, and only after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means a layout that lacks any required id fails here
    // rather than later in caller code.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, because it is cast twice, and to contain every
   * listed id. Otherwise it throws ClassCastException or NullPointerException instead of returning
   * a partial binding.
   */
  @NonNull
  public static FragmentHSIBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one breaks out to the error below.
    int id;
    // The labeled block acts as a single failure exit: any break skips the return and lands after
    // the block, with id still holding the id that failed. For example, if R.id.iv_edit is absent,
    // the five earlier lookups succeed, id becomes R.id.iv_edit, its lookup yields null, and the
    // thrown message names iv_edit.
    missingId: {
      // id is set before each lookup so that, on a break, it names exactly the view that was not
      // found.
      id = R.id.cl_control;
      // findViewById checks rootView itself and then its descendants depth first; if an id appears
      // more than once, the first match found is used.
      ConstraintLayout clControl = rootView.findViewById(id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.color_view;
      RectangleColorView colorView = rootView.findViewById(id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.iv_add_brightness;
      ImageView ivAddBrightness = rootView.findViewById(id);
      if (ivAddBrightness == null) {
        break missingId;
      }

      id = R.id.iv_add_hue;
      ImageView ivAddHue = rootView.findViewById(id);
      if (ivAddHue == null) {
        break missingId;
      }

      id = R.id.iv_add_saturation;
      ImageView ivAddSaturation = rootView.findViewById(id);
      if (ivAddSaturation == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = rootView.findViewById(id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_rgb;
      ImageView ivRgb = rootView.findViewById(id);
      if (ivRgb == null) {
        break missingId;
      }

      id = R.id.iv_rgb_add_brightness;
      ImageView ivRgbAddBrightness = rootView.findViewById(id);
      if (ivRgbAddBrightness == null) {
        break missingId;
      }

      id = R.id.iv_rgb_subtract_brightness;
      ImageView ivRgbSubtractBrightness = rootView.findViewById(id);
      if (ivRgbSubtractBrightness == null) {
        break missingId;
      }

      id = R.id.iv_subtract_brightness;
      ImageView ivSubtractBrightness = rootView.findViewById(id);
      if (ivSubtractBrightness == null) {
        break missingId;
      }

      id = R.id.iv_subtract_hue;
      ImageView ivSubtractHue = rootView.findViewById(id);
      if (ivSubtractHue == null) {
        break missingId;
      }

      id = R.id.iv_subtract_saturation;
      ImageView ivSubtractSaturation = rootView.findViewById(id);
      if (ivSubtractSaturation == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.l_subtract_hue;
      LinearLayout lSubtractHue = rootView.findViewById(id);
      if (lSubtractHue == null) {
        break missingId;
      }

      id = R.id.l_subtract_saturation;
      LinearLayout lSubtractSaturation = rootView.findViewById(id);
      if (lSubtractSaturation == null) {
        break missingId;
      }

      id = R.id.ll_brightness;
      LinearLayout llBrightness = rootView.findViewById(id);
      if (llBrightness == null) {
        break missingId;
      }

      id = R.id.ll_color;
      LinearLayout llColor = rootView.findViewById(id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.ll_color_c;
      LinearLayout llColorC = rootView.findViewById(id);
      if (llColorC == null) {
        break missingId;
      }

      id = R.id.ll_color_control;
      ConstraintLayout llColorControl = rootView.findViewById(id);
      if (llColorControl == null) {
        break missingId;
      }

      id = R.id.ll_color_pickup;
      ConstraintLayout llColorPickup = rootView.findViewById(id);
      if (llColorPickup == null) {
        break missingId;
      }

      id = R.id.ll_color_view;
      LinearLayout llColorView = rootView.findViewById(id);
      if (llColorView == null) {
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

      // No id lookup or null check here: the root is reused directly, and this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout llHsi = (ConstraintLayout) rootView;

      // Lookups continue in field order, so when several views are absent only the earliest one in
      // this sequence is reported.
      id = R.id.ll_pickup_color;
      LinearLayout llPickupColor = rootView.findViewById(id);
      if (llPickupColor == null) {
        break missingId;
      }

      id = R.id.ll_rgb_brightness;
      LinearLayout llRgbBrightness = rootView.findViewById(id);
      if (llRgbBrightness == null) {
        break missingId;
      }

      id = R.id.rcv_azure;
      RectangleColorView rcvAzure = rootView.findViewById(id);
      if (rcvAzure == null) {
        break missingId;
      }

      id = R.id.rcv_black;
      RectangleColorView rcvBlack = rootView.findViewById(id);
      if (rcvBlack == null) {
        break missingId;
      }

      id = R.id.rcv_blue;
      RectangleColorView rcvBlue = rootView.findViewById(id);
      if (rcvBlue == null) {
        break missingId;
      }

      id = R.id.rcv_cyan;
      RectangleColorView rcvCyan = rootView.findViewById(id);
      if (rcvCyan == null) {
        break missingId;
      }

      id = R.id.rcv_green;
      RectangleColorView rcvGreen = rootView.findViewById(id);
      if (rcvGreen == null) {
        break missingId;
      }

      id = R.id.rcv_indigo;
      RectangleColorView rcvIndigo = rootView.findViewById(id);
      if (rcvIndigo == null) {
        break missingId;
      }

      id = R.id.rcv_pink;
      RectangleColorView rcvPink = rootView.findViewById(id);
      if (rcvPink == null) {
        break missingId;
      }

      id = R.id.rcv_purple;
      RectangleColorView rcvPurple = rootView.findViewById(id);
      if (rcvPurple == null) {
        break missingId;
      }

      id = R.id.rcv_red;
      RectangleColorView rcvRed = rootView.findViewById(id);
      if (rcvRed == null) {
        break missingId;
      }

      id = R.id.rcv_yellow;
      RectangleColorView rcvYellow = rootView.findViewById(id);
      if (rcvYellow == null) {
        break missingId;
      }

      id = R.id.rect_color_picker;
      HaloColorPicker rectColorPicker = rootView.findViewById(id);
      if (rectColorPicker == null) {
        break missingId;
      }

      id = R.id.sb_brightness;
      SeekBar sbBrightness = rootView.findViewById(id);
      if (sbBrightness == null) {
        break missingId;
      }

      id = R.id.sb_hue;
      SeekBar sbHue = rootView.findViewById(id);
      if (sbHue == null) {
        break missingId;
      }

      id = R.id.sb_rgb_brightness;
      SeekBar sbRgbBrightness = rootView.findViewById(id);
      if (sbRgbBrightness == null) {
        break missingId;
      }

      id = R.id.sb_saturation;
      SeekBar sbSaturation = rootView.findViewById(id);
      if (sbSaturation == null) {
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

      id = R.id.tv_color_saturation;
      TextView tvColorSaturation = rootView.findViewById(id);
      if (tvColorSaturation == null) {
        break missingId;
      }

      id = R.id.tv_color_saturation_title;
      TextView tvColorSaturationTitle = rootView.findViewById(id);
      if (tvColorSaturationTitle == null) {
        break missingId;
      }

      id = R.id.tv_colour_hue;
      TextView tvColourHue = rootView.findViewById(id);
      if (tvColourHue == null) {
        break missingId;
      }

      id = R.id.tv_colour_hue_title;
      TextView tvColourHueTitle = rootView.findViewById(id);
      if (tvColourHueTitle == null) {
        break missingId;
      }

      id = R.id.tv_hue;
      TextView tvHue = rootView.findViewById(id);
      if (tvHue == null) {
        break missingId;
      }

      id = R.id.tv_rgb_brightness;
      TextView tvRgbBrightness = rootView.findViewById(id);
      if (tvRgbBrightness == null) {
        break missingId;
      }

      id = R.id.tv_rgb_brightness_t;
      TextView tvRgbBrightnessT = rootView.findViewById(id);
      if (tvRgbBrightnessT == null) {
        break missingId;
      }

      id = R.id.tv_saturation;
      TextView tvSaturation = rootView.findViewById(id);
      if (tvSaturation == null) {
        break missingId;
      }

      // Plain View lookups accept any view class, so these checks only confirm that the id exists,
      // not its type.
      id = R.id.v_color;
      View vColor = rootView.findViewById(id);
      if (vColor == null) {
        break missingId;
      }

      id = R.id.v_view1;
      View vView1 = rootView.findViewById(id);
      if (vView1 == null) {
        break missingId;
      }

      id = R.id.v_view2;
      View vView2 = rootView.findViewById(id);
      if (vView2 == null) {
        break missingId;
      }

      id = R.id.v_view3;
      View vView3 = rootView.findViewById(id);
      if (vView3 == null) {
        break missingId;
      }

      id = R.id.v_view4;
      View vView4 = rootView.findViewById(id);
      if (vView4 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is passed twice, once as
      // rootView and once as llHsi, and the argument order must line up with the constructor
      // parameters.
      return new FragmentHSIBinding((ConstraintLayout) rootView, clControl, colorView,
          ivAddBrightness, ivAddHue, ivAddSaturation, ivEdit, ivPower, ivRgb, ivRgbAddBrightness,
          ivRgbSubtractBrightness, ivSubtractBrightness, ivSubtractHue, ivSubtractSaturation,
          ivSwitch, lSubtractHue, lSubtractSaturation, llBrightness, llColor, llColorC,
          llColorControl, llColorPickup, llColorView, llColourTemperature, llGLevel, llHsi,
          llPickupColor, llRgbBrightness, rcvAzure, rcvBlack, rcvBlue, rcvCyan, rcvGreen, rcvIndigo,
          rcvPink, rcvPurple, rcvRed, rcvYellow, rectColorPicker, sbBrightness, sbHue,
          sbRgbBrightness, sbSaturation, tvBrightness, tvBrightnessTitle, tvColorSaturation,
          tvColorSaturationTitle, tvColourHue, tvColourHueTitle, tvHue, tvRgbBrightness,
          tvRgbBrightnessT, tvSaturation, vColor, vView1, vView2, vView3, vView4);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
