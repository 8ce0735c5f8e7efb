/*
 * Wraps the activity_main layout and exposes thirteen of its views, plus the LinearLayout root, as
 * final fields. Both inflate overloads load the layout detached, add it to a parent only on
 * request, and hand the tree to bind. bind looks up each view by id in a fixed order and fails on
 * the first one that is absent. The private constructor is reached only from bind, so every public
 * field is non-null once an instance exists.
 */
package com.vellenia.lsgled.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.lsgled.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivColorPaper;

  @NonNull
  public final ImageView ivColourfulLight;

  @NonNull
  public final ImageView ivLightEffect;

  @NonNull
  public final ImageView ivWhiteLight;

  @NonNull
  public final LinearLayout llColorPaper;

  @NonNull
  public final LinearLayout llColourfulLight;

  @NonNull
  public final LinearLayout llLightEffect;

  @NonNull
  public final LinearLayout llWhiteLight;

  @NonNull
  public final TextView tvColorPaper;

  @NonNull
  public final TextView tvColourfulLight;

  @NonNull
  public final TextView tvLightEffect;

  @NonNull
  public final TextView tvWhiteLight;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivColorPaper, @NonNull ImageView ivColourfulLight,
      @NonNull ImageView ivLightEffect, @NonNull ImageView ivWhiteLight,
      @NonNull LinearLayout llColorPaper, @NonNull LinearLayout llColourfulLight,
      @NonNull LinearLayout llLightEffect, @NonNull LinearLayout llWhiteLight,
      @NonNull TextView tvColorPaper, @NonNull TextView tvColourfulLight,
      @NonNull TextView tvLightEffect, @NonNull TextView tvWhiteLight) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivColorPaper = ivColorPaper;
    this.ivColourfulLight = ivColourfulLight;
    this.ivLightEffect = ivLightEffect;
    this.ivWhiteLight = ivWhiteLight;
    this.llColorPaper = llColorPaper;
    this.llColourfulLight = llColourfulLight;
    this.llLightEffect = llLightEffect;
    this.llWhiteLight = llWhiteLight;
    this.tvColorPaper = tvColorPaper;
    this.tvColourfulLight = tvColourfulLight;
    this.tvLightEffect = tvLightEffect;
    this.tvWhiteLight = tvWhiteLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: with no parent, the root gets no parent-derived layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets the parent supply layout params without
    // adding the root, so the explicit addView below is the only attach; attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Lookups run in declaration order: container, images, rows, then text views. Because break
    // leaves the block at once, only the first absent view is reported, and this order decides
    // which id appears when several are missing.
    missingId: {
      id = R.id.fl_container;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type on assignment. A view with this id but a different class therefore throws
      // ClassCastException here instead of the missing-view error.
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_color_paper;
      ImageView ivColorPaper = rootView.findViewById(id);
      if (ivColorPaper == null) {
        break missingId;
      }

      id = R.id.iv_colourful_light;
      ImageView ivColourfulLight = rootView.findViewById(id);
      if (ivColourfulLight == null) {
        break missingId;
      }

      id = R.id.iv_light_effect;
      ImageView ivLightEffect = rootView.findViewById(id);
      if (ivLightEffect == null) {
        break missingId;
      }

      id = R.id.iv_white_light;
      ImageView ivWhiteLight = rootView.findViewById(id);
      if (ivWhiteLight == null) {
        break missingId;
      }

      id = R.id.ll_color_paper;
      LinearLayout llColorPaper = rootView.findViewById(id);
      if (llColorPaper == null) {
        break missingId;
      }

      id = R.id.ll_colourful_light;
      LinearLayout llColourfulLight = rootView.findViewById(id);
      if (llColourfulLight == null) {
        break missingId;
      }

      id = R.id.ll_light_effect;
      LinearLayout llLightEffect = rootView.findViewById(id);
      if (llLightEffect == null) {
        break missingId;
      }

      id = R.id.ll_white_light;
      LinearLayout llWhiteLight = rootView.findViewById(id);
      if (llWhiteLight == null) {
        break missingId;
      }

      id = R.id.tv_color_paper;
      TextView tvColorPaper = rootView.findViewById(id);
      if (tvColorPaper == null) {
        break missingId;
      }

      id = R.id.tv_colourful_light;
      TextView tvColourfulLight = rootView.findViewById(id);
      if (tvColourfulLight == null) {
        break missingId;
      }

      id = R.id.tv_light_effect;
      TextView tvLightEffect = rootView.findViewById(id);
      if (tvLightEffect == null) {
        break missingId;
      }

      id = R.id.tv_white_light;
      TextView tvWhiteLight = rootView.findViewById(id);
      if (tvWhiteLight == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the root cast requires the layout's top view to be a
      // LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, flContainer, ivColorPaper,
          ivColourfulLight, ivLightEffect, ivWhiteLight, llColorPaper, llColourfulLight,
          llLightEffect, llWhiteLight, tvColorPaper, tvColourfulLight, tvLightEffect, tvWhiteLight);
    }
    // Only reached via break, so id still holds the lookup that failed. For example, if everything
    // through ll_white_light resolves but tv_color_paper does not, the message ends with the
    // resource name for tv_color_paper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
