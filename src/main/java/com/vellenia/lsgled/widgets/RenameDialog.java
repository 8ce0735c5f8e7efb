/*
 * Rename dialog in which the user types a name and presses OK or cancel. OK with an empty field
 * shows a toast and keeps the dialog open; otherwise it hands the text to the listener, if one is
 * set, and dismisses. Every dismiss clears the field, so the next show starts empty. Window size
 * and the transparent frame are applied in onCreate.
 */
package com.vellenia.lsgled.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.vellenia.lsgled.App;
import com.vellenia.lsgled.R;
import com.vellenia.lsgled.utils.DisplayUtils;
import com.vellenia.lsgled.utils.ToastUtils;

public class RenameDialog extends Dialog {
    private TextView mCancel;
    private TextView mOK;
    private EditText mRename;
    private OnClickListener mOnClickListener;

    public RenameDialog(Context context) {
        // Theme 0 makes Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public RenameDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null, false);
        setContentView(view);
        initView(view, context);
    }

    private void initView(View view, Context context) {
        mCancel = view.findViewById(R.id.tv_cancel);
        mOK = view.findViewById(R.id.tv_ok);
        mRename = view.findViewById(R.id.et_rename);
        mOK.setOnClickListener((v)->{
            Editable editable = mRename.getText();
            // TextUtils.isEmpty catches both null and zero-length text; a name of only spaces
            // still passes.
            if(TextUtils.isEmpty(editable)){
                ToastUtils.getInstance(App.getInstance()).shortToast(context.getResources().getString(R.string.tips_hint_et_rename));
                return;
            }
            if(mOnClickListener!=null){
                // The listener gets a String copy taken before dismiss clears the field; passing
                // the Editable itself would leave it empty afterwards.
                mOnClickListener.onItemClick(editable.toString());
            }
            dismiss();
        });
        mCancel.setOnClickListener((v)->{
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first created, so these window settings are in place
        // before it is displayed.
        init();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Clearing here covers both buttons and any other caller of dismiss.
        mRename.setText("");
        super.dismiss();
    }
    private void init() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        decorView.setBackgroundResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is the screen width minus 30 dp, so 1080 px at density 3 gives 990 px; height is
        // 30 percent of the screen height.
        layoutParams.width = (dm.widthPixels - DisplayUtils.dp2px(30));
        layoutParams.height = (int) (dm.heightPixels * 0.3f);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.color.transparent);
        // Neither the back key nor a touch outside closes it, so only the two buttons dismiss it.
        setCancelable(false);
        window.setGravity(Gravity.CENTER);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
    public interface OnClickListener{
        void onItemClick(String name);
    }
}
