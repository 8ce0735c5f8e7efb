/*
 * A bottom-anchored dialog offers three actions for one DeviceGroup: rename, edit and delete. The
 * caller stores the group with setDeviceGroup and a callback with setOnClickListener, then shows
 * the dialog. Each tap passes the stored group to the matching callback and closes the dialog. The
 * constructor inflates and wires the layout, and the window is sized later in onCreate.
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
import com.vellenia.lsgled.database.DeviceGroup;

public class DeviceGroupManagerEditDialog extends Dialog {

    private TextView mRename;
    private TextView mEditGroup;
    private TextView mDeleteGroup;

    /**
     * Handed unchanged to whichever callback fires; if setDeviceGroup was never called, callbacks
     * receive null.
     */
    private DeviceGroup deviceGroup;

    public DeviceGroupManagerEditDialog(Context context) {
        // A theme id of 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public DeviceGroupManagerEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        View inflateView = LayoutInflater.from(context).inflate(R.layout.dialog_device_group_manager_edit, null, false);
        setContentView(inflateView);
        initView(inflateView);
    }

    private void initView(View inflateView) {
        mRename = inflateView.findViewById(R.id.tv_rename);
        mEditGroup = inflateView.findViewById(R.id.tv_edit_group);
        mDeleteGroup = inflateView.findViewById(R.id.tv_delete_group);

        mRename.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onRename(deviceGroup);
            }
            // Dismissal happens whether or not a listener is set, so every tap closes the dialog.
            dismiss();
        });

        mEditGroup.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onEditGroup(deviceGroup);
            }
            dismiss();
        });

        mDeleteGroup.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onDeleteGroup(deviceGroup);
            }
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window attributes are applied at creation, once the dialog's window exists.
        init();
    }

    private void init() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Clearing the decor padding and background lets the content reach the screen edges with
        // no default dialog frame.
        decorView.setPadding(0, 0, 0, 0);
        decorView.setBackgroundResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dm.widthPixels;
        // Height is 30% of the screen height, truncated to whole pixels: a 2000 px screen gives
        // 600 px. Width spans the full screen width.
        layoutParams.height = (int) (dm.heightPixels * 0.3f);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        // Anchors the sheet to the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
    }

    public void setDeviceGroup(DeviceGroup deviceGroup) {
        this.deviceGroup = deviceGroup;
    }


    public interface OnClickListener {
        void onRename(DeviceGroup deviceGroup);

        void onEditGroup(DeviceGroup deviceGroup);

        void onDeleteGroup(DeviceGroup deviceGroup);
    }

    /**
     * Null until setOnClickListener is called, in which case a tap only dismisses.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
}
