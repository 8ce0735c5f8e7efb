/*
 * Modal loading dialog built from a layout holding a spinning icon and a message line. show starts
 * the icon's animation before the dialog appears, and dismiss clears it, so the animation runs
 * only while the dialog is shown. A touch outside does not close it, and the icon and text can be
 * hidden or relabelled.
 */
package com.vellenia.lsgled.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellenia.lsgled.R;

public class LoadingDialog extends Dialog {

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    private Context context;
    private boolean isShowing;
    private TextView waitText;
    private Animation mAnimation;

    public boolean lock = false;
    private ImageView waitingIcon;

    public LoadingDialog(Context context) {
        // The ConnectDialog style sets the window's look.
        super(context, R.style.ConnectDialog);
        this.context = context;
        setCanceledOnTouchOutside(false);

        getWindow().setGravity(Gravity.CENTER);

        // The content must be set before the findViewById calls below, which search inside it.
        setContentView(R.layout.dialog_loading);

        waitText = findViewById(R.id.tv_wait_dialog_text);
        waitingIcon = findViewById(R.id.waiting_ic);
        // Loaded once and reused by every show.
        mAnimation = AnimationUtils.loadAnimation(context,R.anim.anim_loading);
    }

    public void setIconVisible(boolean isVisible) {
        if (!isVisible) {
            // GONE rather than INVISIBLE, so the hidden icon takes up no layout space.
            waitingIcon.setVisibility(View.GONE);
        } else {
            waitingIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setTextVisible(boolean isVisible) {
        if (!isVisible) {
            waitText.setVisibility(View.GONE);
        } else {
            waitText.setVisibility(View.VISIBLE);
        }
    }

    public void setText(CharSequence text) {
        waitText.setText(text);
    }

    @Override
    public void show() {
        isShowing = true;
        waitingIcon.startAnimation(mAnimation);
        super.show();
    }

    @Override
    public void dismiss() {
        isShowing = false;
        waitingIcon.clearAnimation();
        super.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface ConnectionTimeOutListener {
        void onTimerOut();
    }
}
