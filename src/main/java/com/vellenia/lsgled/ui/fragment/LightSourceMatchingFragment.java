/*
 * Measures a color temperature from the camera and sends it, with a brightness level, to every
 * connected Bluetooth light. Each camera frame goes through Camera2Helper's listener: the center
 * pixel's value is replaced by the current brightness, the result becomes a kelvin value in
 * mColorTemperature, and that value is shown and sent. The color-temperature bar sets mTemperature
 * as that value plus an offset. The brightness controls write the static Base.BRIGHTNESS and send
 * its value plus 10 as a percentage. A switch chooses manual or photo-match mode, and a pick
 * button freezes or resumes the camera. The isPick flag, the shared isTouchScroll flag and the
 * three seek bars are the state that all handlers read and write.
 */
package com.vellenia.lsgled.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.vellenia.blelibrary.DeviceConnectedBus;
import com.vellenia.blelibrary.base.impl.BaseDevice;
import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.Base.BaseFragment;
import com.vellenia.lsgled.R;
import com.vellenia.lsgled.ble.SjtyBleDevice;
import com.vellenia.lsgled.camera.Camera2Helper;
import com.vellenia.lsgled.camera.ImageHelper;
import com.vellenia.lsgled.databinding.FragmentLightSourceMatchingBinding;
import com.vellenia.lsgled.utils.Constants;
import com.vellenia.lsgled.utils.SPUtils;
import com.vellenia.lsgled.utils.SupportLanguageUtil;

import java.util.Collection;

public class LightSourceMatchingFragment extends BaseFragment {
    private static final String TAG = "LightMatchingFragment";
    private FragmentLightSourceMatchingBinding mMatchingBinding;
    /**
     * While true, the camera stays closed and ivPreview shows the frozen color; onResume, the
     * switch and closeCamera(false) skip openCamera in that case.
     */
    private boolean isPick;//是否点了匹配
    /**
     * The kelvin value last derived from a frame or from a brightness release; it is the zero
     * point of the color-temperature bar.
     */
    private int mColorTemperature;//真实色温
    /**
     * Always mColorTemperature plus (bar progress - 50) * 3, so it equals the measured value when
     * the bar sits at 50.
     */
    private int mTemperature;//显示色温
    /**
     * One flag for all three seek bars, set when a drag starts and cleared when it ends;
     * setProgress calls from the +/- buttons also fire onProgressChanged, but with the flag false
     * they are ignored there.
     */
    private boolean isTouchScroll = false;
    /**
     * mHue, mSaturation and mLum hold the HSV parts of the last preview color built by the
     * brightness handlers.
     */
    private float mHue;
    private float mDefaultHue;
    private float mLum;
    private float mSaturation;
    /**
     * Created in initView, so it is null until the view exists; the null checks below guard calls
     * that may come earlier.
     */
    private Camera2Helper mCamera2Helper;
    private Bitmap mBitmap;

    public LightSourceMatchingFragment() {
        // Required empty public constructor
    }

    public static LightSourceMatchingFragment newInstance() {
        return new LightSourceMatchingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "===onCreate: ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "===onCreateView: ");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mMatchingBinding = FragmentLightSourceMatchingBinding.inflate(inflater, container, false);
        return mMatchingBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "===onViewCreated: ");
        // initView needs mMatchingBinding, which exists only after onCreateView.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "===onResume: ");
        // Shown percentage is progress + 10, e.g. progress 40 shows 50%; isTouchScroll is false
        // here, so this setProgress sends nothing.
        mMatchingBinding.sbBrightness.setProgress(Base.BRIGHTNESS);
        mMatchingBinding.tvBrightness.setText(getResources().getString(R.string.brightness)+(Base.BRIGHTNESS+10)+"%");
        // The camera reopens only in photo-match mode and only when no color has been picked.
        if (mMatchingBinding.ivSwitch.isSelected()) {//拍照匹配
            if (!isPick) {
                mCamera2Helper.openCamera();
            }
        }
        // Re-sends the temperature on each resume, using the bar's current offset.
        send();
    }

    private void updateSeekBar() {
        // Centering the bar makes the offset zero, so the new measurement is used as it is; with
        // isTouchScroll false, the listener does not change mTemperature.
        mMatchingBinding.sbColourTemperature.setProgress(50);
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "===onPause: ");
        // A camera error while closing is printed rather than allowed to break onPause.
        try {
            if (mCamera2Helper!=null){
                mCamera2Helper.closeCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "===onStop: ");
    }

    /**
     * Time of the last brightness send while dragging, used to space sends at least 120 ms apart;
     * it is reset to 0 so the next move sends at once.
     */
    private long mLastTime;

    private void initView() {
        // The saved language is used first, then the system one; only "zh" and "en" change the
        // switch image, and other languages keep the layout's default.
        String language = SPUtils.getString(Constants.SP_KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            language = SupportLanguageUtil.getSystemPreferredLanguage().getLanguage();
        }
        switch (language) {
            case "zh":
                mMatchingBinding.ivSwitch.setImageResource(R.drawable.power_selector_cn);
                break;
            case "en":
                mMatchingBinding.ivSwitch.setImageResource(R.drawable.power_selector_en);
                break;

        }

        // The helper draws its preview into ttvPreview and reports frames through the listener set
        // below.
        mCamera2Helper = new Camera2Helper(requireActivity(), mMatchingBinding.ttvPreview);
        mCamera2Helper.setImageColorListener(new Camera2Helper.ImageColorListener() {
            @Override
            public void imgByte(byte[] data) {
                // Only the pixel at the exact center decides the color, e.g. (320, 240) for a
                // 640x480 frame.
                mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                int height = mBitmap.getHeight();
                int width = mBitmap.getWidth();
                int centerColor = mBitmap.getPixel(width / 2, height / 2);
                // 将颜色转换为 HSV
                float[] hsv = new float[3];
                Color.colorToHSV(centerColor, hsv);
                // 设置亮度 (the bar's 0..90 shows as 10..100%)
                hsv[2] = (Base.BRIGHTNESS + 10) / 100f;
                // 转换回 RGB
                int newColor = Color.HSVToColor(hsv);
                // 从 RGB 获取新的色温值
                int red = Color.red(newColor);
                int green = Color.green(newColor);
                int blue = Color.blue(newColor);
                // Both fields are set, so the color-temperature bar's offset now applies to this
                // new measurement.
                mTemperature = mColorTemperature = (int) ImageHelper.calculateColorTemperature(red, green, blue);
                int simColor = ImageHelper.CCTToColor(mColorTemperature);
                // View.post runs the view updates on the main thread, where Android requires them.
                mMatchingBinding.tvColorTemperature.post(new Runnable() {
                    @Override
                    public void run() {
                        mMatchingBinding.tvColorTemperature.setText("CCT:" + mTemperature + "K");
                        mMatchingBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + mTemperature + "K");
                        // The measured value is sent on every frame delivered, not only when a
                        // color is picked.
                        sendTemperature(mColorTemperature);
                        // After a pick, the frozen color is drawn and the bar is centered so that
                        // later bar moves offset from it.
                        if (isPick) {
                            mMatchingBinding.ivPreview.setBackgroundColor(simColor);
                            updateSeekBar();
                        }
                    }
                });
            }
        });
        mMatchingBinding.ivSubtractBrightness.setOnClickListener(view -> {
            // One step down, never below 0; the device gets p + 10, so the lowest level sent is
            // 10%.
            if (mMatchingBinding.sbBrightness.getProgress() > 0) {
                int p = mMatchingBinding.sbBrightness.getProgress() - 1;
                Base.BRIGHTNESS = p;
                // Base.BRIGHTNESS is updated first so that onResume and closeCamera restore the
                // same step.
                mMatchingBinding.sbBrightness.setProgress(p);
                int simColor = ImageHelper.CCTToColor(mTemperature);
                // 颜色转HSV
                float[] hsv = new float[3];
                // Hue and saturation come from the color of the current mTemperature, and only the
                // value follows the bar, e.g. p 40 gives value 0.40 while the device is sent 50.
                Color.RGBToHSV(Color.red(simColor), Color.green(simColor), Color.blue(simColor), hsv);
                mHue = hsv[0];
                mSaturation = hsv[1];
                // 设置亮度
                hsv[2] = (float) p / 100;
                mLum = hsv[2];
                // 转换回 RGB
                int newColor = Color.HSVToColor(new float[]{mHue, mSaturation, mLum});
                mMatchingBinding.ivPreview.setBackgroundColor(newColor);
                int brightness = p + 10;
                sendBrightness(brightness);
                mMatchingBinding.tvBrightness.setText(getResources().getString(R.string.brightness) + brightness + "%");
                mMatchingBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + mTemperature + "K");
            }
        });
        mMatchingBinding.ivAddBrightness.setOnClickListener(view -> {
            // The cap of 90 makes the highest level sent 100%.
            if (mMatchingBinding.sbBrightness.getProgress() < 90) {
                int p = mMatchingBinding.sbBrightness.getProgress() + 1;
                Base.BRIGHTNESS = p;
                mMatchingBinding.sbBrightness.setProgress(p);
                int simColor = ImageHelper.CCTToColor(mTemperature);
                // 颜色转HSV
                float[] hsv = new float[3];
                Color.RGBToHSV(Color.red(simColor), Color.green(simColor), Color.blue(simColor), hsv);
                mHue = hsv[0];
                mSaturation = hsv[1];
                // 设置亮度
                hsv[2] = (float) p / 100;
                mLum = hsv[2];
                // 转换回 RGB
                int newColor = Color.HSVToColor(new float[]{mHue, mSaturation, mLum});
                mMatchingBinding.ivPreview.setBackgroundColor(newColor);
                int brightness = p + 10;
                sendBrightness(brightness);
                mMatchingBinding.tvBrightness.setText(getResources().getString(R.string.brightness) + brightness + "%");
                mMatchingBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + mTemperature + "K");
            }
        });
        mMatchingBinding.sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags are handled here; button-driven setProgress calls are handled by the
                // buttons themselves.
                if (isTouchScroll) {
                    Base.BRIGHTNESS = progress;
                    int simColor = ImageHelper.CCTToColor(mTemperature);
                    // 颜色转HSV
                    float[] hsv = new float[3];
                    Color.RGBToHSV(Color.red(simColor), Color.green(simColor), Color.blue(simColor), hsv);
                    mHue = hsv[0];
                    mSaturation = hsv[1];
                    // 设置亮度
                    hsv[2] = (float) progress / 100;
                    // 转换回 RGB
                    mLum = hsv[2];
                    int newColor = Color.HSVToColor(new float[]{mHue, mSaturation, mLum});
                    mMatchingBinding.ivPreview.setBackgroundColor(newColor);
                    mMatchingBinding.tvBrightness.setText(getResources().getString(R.string.brightness) + (progress + 10) + "%");
                    mMatchingBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + mTemperature + "K");

                    // Sends at most once per 120 ms while dragging, so a fast drag does not flood
                    // the devices; the final value is sent on release.
                    if (System.currentTimeMillis() - mLastTime > 120) {
                        mLastTime = System.currentTimeMillis();
                        sendBrightness(progress + 10);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchScroll = true;
                // Zero makes the first move of a new drag pass the 120 ms test.
                mLastTime = 0;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Unlike the buttons, release also measures a new kelvin value from the dimmed
                // color and stores it in both fields, which moves the zero point of the
                // color-temperature bar.
                if (isTouchScroll) {
                    isTouchScroll = false;
                    int progress = seekBar.getProgress();
                    Base.BRIGHTNESS = progress;
                    mLastTime = 0;
                    int simColor = ImageHelper.CCTToColor(mTemperature);
                    // 颜色转HSV
                    float[] hsv = new float[3];
                    // 提取颜色的RGB值
                    int red = Color.red(simColor);
                    int green = Color.green(simColor);
                    int blue = Color.blue(simColor);
                    Log.e(TAG, "===onProgressChanged:1:red: " + red + " green: " + green + " blue: " + blue);
                    Color.RGBToHSV(red, green, blue, hsv);
                    mHue = hsv[0];
                    mSaturation = hsv[1];
                    // 设置亮度
                    hsv[2] = (float) progress / 100;
                    // mLum is assigned inside the array literal, so it holds the new value as
                    // well.
                    int newColor = Color.HSVToColor(new float[]{mHue, mSaturation, mLum = hsv[2]});
                    // 从 RGB 获取新的色温值
                    mTemperature = mColorTemperature = (int) ImageHelper.calculateColorTemperature(Color.red(newColor), Color.green(newColor), Color.blue(newColor));
                    Log.e(TAG, "===onProgressChanged:2:red: " + Color.red(newColor) + " green: " + Color.green(newColor) + " blue: " + Color.blue(newColor));
                    mMatchingBinding.ivPreview.setBackgroundColor(newColor);

                    // Sent without the time check, so the device always ends on the released
                    // value.
                    sendBrightness(progress + 10);
                    mMatchingBinding.tvBrightness.setText(getResources().getString(R.string.brightness) + (progress + 10) + "%");
                    mMatchingBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + mTemperature + "K");
                }
            }
        });
        mMatchingBinding.ivSubtractColourTemperature.setOnClickListener(view -> {
            // Each step changes the value by 3 K from mColorTemperature; progress 0..100 spans
            // -150 K to +150 K, e.g. a measured 4000 K with progress 49 gives 3997 K.
            if (mMatchingBinding.sbColourTemperature.getProgress() > 0) {
                int p = mMatchingBinding.sbColourTemperature.getProgress() - 1;
                mMatchingBinding.sbColourTemperature.setProgress(p);
                // The branch for 50 gives the same result as the formula, since (50 - 50) * 3 is
                // 0.
                if (p == 50) {
                    mTemperature = mColorTemperature;
                } else {
                    mTemperature = mColorTemperature + (p - 50) * 3;
                }
                mMatchingBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + mTemperature + "K");
                mMatchingBinding.ivPreview.setBackgroundColor(ImageHelper.CCTToColor(mTemperature));
                // The device is updated on each click, with no throttling.
                sendTemperature(mTemperature);
            }
        });
        mMatchingBinding.ivAddColourTemperature.setOnClickListener(view -> {
            // The top of the range, 100, gives mColorTemperature + 150 K.
            if (mMatchingBinding.sbColourTemperature.getProgress() < 100) {
                int p = mMatchingBinding.sbColourTemperature.getProgress() + 1;
                mMatchingBinding.sbColourTemperature.setProgress(p);
                if (p == 50) {
                    mTemperature = mColorTemperature;
                } else {
                    mTemperature = mColorTemperature + (p - 50) * 3;
                }
                mMatchingBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + mTemperature + "K");
                mMatchingBinding.ivPreview.setBackgroundColor(ImageHelper.CCTToColor(mTemperature));
                sendTemperature(mTemperature);
            }
        });
        mMatchingBinding.sbColourTemperature.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the label and preview change; the device gets the value
                // once, on release.
                if (isTouchScroll) {
                    if (progress == 50) {
                        mTemperature = mColorTemperature;
                    } else {
                        mTemperature = mColorTemperature + (progress - 50) * 3;
                    }
                    mMatchingBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + mTemperature + "K");
                    mMatchingBinding.ivPreview.setBackgroundColor(ImageHelper.CCTToColor(mTemperature));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // This sets the same flag the brightness bar uses, so only one bar's drag is
                // handled at a time.
                isTouchScroll = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isTouchScroll) {
                    isTouchScroll = false;
                    // The value is recomputed from the final progress, because the last
                    // onProgressChanged may not match it.
                    int progress = seekBar.getProgress();
                    if (progress == 50) {
                        mTemperature = mColorTemperature;
                    } else {
                        mTemperature = mColorTemperature + (progress - 50) * 3;
                    }
                    mMatchingBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + mTemperature + "K");
                    mMatchingBinding.ivPreview.setBackgroundColor(ImageHelper.CCTToColor(mTemperature));
                    sendTemperature(mTemperature);
                }
            }
        });
        mMatchingBinding.ivSubtractG.setOnClickListener(view -> {
            // The G bar runs from 0 to 20 and is shown as -1.0 to 1.0, e.g. progress 13 shows
            // "0.3"; its value is only shown, never sent.
            if (mMatchingBinding.sbG.getProgress() > 0) {
                int p = mMatchingBinding.sbG.getProgress() - 1;
                // The label is set before setProgress, because the listener ignores calls made
                // while no drag is active.
                mMatchingBinding.tvG.setText((p - 10) / 10f + "");
                mMatchingBinding.sbG.setProgress(p);
            }
        });
        mMatchingBinding.ivAddG.setOnClickListener(view -> {
            if (mMatchingBinding.sbG.getProgress() < 20) {
                int p = mMatchingBinding.sbG.getProgress() + 1;
                mMatchingBinding.tvG.setText((p - 10) / 10f + "");
                mMatchingBinding.sbG.setProgress(p);
            }
        });
        mMatchingBinding.sbG.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isTouchScroll) {
                    // The same mapping as the buttons: (progress - 10) / 10.
                    mMatchingBinding.tvG.setText((progress - 10) / 10f + "");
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
                    int progress = seekBar.getProgress();
                    mMatchingBinding.tvG.setText((progress - 10) / 10f + "");
                }

            }
        });
        mMatchingBinding.ivSwitch.setOnClickListener(view -> {
            // Selected means photo-match mode; leaving it closes the camera and shows the manual
            // color panels again.
            if (mMatchingBinding.ivSwitch.isSelected()) {//手动
                mMatchingBinding.vBCameraColor.setVisibility(View.VISIBLE);
                mMatchingBinding.ivPreview.setVisibility(View.VISIBLE);
                mMatchingBinding.vBColor.setVisibility(View.VISIBLE);
                mMatchingBinding.ivSwitch.setSelected(false);
                if (mCamera2Helper!=null){
                    mCamera2Helper.closeCamera();
                }
            } else {//拍照匹配
                // Entering photo-match mode hides the color views and opens the camera, unless a
                // picked color is being held.
                mMatchingBinding.vBCameraColor.setVisibility(View.GONE);
                mMatchingBinding.ivPreview.setVisibility(View.GONE);
                mMatchingBinding.ivSwitch.setSelected(true);
                if (mCamera2Helper!=null){
                    if (!isPick) {
                        mCamera2Helper.openCamera();
                    }
                }
            }
        });
        //拾取颜色
        mMatchingBinding.tvPickupColor.setOnClickListener(view -> {
            // The first tap freezes the current color; the next tap clears it and restarts the
            // camera.
            if (!isPick) {
                isPick = true;
                mMatchingBinding.ttvPreview.setVisibility(View.GONE);
                mMatchingBinding.ivPreview.setVisibility(View.VISIBLE);
                mMatchingBinding.vBColor.setVisibility(View.GONE);
                mMatchingBinding.tvPickupColor.setText(getResources().getString(R.string.retry));
                // Once the camera is closed, no new frames arrive, so the picked color stays as
                // the last one measured.
                mCamera2Helper.closeCamera();
            } else {
                isPick = false;
                mMatchingBinding.ivPreview.setVisibility(View.GONE);
                mMatchingBinding.ttvPreview.setVisibility(View.VISIBLE);
                mMatchingBinding.vBColor.setVisibility(View.VISIBLE);
                mMatchingBinding.tvPickupColor.setText(getResources().getString(R.string.matching));
                // Frames arrive again, and each one replaces the measured value and sends it.
                mCamera2Helper.openCamera();
            }
        });
    }

    private void sendBrightness(int brightness) {
        // Each connected device is cast to SjtyBleDevice, so a device of any other type makes the
        // cast throw ClassCastException; no callback is given.
        Collection<BaseDevice> connectedDeviceList = DeviceConnectedBus.getInstance(getActivity()).getAllConnectDevice();
        if (connectedDeviceList.size() > 0) {
            for (BaseDevice device : connectedDeviceList) {
                ((SjtyBleDevice) device).sendBrightness(brightness, null);
            }
        }
    }

    private void sendTemperature(int temperature) {
        // This follows the same rule as sendBrightness. The argument is a temperature in kelvin.
        Collection<BaseDevice> connectedDeviceList = DeviceConnectedBus.getInstance(getActivity()).getAllConnectDevice();
        if (connectedDeviceList.size() > 0) {
            for (BaseDevice device : connectedDeviceList) {
                ((SjtyBleDevice) device).sendTemperature(temperature, null);
            }
        }
    }

    /**
     * 切换fragment时
     */
    public void closeCamera(boolean isStop) {
        // Needs the view to exist, since mMatchingBinding is used at once; the bar picks up any
        // change to Base.BRIGHTNESS, but tvBrightness is not refreshed here.
        mMatchingBinding.sbBrightness.setProgress(Base.BRIGHTNESS);//刷新匹配亮度
        // True closes the camera; false reopens it under the same conditions as onResume.
        if (isStop) {
            if (mCamera2Helper!=null){
                mCamera2Helper.closeCamera();
            }
        } else {
            if (mCamera2Helper!=null){
                if (mMatchingBinding.ivSwitch.isSelected()) {
                    if (!isPick) {
                        mCamera2Helper.openCamera();
                    }
                }
            }
        }
    }

    public void send() {
        // The value is derived the same way as the bar handlers, e.g. a measured 4000 K with
        // progress 60 sends 4030 K.
        int progress = mMatchingBinding.sbColourTemperature.getProgress();
        if (progress == 50) {
            mTemperature = mColorTemperature;
        } else {
            mTemperature = mColorTemperature + (progress - 50) * 3;
        }
        sendTemperature(mTemperature);
    }
}
