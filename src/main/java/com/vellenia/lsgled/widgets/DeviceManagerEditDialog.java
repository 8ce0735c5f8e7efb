/*
 * A bottom-anchored dialog offers rename, reset-name and delete actions for one DeviceInfo.
 * Callers set the device with setDeviceInfo and a callback with setOnClickListener before showing
 * it. A tap on any action forwards the stored device to the matching callback and then dismisses.
 * Views are inflated and wired in the constructor, while the window's size and position are set in
 * onCreate.
 */
package com.vellenia.lsgled.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vellenia.lsgled.R;
import com.vellenia.lsgled.database.DeviceInfo;

public class DeviceManagerEditDialog extends Dialog {

    private TextView mRename;
    private TextView mResetName;
    private TextView mDeleteDevice;
    /**
     * Sent as-is to each callback; it remains null unless setDeviceInfo was called first.
     */
    private DeviceInfo deviceInfo;

    public DeviceManagerEditDialog(Context context) {
        // Passing theme 0 lets Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public DeviceManagerEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        View inflateView = LayoutInflater.from(context).inflate(R.layout.dialog_device_manager_edit, null, false);
        setContentView(inflateView);
        initView(inflateView);
    }

    private void initView(View inflateView) {
        mRename = inflateView.findViewById(R.id.tv_rename);
        mResetName = inflateView.findViewById(R.id.tv_reset_name);
        mDeleteDevice = inflateView.findViewById(R.id.tv_delete_device);

        mRename.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onRename(deviceInfo);
            }
            dismiss();
        });

        mResetName.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onResetName(deviceInfo);
            }
            // The dialog closes even when no listener is registered.
            dismiss();
        });

        mDeleteDevice.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onDeleteDevice(deviceInfo);
            }
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizing is deferred to creation, when the window can take attributes.
        init();
    }

    private void init() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        // With padding removed and a transparent decor, only the inflated layout is visible.
        decorView.setBackgroundResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dm.widthPixels;
        // Full screen width by 30% of the screen height, cast down to int: for example, a 1600 px
        // tall display yields 480 px.
        layoutParams.height = (int) (dm.heightPixels * 0.3f);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        // Places the window at the bottom edge.
        window.setGravity(Gravity.BOTTOM);
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public interface OnClickListener {
        void onRename(DeviceInfo device);

        void onResetName(DeviceInfo device);

        void onDeleteDevice(DeviceInfo device);
    }

    /**
     * Stays null until setOnClickListener runs; taps then only dismiss.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
}
