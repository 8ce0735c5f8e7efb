/*
 * A waiting dialog, centred and not closed by outside touches, with a progress icon and text, that
 * can close itself after a timeout. setTimeOut stores a delay and listener. Each onStart schedules
 * a Timer task for that delay, whose run posts a message to mHandler, which calls the listener and
 * then dismisses the dialog. onStop cancels any pending timer task. createProgressDialog builds
 * the dialog and sets the timeout only when it is non-zero.
 */
package com.vellenia.lsgled.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellenia.lsgled.R;

import java.util.Timer;
import java.util.TimerTask;

public class ConnectingDialog extends Dialog {

    private Context context;
    private TextView waitText;
    private ProgressBar waitingIcon;
    public boolean lock = false; // 自定义变量 用于逻辑判断

    private long mTimeOut = 0;
    private OnTimeOutListener mTimeOutListener = null;
    private Timer mTimer = null;
    /**
     * The no-argument Handler binds to the thread that builds the dialog, so the timer thread's
     * message is handled there, where the listener and dismiss may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Without a listener, the timeout message does nothing and the dialog stays open.
            if (mTimeOutListener != null) {
                mTimeOutListener.onTimeOut(ConnectingDialog.this);
                //超时之后，自动 dismiss
                dismiss();
            }
        }
    };

    public interface ConnectionTimeOutListener {
        void onTimerOut();
    }

    public ConnectingDialog(Context context) {
        super(context, R.style.ConnectDialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_connect);
        waitText = findViewById(R.id.tv_wait_dialog_text);
        waitingIcon = findViewById(R.id.waiting_ic);

    }

    public void setIconVisible(boolean visible) {
        if (!visible) {
            waitingIcon.setVisibility(View.GONE);
        } else {
            waitingIcon.setVisibility(View.VISIBLE);
        }
    }


    public void setTextVisible(boolean visible) {
        if (!visible) {
            waitText.setVisibility(View.GONE);
        } else {
            waitText.setVisibility(View.VISIBLE);
        }
    }


    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean getLock() {
        return lock;
    }

    public void setText(CharSequence text) {
        waitText.setText(text);
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        super.setOnShowListener(listener);
    }

    public interface OnTimeOutListener {
        void onTimeOut(Dialog dialog);
    }

    /**
     * A null listener keeps the previous one. The new delay takes effect at the next onStart.
     */
    public void setTimeOut(long timeOut, OnTimeOutListener listener) {
        mTimeOut = timeOut;
        if (listener != null) {
            mTimeOutListener = listener;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A timeout of zero disables the timer; the delay is in milliseconds, as Timer.schedule
        // takes it.
        if (mTimeOut != 0) {
            // A new Timer is made on each start and onStop cancels it, so showing the dialog again
            // restarts the full delay.
            mTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's background thread, so it only posts a message
                    // instead of touching the dialog.
                    mHandler.sendMessage(mHandler.obtainMessage());
                }
            };
            mTimer.schedule(timerTask, mTimeOut);
        }
    }

    public static ConnectingDialog createProgressDialog(Context context, long timeOut, OnTimeOutListener listener) {
        ConnectingDialog dialog = new ConnectingDialog(context);
        // A zero timeout skips setTimeOut, so the listener is not stored and no timer starts.
        if (timeOut != 0) {
            dialog.setTimeOut(timeOut, listener);
        }
        return dialog;
    }
}
