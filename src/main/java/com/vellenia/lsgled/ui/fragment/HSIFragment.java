/*
 * Drives a light's hue, saturation, brightness and power from one screen and writes each committed
 * change to every connected BLE device. initView wires a colour picker, preset swatches, hue and
 * saturation bars with step buttons, two mirrored brightness bars with step buttons, and two
 * mirrored power buttons. The picker, swatches and hue/saturation controls all pass through the
 * shared mHsv array, so a change from any one of them also updates the others' displays before
 * sendHue writes it out. Brightness and power live in static fields of Base that outside code can
 * also change, and updateUI and onResume copy them back into the views. The binding exists only
 * once onCreateView has run, so every method that touches views depends on that having happened
 * first.
 */
package com.vellenia.lsgled.ui.fragment;

import static com.vellenia.lsgled.Base.Base.BRIGHTNESS;
import static com.vellenia.lsgled.Base.Base.POWER;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellenia.blelibrary.DeviceConnectedBus;
import com.vellenia.blelibrary.base.impl.BaseDevice;
import com.vellenia.lsgled.Base.BaseFragment;
import com.vellenia.lsgled.R;
import com.vellenia.lsgled.ble.SjtyBleDevice;
import com.vellenia.lsgled.databinding.FragmentHSIBinding;
import com.vellenia.lsgled.utils.Constants;
import com.vellenia.lsgled.utils.SPUtils;
import com.vellenia.lsgled.utils.SupportLanguageUtil;
import com.vellenia.lsgled.widgets.HaloColorPicker;

import java.util.Collection;

/**
 * HSI
 */
public class HSIFragment extends BaseFragment {
    private static final String TAG = "HSIFragment";
    /**
     * Set in onCreateView and read by every other method, so none of them may run before the view
     * is created.
     */
    private FragmentHSIBinding mHSIBinding;
    /**
     * Time of the last brightness write during a drag. It is reset to 0 when a drag starts, so the
     * first move always passes the 120 ms check and sends at once.
     */
    private long mLastTime = 0;
    // color, hue, saturation, value
    private int mColor;
    /**
     * Last hue, saturation and value from a colour conversion, with hue in 0..360 and the other
     * two in 0..1. The hue and saturation controls replace only their own slot, so the value slot
     * carries over from the last colorToHSV call.
     */
    private final float[] mHsv = new float[3];
    /**
     * One flag shared by all four seek bars. It is set when a touch starts and cleared when it
     * ends, so a bar's listener ignores the setProgress calls made only to keep it in step, unless
     * a drag is under way.
     */
    private boolean isTouchScroll = false;


    public static HSIFragment newInstance() {

        return new HSIFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here, because the fragment framework adds the view returned
        // below to the container itself.
        mHSIBinding = FragmentHSIBinding.inflate(inflater, container, false);
        return mHSIBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired only once the binding holds its views.
        initView();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "===onHiddenChanged: " + hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "===onStart: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "===onResume: ");
        // BRIGHTNESS is shared with other code and may have changed while the fragment was paused,
        // so both bars and both labels are refreshed from it.
        mHSIBinding.sbRgbBrightness.setProgress(BRIGHTNESS);
        mHSIBinding.sbBrightness.setProgress(BRIGHTNESS);
        mHSIBinding.tvBrightness.setText((BRIGHTNESS + 10) + "%");
        mHSIBinding.tvRgbBrightness.setText((BRIGHTNESS + 10) + "%");
        // Each resume sends the current hue and saturation again, taken from whichever tab is
        // shown.
        send();

    }


    /**
     * Sets up images, the starting tab and every listener, then syncs brightness and power through
     * updateUI. The H/S display is filled on the first pre-draw pass, once the picker can report
     * its colour.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        // A saved language takes precedence, and the system's preferred language is used only when
        // the saved value is empty.
        String language = SPUtils.getString(Constants.SP_KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            language = SupportLanguageUtil.getSystemPreferredLanguage().getLanguage();
        }
        // Only "zh" and "en" swap the power images, so any other language keeps the images set in
        // the layout.
        switch (language) {
            case "zh":
                mHSIBinding.ivPower.setImageResource(R.drawable.power_selector_cn);
                mHSIBinding.ivSwitch.setImageResource(R.drawable.power_selector_cn);
                break;
            case "en":
                mHSIBinding.ivPower.setImageResource(R.drawable.power_selector_en);
                mHSIBinding.ivSwitch.setImageResource(R.drawable.power_selector_en);
                break;
        }
        // Starts on the picker tab. send() relies on ivEdit's selected state to choose where hue
        // and saturation come from.
        mHSIBinding.ivRgb.setSelected(true);
        mHSIBinding.ivEdit.setSelected(false);
        mHSIBinding.llColorPickup.setVisibility(View.VISIBLE);
        mHSIBinding.llColorControl.setVisibility(View.GONE);
        // 监听颜色控件的变化
        mHSIBinding.colorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // 从vto中移除该监听，避免重复回调
                mHSIBinding.colorView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Runs just before the first frame, when the picker can report a colour.
                // colorChange is called with false, so the sliders and labels are filled without
                // writing to the devices.
                mColor = mHSIBinding.rectColorPicker.getCurrentColor();
                mHSIBinding.colorView.setColor(mColor);
                Color.colorToHSV(mColor, mHsv);
                Log.e(TAG, "===onPreDraw:h: " + mHsv[0] + " s: " + mHsv[1] + " : " + mHsv[2]);
                colorChange(mColor, false);
                // Returning true lets this frame draw.
                return true;
            }
        });
        updateUI();
        // Step-down button for the colour-control tab. Both bars and labels change together, and
        // the device gets progress plus 10: at progress 1 the new value is 0, the labels read
        // "10%" and 10 is sent.
        mHSIBinding.ivSubtractBrightness.setOnClickListener(v -> {
            if (mHSIBinding.sbBrightness.getProgress() > 0) {
                BRIGHTNESS = mHSIBinding.sbBrightness.getProgress() - 1;
                mHSIBinding.sbRgbBrightness.setProgress(BRIGHTNESS);
                mHSIBinding.tvRgbBrightness.setText((BRIGHTNESS + 10) + "%");
                mHSIBinding.sbBrightness.setProgress(BRIGHTNESS);
                mHSIBinding.tvBrightness.setText((BRIGHTNESS + 10) + "%");
                sendBrightness(BRIGHTNESS + 10);
            }
        });
        mHSIBinding.ivAddBrightness.setOnClickListener(v -> {
            // The limit of 90 keeps the sent value at or below 100. From progress 89 the new value
            // is 90 and 100 is sent.
            if (mHSIBinding.sbBrightness.getProgress() < 90) {
                BRIGHTNESS = mHSIBinding.sbBrightness.getProgress() + 1;
                mHSIBinding.sbRgbBrightness.setProgress(BRIGHTNESS);
                mHSIBinding.tvRgbBrightness.setText((BRIGHTNESS + 10) + "%");
                mHSIBinding.sbBrightness.setProgress(BRIGHTNESS);
                mHSIBinding.tvBrightness.setText((BRIGHTNESS + 10) + "%");
                sendBrightness(BRIGHTNESS + 10);
            }
        });

        mHSIBinding.sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only a live drag updates the label and sends here. setProgress calls made
                // elsewhere in code pass through without effect.
                if (isTouchScroll) {
                    BRIGHTNESS = progress;
                    mHSIBinding.tvBrightness.setText((BRIGHTNESS + 10) + "%");
                    // Throttles writes during a drag to about one per 120 ms. With mLastTime at 0,
                    // a move at t=1000 sends, one at 1080 is skipped, and one at 1130 sends.
                    if (System.currentTimeMillis() - mLastTime > 120) {
                        mLastTime = System.currentTimeMillis();
                        sendBrightness(BRIGHTNESS + 10);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchScroll = true;
                mLastTime = 0;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The final value is always sent on release, whatever the throttle skipped, so the
                // device ends on the value the bar shows. The other tab's bar is synced only here,
                // not during the drag.
                if (isTouchScroll) {
                    isTouchScroll = false;
                    mLastTime = 0;
                    BRIGHTNESS = seekBar.getProgress();
                    mHSIBinding.sbRgbBrightness.setProgress(BRIGHTNESS);
                    mHSIBinding.tvRgbBrightness.setText((BRIGHTNESS + 10) + "%");
                    sendBrightness(BRIGHTNESS + 10);
                }
            }
        });

        // onColorPickerChanger sends the colour's hue and saturation, while onColorMove only
        // updates the preview and sliders. A drag therefore writes to the devices through the
        // first callback alone.
        mHSIBinding.rectColorPicker.setOnColorPickerChangerListener(new HaloColorPicker.OnColorPickerChangerListener() {
            @Override
            public void onColorPickerChanger(int selectedColor, int red, int green, int blue) {
                mHSIBinding.colorView.setColor(selectedColor);
                colorChange(selectedColor, true);
            }

            @Override
            public void onColorMove(int selectedColor, int red, int green, int blue) {
                // mColor and the vColor preview follow the finger, but passing false keeps this
                // from writing to the devices.
                mColor = selectedColor;
                mHSIBinding.vColor.setBackgroundColor(selectedColor);
                colorChange(selectedColor, false);
            }
        });
        // While the picker is pressed or moving, the llHsi container is told not to intercept
        // touches, so it cannot take over the drag. ACTION_UP hands control back to it.
        mHSIBinding.rectColorPicker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    mHSIBinding.llHsi.requestDisallowInterceptTouchEvent(false);
                } else {
                    //拦截父类事件的执行
                    mHSIBinding.llHsi.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event to the picker's own touch handling.
                return false;
            }
        });
        // A selected power button stands for the off state, POWER 0. Clicking flips both power
        // buttons, shows or hides vView3 and vView4, and sends 1 for on or 0 for off.
        mHSIBinding.ivSwitch.setOnClickListener(v -> {
            if (mHSIBinding.ivSwitch.isSelected()) {
                POWER = 1;
                mHSIBinding.ivPower.setSelected(false);
                mHSIBinding.ivSwitch.setSelected(false);
                mHSIBinding.vView3.setVisibility(View.VISIBLE);
                mHSIBinding.vView4.setVisibility(View.VISIBLE);
                sendPower(1);

            } else {
                POWER = 0;
                mHSIBinding.ivPower.setSelected(true);
                mHSIBinding.ivSwitch.setSelected(true);
                mHSIBinding.vView3.setVisibility(View.GONE);
                mHSIBinding.vView4.setVisibility(View.GONE);
                sendPower(0);
            }


        });
        // Switches to the hue/saturation tab, and from then on send() reads the bars instead of
        // the picker. Clicking a tab that is already selected does nothing.
        mHSIBinding.ivEdit.setOnClickListener(v -> {
            if (!mHSIBinding.ivEdit.isSelected()) {
                mHSIBinding.ivRgb.setSelected(false);
                mHSIBinding.llColorPickup.setVisibility(View.GONE);
                mHSIBinding.llColorControl.setVisibility(View.VISIBLE);
                mHSIBinding.ivEdit.setSelected(true);
            }
        });
        mHSIBinding.ivRgb.setOnClickListener(v -> {
            if (!mHSIBinding.ivRgb.isSelected()) {
                mHSIBinding.ivEdit.setSelected(false);
                mHSIBinding.llColorControl.setVisibility(View.GONE);
                mHSIBinding.llColorPickup.setVisibility(View.VISIBLE);
                mHSIBinding.ivRgb.setSelected(true);
            }
        });

        // Each swatch click takes the swatch's colour as mColor, sends its hue and saturation, and
        // moves the preview, picker and colour view to it.
        mHSIBinding.rcvRed.setOnClickListener(v -> {
            int color = mHSIBinding.rcvRed.getColor();
            mColor = color;
            colorChange(color, true);
            mHSIBinding.vColor.setBackgroundColor(color);
            mHSIBinding.rectColorPicker.setCurrentColor(color);
            // The colour swatches pass true here, and the black swatch is the only one that passes
            // false.
            mHSIBinding.rectColorPicker.setExist(true);
            mHSIBinding.colorView.setColor(color);
        });
        mHSIBinding.rcvYellow.setOnClickListener(v -> {
            int color = mHSIBinding.rcvYellow.getColor();
            mColor = color;
            colorChange(color, true);
            mHSIBinding.vColor.setBackgroundColor(color);
            mHSIBinding.rectColorPicker.setCurrentColor(color);
            mHSIBinding.rectColorPicker.setExist(true);
            mHSIBinding.colorView.setColor(color);
        });
        mHSIBinding.rcvCyan.setOnClickListener(v -> {
            int color = mHSIBinding.rcvCyan.getColor();
            mColor = color;
            colorChange(color, true);
            mHSIBinding.vColor.setBackgroundColor(color);
            mHSIBinding.rectColorPicker.setCurrentColor(color);
            mHSIBinding.rectColorPicker.setExist(true);
            mHSIBinding.colorView.setColor(color);
        });
        mHSIBinding.rcvGreen.setOnClickListener(v -> {
            int color = mHSIBinding.rcvGreen.getColor();
            mColor = color;
            colorChange(color, true);
            mHSIBinding.vColor.setBackgroundColor(color);
            mHSIBinding.rectColorPicker.setCurrentColor(color);
            mHSIBinding.rectColorPicker.setExist(true);
            mHSIBinding.colorView.setColor(color);
        });
        mHSIBinding.rcvAzure.setOnClickListener(v -> {
            int color = mHSIBinding.rcvAzure.getColor();
            mColor = color;
            colorChange(color, true);
            mHSIBinding.vColor.setBackgroundColor(color);
            mHSIBinding.rectColorPicker.setCurrentColor(color);
            mHSIBinding.rectColorPicker.setExist(true);
            mHSIBinding.colorView.setColor(color);
        });
        mHSIBinding.rcvBlue.setOnClickListener(v -> {
            int color = mHSIBinding.rcvBlue.getColor();
            mColor = color;
            colorChange(color, true);
            mHSIBinding.vColor.setBackgroundColor(color);
            mHSIBinding.rectColorPicker.setCurrentColor(color);
            mHSIBinding.rectColorPicker.setExist(true);
            mHSIBinding.colorView.setColor(color);
        });
        mHSIBinding.rcvIndigo.setOnClickListener(v -> {
            int color = mHSIBinding.rcvIndigo.getColor();
            mColor = color;
            colorChange(color, true);
            mHSIBinding.vColor.setBackgroundColor(color);
            mHSIBinding.rectColorPicker.setCurrentColor(color);
            mHSIBinding.rectColorPicker.setExist(true);
            mHSIBinding.colorView.setColor(color);
        });
        mHSIBinding.rcvPurple.setOnClickListener(v -> {
            int color = mHSIBinding.rcvPurple.getColor();
            mColor = color;
            colorChange(color, true);
            mHSIBinding.vColor.setBackgroundColor(color);
            mHSIBinding.rectColorPicker.setCurrentColor(color);
            mHSIBinding.rectColorPicker.setExist(true);
            mHSIBinding.colorView.setColor(color);
        });
        mHSIBinding.rcvPink.setOnClickListener(v -> {
            int color = mHSIBinding.rcvPink.getColor();
            mColor = color;
            colorChange(color, true);
            mHSIBinding.vColor.setBackgroundColor(color);
            mHSIBinding.rectColorPicker.setCurrentColor(color);
            mHSIBinding.rectColorPicker.setExist(true);
            mHSIBinding.colorView.setColor(color);
        });
        // Same steps as the other swatches, except that setExist is given false.
        mHSIBinding.rcvBlack.setOnClickListener(v -> {
            int color = mHSIBinding.rcvBlack.getColor();
            mColor = color;
            colorChange(color, true);
            mHSIBinding.vColor.setBackgroundColor(color);
            mHSIBinding.rectColorPicker.setCurrentColor(color);
            mHSIBinding.rectColorPicker.setExist(false);
            mHSIBinding.colorView.setColor(color);
        });
        // Mirrors the ivSwitch handler, so the two buttons and POWER stay in agreement whichever
        // one is clicked.
        mHSIBinding.ivPower.setOnClickListener(v -> {
            if (mHSIBinding.ivPower.isSelected()) {
                POWER = 1;
                mHSIBinding.ivPower.setSelected(false);
                mHSIBinding.ivSwitch.setSelected(false);
                mHSIBinding.vView3.setVisibility(View.VISIBLE);
                mHSIBinding.vView4.setVisibility(View.VISIBLE);
                sendPower(1);
            } else {
                POWER = 0;
                mHSIBinding.ivPower.setSelected(true);
                mHSIBinding.ivSwitch.setSelected(true);
                mHSIBinding.vView3.setVisibility(View.GONE);
                mHSIBinding.vView4.setVisibility(View.GONE);
                sendPower(0);
            }
        });
        // These step buttons on the picker tab read sbRgbBrightness instead of sbBrightness.
        // Otherwise they apply the same 0..90 limits and the same plus-10 value as the other tab's
        // buttons.
        mHSIBinding.ivRgbSubtractBrightness.setOnClickListener(v -> {
            if (mHSIBinding.sbRgbBrightness.getProgress() > 0) {
                BRIGHTNESS = mHSIBinding.sbRgbBrightness.getProgress() - 1;
                mHSIBinding.sbRgbBrightness.setProgress(BRIGHTNESS);
                mHSIBinding.tvRgbBrightness.setText((BRIGHTNESS + 10) + "%");
                mHSIBinding.sbBrightness.setProgress(BRIGHTNESS);
                mHSIBinding.tvBrightness.setText((BRIGHTNESS + 10) + "%");
                sendBrightness(BRIGHTNESS + 10);
            }
        });
        mHSIBinding.ivRgbAddBrightness.setOnClickListener(v -> {
            if (mHSIBinding.sbRgbBrightness.getProgress() < 90) {
                BRIGHTNESS = mHSIBinding.sbRgbBrightness.getProgress() + 1;
                mHSIBinding.sbRgbBrightness.setProgress(BRIGHTNESS);
                mHSIBinding.tvRgbBrightness.setText((BRIGHTNESS + 10) + "%");
                mHSIBinding.sbBrightness.setProgress(BRIGHTNESS);
                mHSIBinding.tvBrightness.setText((BRIGHTNESS + 10) + "%");
                sendBrightness(BRIGHTNESS + 10);
            }
        });
        // Same throttled drag logic as sbBrightness. On release it copies the value into
        // sbBrightness and its label so both tabs agree.
        mHSIBinding.sbRgbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isTouchScroll) {
                    BRIGHTNESS = progress;
                    mHSIBinding.tvRgbBrightness.setText((BRIGHTNESS + 10) + "%");
                    if (System.currentTimeMillis() - mLastTime > 120) {
                        mLastTime = System.currentTimeMillis();
                        sendBrightness(BRIGHTNESS + 10);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchScroll = true;
                mLastTime = 0;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isTouchScroll) {
                    isTouchScroll = false;
                    mLastTime = 0;
                    BRIGHTNESS = seekBar.getProgress();
                    mHSIBinding.sbBrightness.setProgress(BRIGHTNESS);
                    mHSIBinding.tvBrightness.setText((BRIGHTNESS + 10) + "%");
                    sendBrightness(BRIGHTNESS + 10);
                }
            }
        });
        // Only the hue slot of mHsv changes, and saturation and value are kept from the last
        // conversion. For example, with hue at 120 this sends 119, together with the saturation
        // bar's current progress.
        mHSIBinding.ivSubtractHue.setOnClickListener(v -> {
            if (mHSIBinding.sbHue.getProgress() > 0) {
                int hue = mHSIBinding.sbHue.getProgress() - 1;
                mHSIBinding.sbHue.setProgress(hue);
                mHsv[0] = hue;
                int color = Color.HSVToColor(mHsv);
                mHSIBinding.colorView.setColor(color);
                mHSIBinding.rectColorPicker.setCurrentColor(color);
                mHSIBinding.vColor.setBackgroundColor(color);
                mHSIBinding.tvHue.setText("H:" + hue + "°");
                mHSIBinding.tvColourHue.setText(hue + "°");
                sendHue(hue, mHSIBinding.sbSaturation.getProgress());
            }
        });
        mHSIBinding.ivAddHue.setOnClickListener(v -> {
            // The hue limit is 360, one step past the 359 that wraps back to red in degrees.
            if (mHSIBinding.sbHue.getProgress() < 360) {
                int hue = mHSIBinding.sbHue.getProgress() + 1;
                mHSIBinding.sbHue.setProgress(hue);
                mHsv[0] = hue;
                int color = Color.HSVToColor(mHsv);
                mHSIBinding.colorView.setColor(color);
                mHSIBinding.rectColorPicker.setCurrentColor(color);
                mHSIBinding.vColor.setBackgroundColor(color);
                mHSIBinding.tvHue.setText("H:" + hue + "°");
                mHSIBinding.tvColourHue.setText(hue + "°");
                sendHue(hue, mHSIBinding.sbSaturation.getProgress());
            }
        });
        mHSIBinding.sbHue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, the preview, picker and labels follow the hue, but nothing is
                // sent. This bar has no throttle, so mLastTime is not touched.
                if (isTouchScroll) {
                    mHsv[0] = progress;
                    int color = Color.HSVToColor(mHsv);
                    mHSIBinding.colorView.setColor(color);
                    mHSIBinding.rectColorPicker.setCurrentColor(color);
                    mHSIBinding.vColor.setBackgroundColor(color);
                    mHSIBinding.tvHue.setText("H:" + progress + "°");
                    mHSIBinding.tvColourHue.setText(progress + "°");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchScroll = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The hue is written to the devices only once, on release.
                if (isTouchScroll) {
                    isTouchScroll = false;
                    int hue = seekBar.getProgress();
                    mHsv[0] = hue;
                    int color = Color.HSVToColor(mHsv);
                    mHSIBinding.colorView.setColor(color);
                    mHSIBinding.vColor.setBackgroundColor(color);
                    mHSIBinding.rectColorPicker.setCurrentColor(color);
                    mHSIBinding.tvHue.setText("H:" + hue + "°");
                    mHSIBinding.tvColourHue.setText(hue + "°");
                    sendHue(hue, mHSIBinding.sbSaturation.getProgress());
                }
            }
        });
        mHSIBinding.ivSubtractSaturation.setOnClickListener(v -> {
            if (mHSIBinding.sbSaturation.getProgress() > 0) {
                int saturation = mHSIBinding.sbSaturation.getProgress() - 1;
                mHSIBinding.sbSaturation.setProgress(saturation);
                // Saturation progress is a percentage and the HSV slot takes 0..1, so 37 becomes
                // 0.37.
                mHsv[1] = saturation / 100f;
                int color = Color.HSVToColor(mHsv);
                mHSIBinding.colorView.setColor(color);
                mHSIBinding.vColor.setBackgroundColor(color);
                mHSIBinding.rectColorPicker.setCurrentColor(color);
                mHSIBinding.tvSaturation.setText("S:" + saturation + "%");
                mHSIBinding.tvColorSaturation.setText(saturation + "%");
                sendHue(mHSIBinding.sbHue.getProgress(), saturation);
            }
        });
        mHSIBinding.ivAddSaturation.setOnClickListener(v -> {
            if (mHSIBinding.sbSaturation.getProgress() < 100) {
                int saturation = mHSIBinding.sbSaturation.getProgress() + 1;
                mHSIBinding.sbSaturation.setProgress(saturation);
                mHsv[1] = saturation / 100f;
                int color = Color.HSVToColor(mHsv);
                mHSIBinding.colorView.setColor(color);
                mHSIBinding.vColor.setBackgroundColor(color);
                mHSIBinding.rectColorPicker.setCurrentColor(color);
                mHSIBinding.tvSaturation.setText("S:" + saturation + "%");
                mHSIBinding.tvColorSaturation.setText(saturation + "%");
                sendHue(mHSIBinding.sbHue.getProgress(), saturation);
            }
        });
        mHSIBinding.sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // As with hue, the colour views follow the drag and the device is written only on
                // release.
                if (isTouchScroll) {
                    mHsv[1] = progress / 100f;
                    int color = Color.HSVToColor(mHsv);
                    mHSIBinding.colorView.setColor(color);
                    mHSIBinding.vColor.setBackgroundColor(color);
                    mHSIBinding.rectColorPicker.setCurrentColor(color);
                    mHSIBinding.tvSaturation.setText("S:" + progress + "%");
                    mHSIBinding.tvColorSaturation.setText(progress + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchScroll = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isTouchScroll) {
                    isTouchScroll = false;
                    int saturation = seekBar.getProgress();
                    mHsv[1] = saturation / 100f;
                    int color = Color.HSVToColor(mHsv);
                    mHSIBinding.colorView.setColor(color);
                    mHSIBinding.vColor.setBackgroundColor(color);
                    mHSIBinding.rectColorPicker.setCurrentColor(color);
                    mHSIBinding.tvSaturation.setText("S:" + saturation + "%");
                    mHSIBinding.tvColorSaturation.setText(saturation + "%");
                    sendHue(mHSIBinding.sbHue.getProgress(), saturation);
                }
            }
        });
    }

    /**
     * Converts an ARGB colour into mHsv and shows it on the hue and saturation controls. When
     * isSend is true it also writes the values to the devices. This overwrites all three mHsv
     * slots, so later hue or saturation steps keep this colour's value component.
     */
    private void colorChange(int color, boolean isSend) {

        Color.colorToHSV(color, mHsv);
        int hue = (int) mHsv[0];
        // Both parts are truncated, not rounded, so a hue of 210.7 becomes 210 and a saturation of
        // 0.755 becomes 75.
        int saturation = (int) (mHsv[1] * 100);
        Log.e(TAG, "===onColorMove: " + hue + " : " + saturation + " v: " + mHsv[2]);
        mHSIBinding.sbHue.setProgress(hue);
        mHSIBinding.sbSaturation.setProgress(saturation);
        mHSIBinding.tvHue.setText("H:" + hue + "°");
        mHSIBinding.tvSaturation.setText("S:" + saturation + "%");
        mHSIBinding.tvColourHue.setText(hue + "°");
        mHSIBinding.tvColorSaturation.setText(saturation + "%");
        if (isSend) {
            sendHue(hue, saturation);
        }
    }

    /**
     * Writes the value to each device in the connected set, with no callback. An empty set sends
     * nothing, and a device that is not an SjtyBleDevice would make the cast throw
     * ClassCastException.
     */
    private void sendBrightness(int brightness) {
        Collection<BaseDevice> allConnectDevice = DeviceConnectedBus.getInstance(getActivity()).getAllConnectDevice();
        if (allConnectDevice.size() > 0) {
            for (BaseDevice baseDevice : allConnectDevice) {
                SjtyBleDevice device = (SjtyBleDevice) baseDevice;
                device.sendBrightness(brightness, null);
            }
        }
    }

    /**
     * Send power
     *
     * @param power
     */
    private void sendPower(int power) {
        // The power value goes to each connected device's sendMode. Callers pass 1 for on and 0
        // for off.
        Collection<BaseDevice> allConnectDevice = DeviceConnectedBus.getInstance(getActivity()).getAllConnectDevice();
        if (allConnectDevice.size() > 0) {
            for (BaseDevice baseDevice : allConnectDevice) {
                SjtyBleDevice device = (SjtyBleDevice) baseDevice;
                device.sendMode(power, null);
            }
        }
    }

    /**
     * send hue
     *
     * @param hue
     * @param saturation
     */
    private void sendHue(int hue, int saturation) {
        // Writes hue in degrees and saturation in percent to each connected device, with the same
        // cast and empty-set behaviour as sendBrightness.
        Collection<BaseDevice> allConnectDevice = DeviceConnectedBus.getInstance(getActivity()).getAllConnectDevice();
        if (allConnectDevice.size() > 0) {
            for (BaseDevice baseDevice : allConnectDevice) {
                SjtyBleDevice device = (SjtyBleDevice) baseDevice;
                device.sendHue(hue, saturation, null);
            }
        }
    }

    /**
     * Copies the shared BRIGHTNESS and POWER back into both brightness bars and labels, and into
     * the power buttons and vView3 and vView4. No device write happens here.
     */
    @SuppressLint("SetTextI18n")
    public void updateUI() {
        mHSIBinding.sbRgbBrightness.setProgress(BRIGHTNESS);
        mHSIBinding.sbBrightness.setProgress(BRIGHTNESS);
        mHSIBinding.tvBrightness.setText((BRIGHTNESS + 10) + "%");
        mHSIBinding.tvRgbBrightness.setText((BRIGHTNESS + 10) + "%");
        // POWER 0 means off, shown as selected buttons with the two views hidden, the same mapping
        // the power click handlers use.
        if (POWER == 0) {
            mHSIBinding.ivPower.setSelected(true);
            mHSIBinding.ivSwitch.setSelected(true);
            mHSIBinding.vView3.setVisibility(View.GONE);
            mHSIBinding.vView4.setVisibility(View.GONE);
        } else {
            mHSIBinding.ivPower.setSelected(false);
            mHSIBinding.ivSwitch.setSelected(false);
            mHSIBinding.vView3.setVisibility(View.VISIBLE);
            mHSIBinding.vView4.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateBrightness(int brightness) {
        // The incoming brightness is in the 10..100 range used by the devices, so 10 is taken off
        // to get the bar's 0..90 progress, which becomes the shared value the labels show.
        BRIGHTNESS = brightness - 10;
        // For example, an incoming 60 sets both bars to 50, and both labels read "60%".
        mHSIBinding.sbBrightness.setProgress(brightness - 10);
        mHSIBinding.sbRgbBrightness.setProgress(brightness - 10);
        mHSIBinding.tvBrightness.setText((BRIGHTNESS + 10) + "%");
        mHSIBinding.tvRgbBrightness.setText((BRIGHTNESS + 10) + "%");
    }

    /**
     * Resends the current hue and saturation without changing any view state.
     */
    public void send() {
        int hue;
        int saturation;
        // On the colour-control tab the bars are used as they stand. Otherwise the values come
        // from the picker's colour, truncated the same way as in colorChange.
        if (mHSIBinding.ivEdit.isSelected()) {
            hue = mHSIBinding.sbHue.getProgress();
            saturation = mHSIBinding.sbSaturation.getProgress();
        } else {
            int currentColor = mHSIBinding.rectColorPicker.getCurrentColor();
            // This also overwrites mHsv, so later hue or saturation steps start from the picker
            // colour's value component.
            Color.colorToHSV(currentColor, mHsv);
            hue = (int) mHsv[0];
            saturation = (int) (mHsv[1] * 100);

        }

        sendHue(hue, saturation);
    }
}
