/*
 * Binds the views of the fragment_color_pickup layout to typed final fields: image views, linear
 * and constraint layouts, three seek bars, a TextureView, text views and plain views. A caller
 * gets an instance from an inflate overload, which inflates the layout and hands its root to bind,
 * or by calling bind on a root it already has. bind looks up every id in a fixed order and
 * constructs the binding only when all of them resolve, so a returned binding never holds a null
 * field. The first absent id stops the lookup, and its resource name is reported in a
 * NullPointerException.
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

public final class FragmentColorPickupBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it receives to this
     * type, so the layout root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields follow the alphabetical order of their view ids, which is also the order of the
     * constructor parameters and of the lookups in bind. Keeping all three in step makes a
     * mismatch easy to spot.
     */
    @NonNull
    public final ImageView ivAddBrightness;

    @NonNull
    public final ImageView ivAddHue;

    @NonNull
    public final ImageView ivAddSaturation;

    @NonNull
    public final ImageView ivColor;

    @NonNull
    public final ImageView ivPickupColor;

    @NonNull
    public final ImageView ivSubtractBrightness;

    @NonNull
    public final ImageView ivSubtractHue;

    @NonNull
    public final ImageView ivSubtractSaturation;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final LinearLayout lSubtractBrightness;

    @NonNull
    public final LinearLayout lSubtractHue;

    @NonNull
    public final LinearLayout lSubtractSaturation;

    /**
     * The ll prefix does not fix the type: llBrightness, llHue and llSaturatedLevel are
     * ConstraintLayout, while llColorPickup1, llColorPickup2 and the lSubtract fields are
     * LinearLayout. Check the declared type before changing a view in the layout.
     */
    @NonNull
    public final ConstraintLayout llBrightness;

    @NonNull
    public final LinearLayout llColorPickup1;

    @NonNull
    public final LinearLayout llColorPickup2;

    @NonNull
    public final ConstraintLayout llHue;

    @NonNull
    public final ConstraintLayout llSaturatedLevel;

    /**
     * The three seek bars share the SeekBar type, so a swapped id or argument compiles and quietly
     * attaches the wrong bar.
     */
    @NonNull
    public final SeekBar sbBrightness;

    @NonNull
    public final SeekBar sbHue;

    @NonNull
    public final SeekBar sbSaturation;

    /**
     * The only TextureView field; bind's lookup throws ClassCastException if the layout puts any
     * other view class under this id.
     */
    @NonNull
    public final TextureView ttvPreview;

    /**
     * Eleven text views follow, all of the same type, so constructor argument order is the only
     * thing that pairs each field with its id.
     */
    @NonNull
    public final TextView tvBrightness;

    @NonNull
    public final TextView tvBrightnessTitle;

    @NonNull
    public final TextView tvHsvH;

    @NonNull
    public final TextView tvHsvS;

    @NonNull
    public final TextView tvHue;

    @NonNull
    public final TextView tvHueTitle;

    @NonNull
    public final TextView tvPickupColor;

    @NonNull
    public final TextView tvResultHsvH;

    @NonNull
    public final TextView tvResultHsvS;

    @NonNull
    public final TextView tvSaturation;

    @NonNull
    public final TextView tvSaturationTitle;

    /**
     * The last three are typed as plain View, so any view class under their ids binds without a
     * cast failure.
     */
    @NonNull
    public final View vBCameraColor;

    @NonNull
    public final View vBColor;

    @NonNull
    public final View vView;

    /**
     * Private so that only bind creates instances, after it has checked that every view is
     * present. The positional parameters repeat types (nine ImageViews, eleven TextViews), so a
     * reordered argument compiles and silently binds the wrong view.
     */
    private FragmentColorPickupBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivAddBrightness, @NonNull ImageView ivAddHue,
            @NonNull ImageView ivAddSaturation, @NonNull ImageView ivColor,
            @NonNull ImageView ivPickupColor, @NonNull ImageView ivSubtractBrightness,
            @NonNull ImageView ivSubtractHue, @NonNull ImageView ivSubtractSaturation,
            @NonNull ImageView ivSwitch, @NonNull LinearLayout lSubtractBrightness,
            @NonNull LinearLayout lSubtractHue, @NonNull LinearLayout lSubtractSaturation,
            @NonNull ConstraintLayout llBrightness, @NonNull LinearLayout llColorPickup1,
            @NonNull LinearLayout llColorPickup2, @NonNull ConstraintLayout llHue,
            @NonNull ConstraintLayout llSaturatedLevel, @NonNull SeekBar sbBrightness,
            @NonNull SeekBar sbHue, @NonNull SeekBar sbSaturation,
            @NonNull TextureView ttvPreview, @NonNull TextView tvBrightness,
            @NonNull TextView tvBrightnessTitle, @NonNull TextView tvHsvH,
            @NonNull TextView tvHsvS, @NonNull TextView tvHue, @NonNull TextView tvHueTitle,
            @NonNull TextView tvPickupColor, @NonNull TextView tvResultHsvH,
            @NonNull TextView tvResultHsvS, @NonNull TextView tvSaturation,
            @NonNull TextView tvSaturationTitle, @NonNull View vBCameraColor,
            @NonNull View vBColor, @NonNull View vView) {
        this.rootView = rootView;
        this.ivAddBrightness = ivAddBrightness;
        this.ivAddHue = ivAddHue;
        this.ivAddSaturation = ivAddSaturation;
        this.ivColor = ivColor;
        this.ivPickupColor = ivPickupColor;
        this.ivSubtractBrightness = ivSubtractBrightness;
        this.ivSubtractHue = ivSubtractHue;
        this.ivSubtractSaturation = ivSubtractSaturation;
        this.ivSwitch = ivSwitch;
        this.lSubtractBrightness = lSubtractBrightness;
        this.lSubtractHue = lSubtractHue;
        this.lSubtractSaturation = lSubtractSaturation;
        this.llBrightness = llBrightness;
        this.llColorPickup1 = llColorPickup1;
        this.llColorPickup2 = llColorPickup2;
        this.llHue = llHue;
        this.llSaturatedLevel = llSaturatedLevel;
        this.sbBrightness = sbBrightness;
        this.sbHue = sbHue;
        this.sbSaturation = sbSaturation;
        this.ttvPreview = ttvPreview;
        this.tvBrightness = tvBrightness;
        this.tvBrightnessTitle = tvBrightnessTitle;
        this.tvHsvH = tvHsvH;
        this.tvHsvS = tvHsvS;
        this.tvHue = tvHue;
        this.tvHueTitle = tvHueTitle;
        this.tvPickupColor = tvPickupColor;
        this.tvResultHsvH = tvResultHsvH;
        this.tvResultHsvS = tvResultHsvS;
        this.tvSaturation = tvSaturation;
        this.tvSaturationTitle = tvSaturationTitle;
        this.vBCameraColor = vBCameraColor;
        this.vBColor = vBColor;
        this.vView = vView;
    }

    /**
     * Returns the same root reference that bind received and stored.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentColorPickupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's own layout_width and layout_height attributes are
        // not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentColorPickupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as attachToRoot so the inflater returns this layout's root, which
        // bind needs, instead of the parent. The parent still shapes the root's layout params, and
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_color_pickup, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing id throws with the root already added to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentColorPickupBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // Every lookup reassigns id before calling findViewById, which searches rootView and its
        // descendants. That assignment must stay first, so that the id seen after a break is the
        // one that failed.
        missingId: {
            id = R.id.iv_add_brightness;
            // The local's declared type fixes the cast on findViewById's generic result. A view of
            // another class under this id therefore throws ClassCastException here rather than
            // breaking out to the message below.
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

            id = R.id.iv_color;
            ImageView ivColor = rootView.findViewById(id);
            if (ivColor == null) {
                break missingId;
            }

            id = R.id.iv_pickup_color;
            ImageView ivPickupColor = rootView.findViewById(id);
            if (ivPickupColor == null) {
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

            id = R.id.l_subtract_brightness;
            LinearLayout lSubtractBrightness = rootView.findViewById(id);
            if (lSubtractBrightness == null) {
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

            // Returned as ConstraintLayout. The declared types in this stretch alternate between
            // ConstraintLayout and LinearLayout, so copy the type from the field, not from a
            // neighbouring lookup.
            id = R.id.ll_brightness;
            ConstraintLayout llBrightness = rootView.findViewById(id);
            if (llBrightness == null) {
                break missingId;
            }

            id = R.id.ll_color_pickup_1;
            LinearLayout llColorPickup1 = rootView.findViewById(id);
            if (llColorPickup1 == null) {
                break missingId;
            }

            id = R.id.ll_color_pickup_2;
            LinearLayout llColorPickup2 = rootView.findViewById(id);
            if (llColorPickup2 == null) {
                break missingId;
            }

            id = R.id.ll_hue;
            ConstraintLayout llHue = rootView.findViewById(id);
            if (llHue == null) {
                break missingId;
            }

            id = R.id.ll_saturated_level;
            ConstraintLayout llSaturatedLevel = rootView.findViewById(id);
            if (llSaturatedLevel == null) {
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

            id = R.id.sb_saturation;
            SeekBar sbSaturation = rootView.findViewById(id);
            if (sbSaturation == null) {
                break missingId;
            }

            // A missing preview stops the scan here, so later ids such as tv_brightness are never
            // checked and only ttv_preview is named in the error.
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

            id = R.id.tv_hsv_h;
            TextView tvHsvH = rootView.findViewById(id);
            if (tvHsvH == null) {
                break missingId;
            }

            id = R.id.tv_hsv_s;
            TextView tvHsvS = rootView.findViewById(id);
            if (tvHsvS == null) {
                break missingId;
            }

            id = R.id.tv_hue;
            TextView tvHue = rootView.findViewById(id);
            if (tvHue == null) {
                break missingId;
            }

            id = R.id.tv_hue_title;
            TextView tvHueTitle = rootView.findViewById(id);
            if (tvHueTitle == null) {
                break missingId;
            }

            id = R.id.tv_pickup_color;
            TextView tvPickupColor = rootView.findViewById(id);
            if (tvPickupColor == null) {
                break missingId;
            }

            id = R.id.tv_result_hsv_h;
            TextView tvResultHsvH = rootView.findViewById(id);
            if (tvResultHsvH == null) {
                break missingId;
            }

            id = R.id.tv_result_hsv_s;
            TextView tvResultHsvS = rootView.findViewById(id);
            if (tvResultHsvS == null) {
                break missingId;
            }

            id = R.id.tv_saturation;
            TextView tvSaturation = rootView.findViewById(id);
            if (tvSaturation == null) {
                break missingId;
            }

            id = R.id.tv_saturation_title;
            TextView tvSaturationTitle = rootView.findViewById(id);
            if (tvSaturationTitle == null) {
                break missingId;
            }

            // Plain View lookups need no narrowing cast, so only an absent view can stop them.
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

            // This is the last lookup; reaching the return below means all thirty-five ids
            // resolved.
            id = R.id.v_view;
            View vView = rootView.findViewById(id);
            if (vView == null) {
                break missingId;
            }

            // Arguments must stay in constructor order. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new FragmentColorPickupBinding((LinearLayout) rootView, ivAddBrightness,
                    ivAddHue, ivAddSaturation, ivColor, ivPickupColor, ivSubtractBrightness,
                    ivSubtractHue, ivSubtractSaturation, ivSwitch, lSubtractBrightness,
                    lSubtractHue, lSubtractSaturation, llBrightness, llColorPickup1, llColorPickup2,
                    llHue, llSaturatedLevel, sbBrightness, sbHue, sbSaturation, ttvPreview,
                    tvBrightness, tvBrightnessTitle, tvHsvH, tvHsvS, tvHue, tvHueTitle,
                    tvPickupColor, tvResultHsvH, tvResultHsvS, tvSaturation, tvSaturationTitle,
                    vBCameraColor, vBColor, vView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:id/entry name; for example, a missing sb_hue yields a message ending in
        // id/sb_hue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
