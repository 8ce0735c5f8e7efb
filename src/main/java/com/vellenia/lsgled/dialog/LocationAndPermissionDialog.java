/*
 * Shows a centered prompt with a title, content text, a confirm button and an optional cancel
 * button, and only those buttons can close it. Callers set the title, content, confirm colour,
 * type and listener before calling show. updateView applies these values both at creation and in
 * every onStart, so values set before each show take effect. Confirm passes the stored type to the
 * listener and then dismisses, while cancel only dismisses. The dialog keeps its own showing flag,
 * which replaces the framework's isShowing.
 */
package com.vellenia.lsgled.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vellenia.lsgled.R;

public class LocationAndPermissionDialog extends Dialog {

  private TextView mTvTitle;
  private TextView mTvCancel;
  private TextView mTvSure;
  private TextView mTvContent;
  private String mTitleMsg;
  private int mSureColor;
  private String mContentMsg;
  private int mType;
  /**
   * Changed only by the show and dismiss overrides. isShowing returns this flag instead of the
   * Dialog's own state.
   */
  private boolean isShowing;

  public LocationAndPermissionDialog(Context context) {
    super(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_location_and_permission);

    initView();
    Window dialogWindow = getWindow();
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.gravity = Gravity.CENTER;
    // The width is 80% of the screen width, truncated; for example, a 1080 px wide screen gives
    // 864 px.
    lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialogWindow.setAttributes(lp);
    dialogWindow.setBackgroundDrawableResource(R.color.transparent);
    // Turns off both the back key and outside touches, so the dialog closes only through its
    // buttons.
    this.setCancelable(false);
  }

  @Override
  public void onStart() {
    super.onStart();
    updateView();
  }

  @Override
  public void dismiss() {
    isShowing = false;
    super.dismiss();
  }

  @Override
  public boolean isShowing() {
    return isShowing;
  }

  private void initView() {
    mTvTitle = findViewById(R.id.tv_title);
    mTvCancel = findViewById(R.id.tv_cancel);
    mTvSure = findViewById(R.id.tv_sure);
    mTvContent = findViewById(R.id.tv_tips_content);
    // On the first show, updateView runs here and again in onStart. Its fields must be set by this
    // point, because it dereferences all four views.
    updateView();
    mTvSure.setOnClickListener(v -> {
      if (mOnAddClickListener != null) {
        mOnAddClickListener.onSure(mType);
      }
      dismiss();
    });
    mTvCancel.setOnClickListener(v -> dismiss());
  }

  public void setTitleMsg(String msg) {
    mTitleMsg = msg;
  }

  @Override
  public void show() {
    isShowing = true;
    super.show();
  }

  private void updateView() {
    if (mType == 0) {
      mTvCancel.setVisibility(View.GONE);
    } else {
      mTvCancel.setVisibility(View.VISIBLE);
    }
    // An empty or null title or content leaves the text already in the view, which may be the
    // layout's default or a value from an earlier show.
    if (!TextUtils.isEmpty(mTitleMsg)) {
      mTvTitle.setText(mTitleMsg);
    }
    if (!TextUtils.isEmpty(mContentMsg)) {
      mTvContent.setText(mContentMsg);
    }
    // Takes an ARGB colour int, such as one from getResources().getColor, and is applied on every
    // update.
    mTvSure.setTextColor(mSureColor);
  }

  public void setSureColor(int color) {
    this.mSureColor = color;
  }

  public void setTvContent(String msg) {
    this.mContentMsg = msg;
  }

  /**
   * The type decides cancel visibility: 0 hides cancel, and any other value shows it. The same
   * value is passed back through onSure.
   */
  public void setType(int type) {
    this.mType = type;
  }

  private OnAddClickListener mOnAddClickListener;

  public void setOnClickListener(OnAddClickListener onAddClickListener) {
    this.mOnAddClickListener = onAddClickListener;
  }

  /**
   * Called only on confirm, with the type that was set by setType.
   */
  public interface OnAddClickListener {

    void onSure(int type);
  }
}
