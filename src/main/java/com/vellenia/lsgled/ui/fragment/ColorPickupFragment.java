/*
 * Samples the colour at the centre of a live camera preview, shows it as hue and saturation, and
 * sends it over BLE to every connected device, along with a brightness level. Camera2Helper
 * delivers each frame as bytes to the listener set up in onViewCreated. In live mode each reading
 * is sent at once. A pick freezes one sample and enables hue and saturation seekbars that move up
 * to ten steps either side of it. Brightness lives in the static Base.BRIGHTNESS and is copied
 * into the seekbar on resume and through closeCamera and updateBrightness. The camera opens only
 * while the switch is selected and no pick is frozen, and it is closed on pause.
 */
package com.vellenia.lsgled.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import com.vellenia.blelibrary.DeviceConnectedBus;
import com.vellenia.blelibrary.base.impl.BaseDevice;
import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.Base.BaseFragment;
import com.vellenia.lsgled.R;
import com.vellenia.lsgled.ble.SjtyBleDevice;
import com.vellenia.lsgled.camera.Camera2Helper;
import com.vellenia.lsgled.camera.ImageHelper;
import com.vellenia.lsgled.databinding.FragmentColorPickupBinding;
import com.vellenia.lsgled.utils.Constants;
import com.vellenia.lsgled.utils.SPUtils;
import com.vellenia.lsgled.utils.SupportLanguageUtil;

import java.util.Collection;

public class ColorPickupFragment extends BaseFragment {
    private static final String TAG = "ColorPickupFragment";
    private Camera2Helper mCamera2Helper;
    private FragmentColorPickupBinding mPickupBinding;
    /**
     * These are the positions on the 0 to 20 fine-tune seekbars that mean "no change" from the
     * picked hue and saturation. 10 is the middle, and a pick moves them when the picked value
     * lies within 10 of a range limit.
     */
    private int mDefaultH = 10, mDefaultS = 10;

    public static ColorPickupFragment newInstance() {
        return new ColorPickupFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "===onCreate: ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "===onCreateView: ");
        mPickupBinding = FragmentColorPickupBinding.inflate(inflater, container, false);
        return mPickupBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "===onViewCreated: ");
        initView();

        // Created after initView has wired its handlers; those handlers read this field at click
        // time and check it for null.
        mCamera2Helper = new Camera2Helper(requireActivity(), mPickupBinding.ttvPreview);

        mCamera2Helper.setImageColorListener(new Camera2Helper.ImageColorListener() {
            @Override
            public void imgByte(byte[] data) {
                // Each frame arrives as encoded image bytes and only its centre pixel is read.
                // That pixel's HSV goes into the shared mHsv array, which the fine-tune handlers
                // later offset from.
                mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                final int height = mBitmap.getHeight();
                final int width = mBitmap.getWidth();
                int pixel = mBitmap.getPixel(width / 2, height / 2);

                Color.colorToHSV(pixel, mHsv);
                ImageHelper.calculateColorTemperature(Color.red(pixel), Color.green(pixel), Color.blue(pixel));
                // In pick mode the sample drives the frozen swatch and the fine-tune seekbars;
                // otherwise it drives the live readout. Either way the UI changes are posted to a
                // view so they run on the main thread.
                if (isPick) {
                    mPickupBinding.tvResultHsvH.post(new Runnable() {
                        @Override
                        public void run() {
                            // The value channel is replaced by the brightness setting, so the
                            // swatch follows the brightness seekbar rather than the camera. For
                            // example, Base.BRIGHTNESS = 45 gives 0.45.
                            mHsv[2] = Base.BRIGHTNESS / 100f;
                            mCurrentHue = mHsv[0];
                            mCurrentSaturation = mHsv[1];
                            int hue = (int) Math.floor(mCurrentHue);
                            int saturation = (int) Math.floor(mCurrentSaturation * 100);
                            // Center the fine-tune seekbars on the picked value, limited by the value range
                            if ((hue - 10) < 0) {
                                // Near 0 the default offset is the hue itself, so progress 0 maps
                                // back to hue 0. For example, hue = 4 gives a default of 4.
                                mDefaultH = hue;
                            } else if ((hue + 10) > 360) {
                                // Near the top of the hue range the default offset rises above 10,
                                // so the hue seekbar's zero-offset point moves right. For example,
                                // hue = 355 gives 370 - 355 = 15, and progress 15 then means "no
                                // change from 355".
                                mDefaultH = 370 - hue;
                            } else {
                                mDefaultH = 10;
                            }
                            if ((saturation - 10) < 0) {
                                // The saturation offset works the same way as the hue offset, with
                                // 100 as the upper bound. For example, saturation = 7 gives a
                                // default of 7, saturation = 95 gives 110 - 95 = 15, and anything
                                // in between gives 10.
                                mDefaultS = saturation;
                            } else if ((saturation + 10) > 100) {
                                mDefaultS = 110 - saturation;
                            } else {
                                mDefaultS = 10;
                            }

                            mPickupBinding.tvResultHsvH.setText("H:" + hue + "\u00B0");
                            mPickupBinding.tvResultHsvS.setText("S:" + saturation + "%");
                            mPickupBinding.ivPickupColor.setBackgroundColor(Color.HSVToColor(mHsv));

                            // The seekbar listeners act only while isTouchScroll is true, so these
                            // setProgress calls leave the labels alone. The offset labels are
                            // therefore reset to 0% by hand.
                            mPickupBinding.sbHue.setProgress(mDefaultH);
                            mPickupBinding.sbSaturation.setProgress(mDefaultS);
                            mPickupBinding.tvHue.setText("0%");
                            mPickupBinding.tvSaturation.setText("0%");
                            // The unadjusted pick is sent right away, so the devices match the
                            // swatch before any fine-tuning.
                            sendHue(hue, saturation);
                        }
                    });
                } else {
                    mPickupBinding.tvHsvH.post(new Runnable() {
                        @Override
                        public void run() {
                            // Live mode casts where pick mode floors; both give the same result
                            // for the non-negative values colorToHSV returns.
                            int h = (int) mHsv[0];
                            int s = (int) (mHsv[1] * 100);

                            mPickupBinding.tvHsvH.setText("H:" + h + "\u00B0");
                            mPickupBinding.tvHsvS.setText("S:" + s + "%");
                            // This swatch uses the raw pixel, so its brightness follows the camera
                            // and not the brightness seekbar.
                            mPickupBinding.ivColor.setBackgroundColor(pixel);
                            sendHue(h, s);
                        }
                    });
                }
            }
        });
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

        // The seekbar and label are re-read from the static Base.BRIGHTNESS, which the brightness
        // handlers write. The label adds 10, so progress 0 shows 10%.
        mPickupBinding.sbBrightness.setProgress(Base.BRIGHTNESS);
        mPickupBinding.tvBrightness.setText((Base.BRIGHTNESS + 10) + "%");
        // The camera is opened one second after resume, and only when the page is still resumed,
        // the switch is selected and no colour is frozen by a pick.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The conditions are checked again when the delay ends, because the page, the
                // switch or the pick may have changed during that second.
                if (isResumed() && mPickupBinding.ivSwitch.isSelected() && !isPick) {
                    mCamera2Helper.openCamera();
                }
            }
        }, 1000);

        // On resume the current hue and saturation are re-sent to all connected devices.
        send();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "===onPause: ");
        // A failure while closing is printed and swallowed, so a camera error cannot break the
        // pause.
        try {
            if (mCamera2Helper != null) {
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
     * Sends the value to each connected device, casting each one to SjtyBleDevice; with no
     * connected devices nothing is sent. Callers pass seekbar progress plus 10, so values run from
     * 10 to 100.
     */
    private void sendBrightness(int brightness) {
        Collection<BaseDevice> allConnectDevice = DeviceConnectedBus.getInstance(getActivity()).getAllConnectDevice();
        if (allConnectDevice.size() > 0) {
            for (BaseDevice baseDevice : allConnectDevice) {
                ((SjtyBleDevice) baseDevice).sendBrightness(brightness, null);
            }
        }
    }

    /**
     * Uses the same fan-out as sendBrightness, but passes the value to each device through
     * sendMode.
     */
    private void sendPower(int power) {
        Collection<BaseDevice> allConnectDevice = DeviceConnectedBus.getInstance(getActivity()).getAllConnectDevice();
        if (allConnectDevice.size() > 0) {
            for (BaseDevice baseDevice : allConnectDevice) {
                ((SjtyBleDevice) baseDevice).sendMode(power, null);
            }
        }
    }

    /**
     * Fans out a hue in degrees and a saturation in whole percent to each connected device,
     * passing the values exactly as the caller computed them.
     */
    private void sendHue(int h, int s) {
        Collection<BaseDevice> allConnectDevice = DeviceConnectedBus.getInstance(getActivity()).getAllConnectDevice();
        if (allConnectDevice.size() > 0) {
            for (BaseDevice baseDevice : allConnectDevice) {
                ((SjtyBleDevice) baseDevice).sendHue(h, s, null);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(TAG, "===onHiddenChanged: " + hidden);
    }

    private void initView() {
        // A stored language preference wins, and an empty one falls back to the system language.
        // Only "zh" and "en" change the switch image; any other code keeps the layout's image.
        String languageStr = SPUtils.getString(Constants.SP_KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(languageStr)) {
            languageStr = SupportLanguageUtil.getSystemPreferredLanguage().getLanguage();
        }
        switch (languageStr) {
            case "zh":
                mPickupBinding.ivSwitch.setImageResource(R.drawable.power_selector_cn);
                break;
            case "en":
                mPickupBinding.ivSwitch.setImageResource(R.drawable.power_selector_en);
                break;
        }
        // Runs once at first draw, because it removes itself before doing anything, and sets the
        // brightness seekbar after layout. Returning true lets that draw go ahead.
        mPickupBinding.sbBrightness.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mPickupBinding.sbBrightness.getViewTreeObserver().removeOnPreDrawListener(this);
                mPickupBinding.sbBrightness.setProgress(Base.BRIGHTNESS);
                mPickupBinding.tvBrightness.setText((Base.BRIGHTNESS + 10) + "%");
                return true;
            }
        });
        // Steps brightness down by one, with progress 0 as the floor, which is 10% on the label
        // and on the device. For example, progress 30 becomes 29, the label shows 39% and 39 is
        // sent.
        mPickupBinding.ivSubtractBrightness.setOnClickListener(v -> {
            if (mPickupBinding.sbBrightness.getProgress() > 0) {
                int progress = mPickupBinding.sbBrightness.getProgress() - 1;
                Base.BRIGHTNESS = progress;
                mPickupBinding.sbBrightness.setProgress(progress);
                progress = progress + 10;
                mPickupBinding.tvBrightness.setText(progress + "%");
                mHsv[2] = (Base.BRIGHTNESS / 100f);
                mPickupBinding.ivPickupColor.setBackgroundColor(Color.HSVToColor(mHsv));
                sendBrightness(progress);
            }
        });
        // Steps brightness up by one, with progress 90 as the ceiling, so the label and the device
        // value top out at 100%.
        mPickupBinding.ivAddBrightness.setOnClickListener(v -> {
            if (mPickupBinding.sbBrightness.getProgress() < 90) {
                int progress = mPickupBinding.sbBrightness.getProgress() + 1;
                Base.BRIGHTNESS = progress;
                mPickupBinding.sbBrightness.setProgress(progress);
                progress = progress + 10;
                mPickupBinding.tvBrightness.setText(progress + "%");
                mHsv[2] = (Base.BRIGHTNESS / 100f);
                mPickupBinding.ivPickupColor.setBackgroundColor(Color.HSVToColor(mHsv));
                sendBrightness(progress);
            }
        });
        mPickupBinding.sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only touch drags act here; setProgress calls from the buttons, onResume and
                // updateBrightness pass through without effect.
                if (isTouchScroll) {
                    Base.BRIGHTNESS = progress;
                    mHsv[2] = (progress / 100f);
                    mPickupBinding.ivPickupColor.setBackgroundColor(Color.HSVToColor(mHsv));
                    mPickupBinding.tvBrightness.setText((progress + 10) + "%");
                    long currentTimeMillis = System.currentTimeMillis();
                    // During a drag, devices get at most one brightness command per 120 ms.
                    // Because mLastTime starts at 0, the first change sends at once (t0); a change
                    // at t0+50 is skipped, and one at t0+130 is sent.
                    if ((currentTimeMillis - mLastTime) > 120) {
                        mLastTime = currentTimeMillis;
                        sendBrightness(progress + 10);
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
                // The final value is always sent on release, so a change dropped by the throttle
                // still reaches the devices.
                if (isTouchScroll) {
                    isTouchScroll = false;
                    int progress = seekBar.getProgress();

                    mLastTime = 0;
                    mPickupBinding.tvBrightness.setText((progress + 10) + "%");

                    Base.BRIGHTNESS = progress;
                    mHsv[2] = (progress / 100f);
                    mPickupBinding.ivPickupColor.setBackgroundColor(Color.HSVToColor(mHsv));
                    sendBrightness(progress + 10);
                }
            }
        });

        // A hue step uses seekbar progress minus mDefaultH as an offset from the whole-degree
        // picked hue. For example, with picked hue 200, mDefaultH 10 and progress 10, one step
        // down gives progress 9 and offset -1. The hue becomes 199 and the label shows -1%.
        mPickupBinding.ivSubtractHue.setOnClickListener(v -> {
            if (mPickupBinding.sbHue.getProgress() > 0) {
                int progress = mPickupBinding.sbHue.getProgress() - 1;
                mPickupBinding.sbHue.setProgress(progress);

                progress = progress - mDefaultH;
                mCurrentHue = progress + (int) mHsv[0];
                mPickupBinding.tvHue.setText(progress + "%");
                mPickupBinding.tvResultHsvH.setText("H:" + mCurrentHue + "\u00B0");

                mPickupBinding.ivPickupColor.setBackgroundColor(Color.HSVToColor(new float[]{mCurrentHue, mCurrentSaturation, mHsv[2]}));

                // The saturation to send is rebuilt from its own seekbar in the same way, because
                // mCurrentSaturation holds a fraction while sendHue takes whole percent.
                progress = mPickupBinding.sbSaturation.getProgress() - mDefaultS + (int) Math.floor(mHsv[1] * 100);
                sendHue((int) mCurrentHue, progress);
            }
        });
        // Steps hue up by one with 20 as the seekbar ceiling, so the hue rises at most 20 -
        // mDefaultH above the picked hue.
        mPickupBinding.ivAddHue.setOnClickListener(v -> {
            if (mPickupBinding.sbHue.getProgress() < 20) {
                int progress = mPickupBinding.sbHue.getProgress() + 1;
                mPickupBinding.sbHue.setProgress(progress);

                progress = progress - mDefaultH;
                mCurrentHue = progress + (int) mHsv[0];
                mPickupBinding.tvHue.setText(progress + "%");
                mPickupBinding.tvResultHsvH.setText("H:" + mCurrentHue + "\u00B0");

                mPickupBinding.ivPickupColor.setBackgroundColor(Color.HSVToColor(new float[]{mCurrentHue, mCurrentSaturation, mHsv[2]}));

                progress = mPickupBinding.sbSaturation.getProgress() - mDefaultS + (int) Math.floor(mHsv[1] * 100);
                sendHue((int) mCurrentHue, progress);

            }
        });
        mPickupBinding.sbHue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A drag only updates the labels and the swatch; devices get the hue once, on
                // release.
                if (isTouchScroll) {
                    progress = progress - mDefaultH;
                    mCurrentHue = progress + (int) mHsv[0];
                    mPickupBinding.tvHue.setText(progress + "%");
                    mPickupBinding.tvResultHsvH.setText("H:" + mCurrentHue + "\u00B0");

                    mPickupBinding.ivPickupColor.setBackgroundColor(Color.HSVToColor(new float[]{mCurrentHue, mCurrentSaturation, mHsv[2]}));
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
                    progress = progress - mDefaultH;
                    mCurrentHue = progress + (int) mHsv[0];
                    // On release the label puts the localized hue name in front of the offset.
                    mPickupBinding.tvHue.setText(getResources().getString(R.string.hue) + ": " + progress + "%");
                    mPickupBinding.tvResultHsvH.setText("H:" + mCurrentHue + "\u00B0");
                    mPickupBinding.ivPickupColor.setBackgroundColor(Color.HSVToColor(new float[]{mCurrentHue, mCurrentSaturation, mHsv[2]}));

                    progress = mPickupBinding.sbSaturation.getProgress() - mDefaultS + (int) Math.floor(mHsv[1] * 100);
                    sendHue((int) mCurrentHue, progress);
                }
            }
        });

        // The offset is worked out from progress minus one before the seekbar moves. For example,
        // with picked saturation 50, mDefaultS 10 and progress 10, the offset is -1 and saturation
        // 49 is sent.
        mPickupBinding.ivSubtractSaturation.setOnClickListener(v -> {
            if (mPickupBinding.sbSaturation.getProgress() > 0) {
                int offset = mPickupBinding.sbSaturation.getProgress() - 1;
                offset = offset - mDefaultS;
                int progress = offset + (int) Math.floor(mHsv[1] * 100);
                // mCurrentSaturation keeps the fraction for HSVToColor, while progress keeps the
                // whole percent for the label and the device.
                mCurrentSaturation = progress / 100f;
                mPickupBinding.sbSaturation.setProgress(mPickupBinding.sbSaturation.getProgress() - 1);
                mPickupBinding.tvSaturation.setText(offset + "%");
                mPickupBinding.tvResultHsvS.setText("S:" + progress + "%");
                mPickupBinding.ivPickupColor.setBackgroundColor(Color.HSVToColor(new float[]{mCurrentHue, mCurrentSaturation, mHsv[2]}));

                sendHue((int) mCurrentHue, progress);
            }
        });
        mPickupBinding.ivAddSaturation.setOnClickListener(v -> {
            // Mirrors the minus button, with 20 as the seekbar ceiling.
            if (mPickupBinding.sbSaturation.getProgress() < 20) {
                int offset = mPickupBinding.sbSaturation.getProgress() + 1;
                offset = offset - mDefaultS;
                int progress = offset + (int) Math.floor(mHsv[1] * 100);
                mCurrentSaturation = progress / 100f;
                mPickupBinding.sbSaturation.setProgress(mPickupBinding.sbSaturation.getProgress() + 1);
                mPickupBinding.tvSaturation.setText(offset + "%");
                mPickupBinding.tvResultHsvS.setText("S:" + progress + "%");
                mPickupBinding.ivPickupColor.setBackgroundColor(Color.HSVToColor(new float[]{mCurrentHue, mCurrentSaturation, mHsv[2]}));

                sendHue((int) mCurrentHue, progress);
            }
        });
        mPickupBinding.sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // As with hue, a drag only updates the display and the send happens on release.
                if (isTouchScroll) {
                    int offset = progress - mDefaultS;
                    progress = offset + (int) Math.floor(mHsv[1] * 100);
                    mCurrentSaturation = progress / 100f;
                    mPickupBinding.tvSaturation.setText(offset + "%");
                    mPickupBinding.tvResultHsvS.setText("S:" + progress + "%");
                    mPickupBinding.ivPickupColor.setBackgroundColor(Color.HSVToColor(new float[]{mCurrentHue, mCurrentSaturation, mHsv[2]}));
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
                    int offset = seekBar.getProgress() - mDefaultS;
                    int progress = offset + (int) Math.floor(mHsv[1] * 100);
                    mCurrentSaturation = progress / 100f;
                    mPickupBinding.tvSaturation.setText(offset + "%");
                    mPickupBinding.tvResultHsvS.setText("S:" + progress + "%");
                    mPickupBinding.ivPickupColor.setBackgroundColor(Color.HSVToColor(new float[]{mCurrentHue, mCurrentSaturation, mHsv[2]}));

                    sendHue((int) mCurrentHue, progress);
                }
            }
        });
        // Selected means camera on: the camera colour view and the swatch are hidden, and the
        // camera opens unless a pick is frozen. Deselecting shows them again and closes the
        // camera.
        mPickupBinding.ivSwitch.setOnClickListener(v -> {
            if (mPickupBinding.ivSwitch.isSelected()) {
                mPickupBinding.ivSwitch.setSelected(false);
                mPickupBinding.vBCameraColor.setVisibility(View.VISIBLE);
                mPickupBinding.ivPickupColor.setVisibility(View.VISIBLE);
                mPickupBinding.vBColor.setVisibility(View.VISIBLE);
                if (mCamera2Helper != null) {
                    mCamera2Helper.closeCamera();
                }
            } else {
                mPickupBinding.ivSwitch.setSelected(true);
                mPickupBinding.vBCameraColor.setVisibility(View.GONE);
                mPickupBinding.ivPickupColor.setVisibility(View.GONE);
                if (mCamera2Helper != null && !isPick) {
                    mCamera2Helper.openCamera();
                }
            }
        });
        // Pressing this while live sets isPick, which routes camera samples to the pick branch. It
        // also swaps the preview panel for the pick panel and closes the camera. Pressing it again
        // clears isPick, restores the preview and reopens the camera.
        mPickupBinding.tvPickupColor.setOnClickListener(v -> {
            if (mCamera2Helper != null) {
                if (!isPick) {
                    isPick = true;

                    mPickupBinding.ttvPreview.setVisibility(View.GONE);
                    mPickupBinding.llColorPickup1.setVisibility(View.GONE);

                    mPickupBinding.ivPickupColor.setVisibility(View.VISIBLE);
                    mPickupBinding.llColorPickup2.setVisibility(View.VISIBLE);
                    mPickupBinding.tvPickupColor.setText(getResources().getString(R.string.retry));
                    mPickupBinding.vBColor.setVisibility(View.GONE);
                    mCamera2Helper.closeCamera();
                } else {
                    isPick = false;

                    mPickupBinding.ivPickupColor.setVisibility(View.GONE);
                    mPickupBinding.llColorPickup2.setVisibility(View.GONE);

                    mPickupBinding.ttvPreview.setVisibility(View.VISIBLE);
                    mPickupBinding.llColorPickup1.setVisibility(View.VISIBLE);
                    mPickupBinding.vBColor.setVisibility(View.VISIBLE);
                    mPickupBinding.tvPickupColor.setText(getResources().getString(R.string.pickup_color));
                    mCamera2Helper.openCamera();
                }
            }
        });
    }

    /**
     * Holds the HSV of the last camera sample. Index 2 is overwritten with brightness / 100 by the
     * pick and brightness handlers.
     */
    private final float[] mHsv = new float[3];
    /**
     * Hue in degrees and saturation as a 0 to 1 fraction after fine-tuning; both feed the swatch
     * and the sends.
     */
    private float mCurrentHue, mCurrentSaturation;

    /**
     * One flag is shared by all three seekbars. It is set on touch start and cleared on release,
     * which keeps setProgress calls from the code from acting.
     */
    private boolean isTouchScroll = false;
    private long mLastTime = 0;
    private Bitmap mBitmap;
    /**
     * True while a sample is frozen; it keeps resume, the switch and closeCamera from reopening
     * the camera.
     */
    private boolean isPick;

    public void updateUI() {

    }

    /**
     * Copies Base.BRIGHTNESS into the seekbar and label first. Then, when isExit is true, it
     * closes the camera; otherwise it reopens the camera if the switch is selected and no pick is
     * frozen. It uses the view binding, so it needs onCreateView to have run.
     */
    public void closeCamera(boolean isExit) {
        mPickupBinding.sbBrightness.setProgress(Base.BRIGHTNESS);
        mPickupBinding.tvBrightness.setText((Base.BRIGHTNESS + 10) + "%");

        if (isExit) {
            if (mCamera2Helper != null) {
                mCamera2Helper.closeCamera();
            }
        } else {
            if (mCamera2Helper != null) {
                if (mPickupBinding.ivSwitch.isSelected() && !isPick) {
                    mCamera2Helper.openCamera();
                }
            }
        }
    }

    /**
     * Only moves the seekbar and the label; isTouchScroll is false here, so nothing is sent and
     * Base.BRIGHTNESS is left unchanged.
     */
    public void updateBrightness(int progress) {
        mPickupBinding.sbBrightness.setProgress(progress);
        mPickupBinding.tvBrightness.setText((progress + 10) + "%");
    }

    /**
     * Resends the current hue together with the saturation rebuilt from its seekbar offset. For
     * example, picked saturation 50, mDefaultS 10 and progress 13 send 53.
     */
    public void send() {
        sendHue((int) mCurrentHue, mPickupBinding.sbSaturation.getProgress() - mDefaultS + (int) Math.floor(mHsv[1] * 100));
    }
}
