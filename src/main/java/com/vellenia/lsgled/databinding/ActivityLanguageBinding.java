/*
 * Wraps the activity_language layout: inflate loads it without attaching, adds it to a parent only
 * on request, and passes the tree to bind. bind finds five child views by id and stores them in
 * final fields, and getRoot returns the LinearLayout root. Both the inflate path and a direct bind
 * call end in bind, so every instance holds non-null views.
 */
package com.vellenia.lsgled.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.lsgled.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLanguageEn;

  @NonNull
  public final ImageView ivLanguageZh;

  @NonNull
  public final RelativeLayout llChinese;

  @NonNull
  public final RelativeLayout llEnglish;

  /**
   * Private, so bind is the only caller, and each argument has already passed its null check.
   */
  private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLanguageEn, @NonNull ImageView ivLanguageZh,
      @NonNull RelativeLayout llChinese, @NonNull RelativeLayout llEnglish) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLanguageEn = ivLanguageEn;
    this.ivLanguageZh = ivLanguageZh;
    this.llChinese = llChinese;
    this.llEnglish = llEnglish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach false, so the root gets layout params from it but
   * is not added; the addView below is the only attach, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_language_en;
      ImageView ivLanguageEn = rootView.findViewById(id);
      if (ivLanguageEn == null) {
        break missingId;
      }

      id = R.id.iv_language_zh;
      ImageView ivLanguageZh = rootView.findViewById(id);
      if (ivLanguageZh == null) {
        break missingId;
      }

      id = R.id.ll_chinese;
      RelativeLayout llChinese = rootView.findViewById(id);
      if (llChinese == null) {
        break missingId;
      }

      id = R.id.ll_english;
      RelativeLayout llEnglish = rootView.findViewById(id);
      if (llEnglish == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view message.
      return new ActivityLanguageBinding((LinearLayout) rootView, ivBack, ivLanguageEn,
          ivLanguageZh, llChinese, llEnglish);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. For
    // example, with iv_back present but iv_language_en absent, the message names iv_language_en
    // and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
