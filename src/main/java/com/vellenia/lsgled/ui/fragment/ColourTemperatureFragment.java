/*
 * Drives a screen that sets a light's brightness, colour temperature and power, and shows a
 * green-magenta value, turning seek bar and button input into percent and Kelvin values that go to
 * every connected BLE device. Brightness and power live in the static fields Base.BRIGHTNESS and
 * Base.POWER: the handlers write them, and onResume and updateUI read them back into the views.
 * initView needs the binding from onCreateView, and it sets the starting state before it attaches
 * any listener, so that setup sends nothing. The temperature bar reads as progress * 100 plus
 * mNormalTemp, and the standard/expand radio group switches that base between 2500 and 1500. Three
 * send helpers pass each value to all devices from DeviceConnectedBus.
 */
package com.vellenia.lsgled.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.vellenia.blelibrary.DeviceConnectedBus;
import com.vellenia.blelibrary.base.impl.BaseDevice;
import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.Base.BaseFragment;
import com.vellenia.lsgled.R;
import com.vellenia.lsgled.ble.SjtyBleDevice;
import com.vellenia.lsgled.databinding.FragmentColourTemperatureBinding;
import com.vellenia.lsgled.utils.Constants;
import com.vellenia.lsgled.utils.SPUtils;
import com.vellenia.lsgled.utils.SupportLanguageUtil;

import java.util.Collection;

public class ColourTemperatureFragment extends BaseFragment {
    private static final String TAG = "ColourTemperatureFrt";
    private FragmentColourTemperatureBinding mTemperatureBinding;
    /**
     * Set while the user drags any of the three seek bars, and shared by all of them. Each
     * progress listener checks it, because setProgress calls from buttons, onResume and updateUI
     * also reach onProgressChanged and must not update labels twice or send values again.
     */
    private boolean isTouchScroll = false;
    /**
     * Time of the last brightness send during a drag, used for the 120 ms throttle. It is reset to
     * 0 at the start and end of a drag, so the first change of the next drag is sent at once.
     */
    private long mLastTime;

    /**
     * Kelvin at progress 0. In standard mode it is 2500 with a bar max of 60, giving 2500 to
     * 8500K. In expand mode it is 1500 with a max of 85, giving 1500 to 10000K.
     */
    private int mNormalTemp = 2500;
    /**
     * Progress that reads as 0.0 on the green-magenta label. The label shows (progress - mGB) /
     * 10, so progress 0 shows -1.0 and progress 100 shows 9.0.
     */
    private int mGB = 10;

    public static ColourTemperatureFragment newInstance() {
        return new ColourTemperatureFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept for the fragment's life. Every other method reaches views through
        // it, so none of them may run before this inflation.
        mTemperatureBinding = FragmentColourTemperatureBinding.inflate(inflater, container, false);
        return mTemperatureBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Base.BRIGHTNESS is static and shared, so it is read again on every resume. This
        // setProgress sends nothing, because isTouchScroll is false at this point.
        mTemperatureBinding.sbBrightness.setProgress(Base.BRIGHTNESS);
        // The label adds 10 to the progress, so a stored progress of 40 shows as 50%.
        mTemperatureBinding.tvBrightness.setText(getResources().getString(R.string.brightness) + (Base.BRIGHTNESS + 10) + "%");
        Log.e(TAG, "===onResume: ");
    }

    private void initView() {
        // Checked before the radio listener exists, so the screen starts in standard mode without
        // running the mode-switch code.
        mTemperatureBinding.rgTypeGroup.check(R.id.rb_standard);
        // 60 steps of 100K above the 2500K base, so progress 0 is 2500K and progress 60 is 8500K.
        mTemperatureBinding.sbColourTemperature.setMax(60);
        mTemperatureBinding.sbColourTemperature.setProgress(0);
        mNormalTemp = 2500;
        mTemperatureBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + mNormalTemp + "K");

        // A saved language takes priority, and an empty value falls back to the system's preferred
        // locale. Only "en" and "zh" choose a power image; any other code leaves the image
        // unchanged.
        String language = SPUtils.getString(Constants.SP_KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            language = SupportLanguageUtil.getSystemPreferredLanguage().getLanguage();
        }
        switch (language) {
            case "en":
                mTemperatureBinding.ivSwitch.setImageResource(R.drawable.power_selector_en);
                break;
            case "zh":
                mTemperatureBinding.ivSwitch.setImageResource(R.drawable.power_selector_cn);
                break;
        }
        // Pulls brightness and power from Base before any listener is attached, so this sync sends
        // nothing to the devices.
        updateUI();
        //亮度减
        mTemperatureBinding.ivSubtractBrightness.setOnClickListener(v -> {
            int brightness = mTemperatureBinding.sbBrightness.getProgress();
            // Progress 0 is the floor and shows as 10%. The value sent is always progress + 10, so
            // the devices receive 10 to 100.
            if (brightness > 0) {
                mTemperatureBinding.sbBrightness.setProgress(brightness - 1);
                // Reads the bar back after setProgress, so the stored, shown and sent values all
                // match what the bar holds.
                int newBrightness = mTemperatureBinding.sbBrightness.getProgress();
                Base.BRIGHTNESS = newBrightness;
                mTemperatureBinding.tvBrightness.setText(getResources().getString(R.string.brightness) + (newBrightness + 10) + "%");
                sendBrightness(newBrightness + 10);
            }
        });
        //亮度加
        mTemperatureBinding.ivAddBrightness.setOnClickListener(v -> {
            int brightness = mTemperatureBinding.sbBrightness.getProgress();
            // Caps progress at 90, which becomes 100% once 10 is added.
            if (brightness < 90) {
                mTemperatureBinding.sbBrightness.setProgress(brightness + 1);
                int newBrightness = brightness + 1;
                Base.BRIGHTNESS = newBrightness;
                mTemperatureBinding.tvBrightness.setText(getResources().getString(R.string.brightness) + (newBrightness + 10) + "%");
                sendBrightness(newBrightness + 10);
            }
        });
        //亮度滑动条
        mTemperatureBinding.sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only real drags act here. Button clicks and onResume also call setProgress and
                // land in this callback, but their own code already sends the value.
                if (isTouchScroll) {
                    Base.BRIGHTNESS = progress;
                    mTemperatureBinding.tvBrightness.setText(getResources().getString(R.string.brightness) + (progress + 10) + "%");
                    // Throttle that allows at most one send per 120 ms during a drag. Example:
                    // after the reset to 0, changes at t, t+50 and t+130 ms send at t and t+130,
                    // and skip t+50.
                    if ((System.currentTimeMillis() - mLastTime) > 120) {
                        mLastTime = System.currentTimeMillis();
                        sendBrightness(progress + 10);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouchScroll = true;
                // Zero makes the first change of a drag pass the 120 ms check at once.
                mLastTime = 0;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the final value whatever the throttle did, because it may have skipped the
                // last change of the drag.
                if (isTouchScroll) {
                    isTouchScroll = false;
                    Base.BRIGHTNESS = seekBar.getProgress();
                    int progress = seekBar.getProgress();
                    mLastTime = 0;
                    mTemperatureBinding.tvBrightness.setText(getResources().getString(R.string.brightness) + (progress + 10) + "%");
                    sendBrightness(progress + 10);
                }
            }
        });
        //25%
        mTemperatureBinding.tvSubtractTwo.setOnClickListener(v -> {
            // Highlights only this preset. Progress 15 plus the fixed offset of 10 is the 25% that
            // is sent.
            gear(mTemperatureBinding.tvSubtractTwo);
            //15
            Base.BRIGHTNESS = 15;
            mTemperatureBinding.sbBrightness.setProgress(Base.BRIGHTNESS);
            mTemperatureBinding.tvBrightness.setText(getResources().getString(R.string.brightness) + (Base.BRIGHTNESS + 10) + "%");
            sendBrightness(25);
        });
        // 50%
        mTemperatureBinding.tvSubtractOne.setOnClickListener(v -> {
            // Progress 40 plus 10 is the 50% that is sent.
            gear(mTemperatureBinding.tvSubtractOne);
            //40
            Base.BRIGHTNESS = 40;
            mTemperatureBinding.sbBrightness.setProgress(Base.BRIGHTNESS);
            mTemperatureBinding.tvBrightness.setText(getResources().getString(R.string.brightness) + (Base.BRIGHTNESS + 10) + "%");
            sendBrightness(50);
        });
        // 100%
        mTemperatureBinding.tvFull.setOnClickListener(v -> {
            // Progress 90 plus 10 is the 100% that is sent, the top of the range.
            gear(mTemperatureBinding.tvFull);
            //90
            Base.BRIGHTNESS = 90;
            mTemperatureBinding.sbBrightness.setProgress(Base.BRIGHTNESS);
            mTemperatureBinding.tvBrightness.setText(getResources().getString(R.string.brightness) + (Base.BRIGHTNESS + 10) + "%");
            sendBrightness(100);
        });
        //标准\扩展选择
        mTemperatureBinding.rgTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Rebuilds the current Kelvin with the old base before mNormalTemp changes, so the
                // new progress keeps the same colour. Example: standard progress 30 is 5500K, and
                // in expand mode that becomes (5500 - 1500) / 100 = 40.
                int progress = mTemperatureBinding.sbColourTemperature.getProgress();
                int temp = progress * 100 + mNormalTemp;
                switch (checkedId) {
                    case R.id.rb_standard:
                        mNormalTemp = 2500;
                        // Going from expand to standard can give a progress out of range. For
                        // example, 2000K gives (2000 - 2500) / 100 = -5, and 9000K gives 65.
                        // SeekBar clamps that to 0..60, and the label shows the clamped bar, so it
                        // reads 2500K or 8500K.
                        progress = (temp - mNormalTemp) / 100;

                        mTemperatureBinding.sbColourTemperature.setMax(60);
                        mTemperatureBinding.sbColourTemperature.setProgress(progress);
                        mTemperatureBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + (mTemperatureBinding.sbColourTemperature.getProgress() * 100 + mNormalTemp) + "K");
                        break;
                    case R.id.rb_expand:
                        mNormalTemp = 1500;
                        // Coming from standard mode the temperature is at least 2500K, so this
                        // progress is at least 10 and fits under the max of 85.
                        progress = (temp - mNormalTemp) / 100;

                        // 85 steps of 100K above the 1500K base reach 10000K.
                        mTemperatureBinding.sbColourTemperature.setMax(85);
                        mTemperatureBinding.sbColourTemperature.setProgress(progress);
                        // The label treats a negative progress as 0, which matches the lowest
                        // value the bar can hold.
                        mTemperatureBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + ((progress >= 0 ? progress : 0) * 100 + mNormalTemp) + "K");
                        break;
                    default:
                        break;
                }
            }
        });
        //色温-
        mTemperatureBinding.ivSubtractColourTemperature.setOnClickListener(v -> {
            int progress = mTemperatureBinding.sbColourTemperature.getProgress();
            // Reads the bar back after the step, so the Kelvin that is sent and shown is the bar's
            // actual value in the current mode.
            if (progress > 0) {
                mTemperatureBinding.sbColourTemperature.setProgress(progress - 1);
                int current = mTemperatureBinding.sbColourTemperature.getProgress();
                int temperature = current * 100 + mNormalTemp;
                sendTemperature(temperature);
                mTemperatureBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + temperature + "K");
            }
        });
        //色温+
        mTemperatureBinding.ivAddColourTemperature.setOnClickListener(v -> {
            int progress = mTemperatureBinding.sbColourTemperature.getProgress();
            // The limit follows the mode's max: 60 in standard mode and 85 in expand mode.
            if (progress < mTemperatureBinding.sbColourTemperature.getMax()) {
                mTemperatureBinding.sbColourTemperature.setProgress(progress + 1);
                int current = mTemperatureBinding.sbColourTemperature.getProgress();
                int temperature = current * 100 + mNormalTemp;
                sendTemperature(temperature);
                mTemperatureBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + temperature + "K");
            }
        });
        //色温SeekBar
        mTemperatureBinding.sbColourTemperature.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // During a drag only the label follows the bar. The temperature is sent once, in
                // onStopTrackingTouch, with no throttled sends like brightness has.
                if (isTouchScroll) {
                    mTemperatureBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + (progress * 100 + mNormalTemp) + "K");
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
                    int temperature = progress * 100 + mNormalTemp;
                    mTemperatureBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": " + temperature + "K");
                    sendTemperature(temperature);
                }
            }
        });
        //2500K
        mTemperatureBinding.tv2500k.setOnClickListener(v -> {
            int temperature = 2500;
            // Progress is measured from the current base: 0 in standard mode and 10 in expand
            // mode. The label is set straight to 2500K in both modes.
            int progress = (temperature - mNormalTemp) / 100;
            mTemperatureBinding.sbColourTemperature.setProgress(progress);
            sendTemperature(temperature);
            colourTemp(mTemperatureBinding.tv2500k);
            mTemperatureBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": 2500K");
        });
        //5500K
        mTemperatureBinding.tv5500k.setOnClickListener(v -> {
            int temperature = 5500;
            // Gives progress 30 in standard mode and 40 in expand mode.
            int progress = (temperature - mNormalTemp) / 100;
            mTemperatureBinding.sbColourTemperature.setProgress(progress);
            sendTemperature(temperature);
            colourTemp(mTemperatureBinding.tv5500k);
            mTemperatureBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": 5500K");
        });
        //8500K
        mTemperatureBinding.tv8500k.setOnClickListener(v -> {
            int temperature = 8500;
            // Gives progress 60 in standard mode, which is its max, and 70 in expand mode.
            int progress = (temperature - mNormalTemp) / 100;
            mTemperatureBinding.sbColourTemperature.setProgress(progress);
            sendTemperature(temperature);
            colourTemp(mTemperatureBinding.tv8500k);
            mTemperatureBinding.tvColourTemperature.setText(getResources().getString(R.string.title_color_temperature) + ": 8500K");
        });

        //G-
        mTemperatureBinding.ivSubtractG.setOnClickListener(v -> {
            int progress = mTemperatureBinding.sbG.getProgress();
            if (progress > 0) {
                mTemperatureBinding.sbG.setProgress(progress - 1);
                int current = mTemperatureBinding.sbG.getProgress();
                // Float division keeps the tenths, so progress 25 shows 1.5. The G controls change
                // only this bar and its label.
                mTemperatureBinding.tvG.setText(getResources().getString(R.string.green_magenta) + " " + ((current - mGB) / 10f));
            }
        });
        //G+
        mTemperatureBinding.ivAddG.setOnClickListener(v -> {
            int progress = mTemperatureBinding.sbG.getProgress();
            // Caps progress at 100, which the label shows as 9.0.
            if (progress < 100) {
                mTemperatureBinding.sbG.setProgress(progress + 1);
                int current = progress + 1;
                mTemperatureBinding.tvG.setText(getResources().getString(R.string.green_magenta) + " " + ((current - mGB) / 10f));
            }
        });
        //G SeekBar
        mTemperatureBinding.sbG.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isTouchScroll) {
                    // Uses the same formula as the buttons, so a drag and a click that end on the
                    // same progress show the same text.
                    mTemperatureBinding.tvG.setText(getResources().getString(R.string.green_magenta) + " " + ((progress - mGB) / 10f));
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
                    mTemperatureBinding.tvG.setText(getResources().getString(R.string.green_magenta) + " " + ((progress - mGB) / 10f));
                }
            }
        });
        //开关
        mTemperatureBinding.ivSwitch.setOnClickListener(v -> {
            // A selected switch stands for power 0. Clicking a selected switch moves to 1 and
            // shows vView3, and clicking an unselected one does the reverse. updateUI maps
            // Base.POWER onto the switch in the same way.
            if (mTemperatureBinding.ivSwitch.isSelected()) {
                Base.POWER = 1;
                mTemperatureBinding.ivSwitch.setSelected(false);
                mTemperatureBinding.vView3.setVisibility(View.VISIBLE);
                // The power value is passed to the devices through sendMode.
                sendPower(1);
            } else {
                mTemperatureBinding.ivSwitch.setSelected(true);
                mTemperatureBinding.vView3.setVisibility(View.GONE);
                Base.POWER = 0;
                sendPower(0);
            }
        });
    }

    private void sendBrightness(int brightness) {
        // Passes the value to every connected device. When none are connected it returns without
        // sending.
        Collection<BaseDevice> allConnectDevice = DeviceConnectedBus.getInstance(getActivity()).getAllConnectDevice();
        if (!(allConnectDevice.size() > 0))
            return;
        for (BaseDevice baseDevice : allConnectDevice) {
            // Each connected device must be an SjtyBleDevice, or this cast throws
            // ClassCastException.
            SjtyBleDevice sjtyBleDevice = (SjtyBleDevice) baseDevice;
            // The callback is null, so the result of the write is not observed here.
            sjtyBleDevice.sendBrightness(brightness, null);
        }
    }

    private void sendTemperature(int temperature) {
        Collection<BaseDevice> allConnectDevice = DeviceConnectedBus.getInstance(getActivity()).getAllConnectDevice();
        if (!(allConnectDevice.size() > 0))
            return;
        for (BaseDevice baseDevice : allConnectDevice) {
            SjtyBleDevice sjtyBleDevice = (SjtyBleDevice) baseDevice;
            // Same loop as sendBrightness, but it writes the Kelvin value, for example 5500.
            sjtyBleDevice.sendTemperature(temperature, null);
        }
    }

    private void sendPower(int mode) {
        Collection<BaseDevice> allConnectDevice = DeviceConnectedBus.getInstance(getActivity()).getAllConnectDevice();
        if (!(allConnectDevice.size() > 0))
            return;
        for (BaseDevice baseDevice : allConnectDevice) {
            SjtyBleDevice sjtyBleDevice = (SjtyBleDevice) baseDevice;
            // Writes the 1 or 0 from the switch handler as the device mode.
            sjtyBleDevice.sendMode(mode, null);
        }
    }

    /**
     * Maps 0 to standard mode and 1 to expand mode, and any other value leaves the selection as it
     * is. When the checked button actually changes, the mode listener runs and rescales the
     * temperature bar so that the Kelvin stays the same.
     */
    private void type(int type) {
        switch (type) {
            case 0:
                mTemperatureBinding.rgTypeGroup.check(R.id.rb_standard);
                break;
            case 1:
                mTemperatureBinding.rgTypeGroup.check(R.id.rb_expand);
                break;
        }
    }

    /**
     * Marks exactly one of the three brightness preset buttons as selected, and null clears all
     * three. Other views leave all three unchanged.
     */
    private void gear(View view) {
        if (view != null) {
            if (view == mTemperatureBinding.tvSubtractTwo) {
                mTemperatureBinding.tvSubtractTwo.setSelected(true);
                mTemperatureBinding.tvSubtractOne.setSelected(false);
                mTemperatureBinding.tvFull.setSelected(false);
            } else if (view == mTemperatureBinding.tvSubtractOne) {
                mTemperatureBinding.tvSubtractTwo.setSelected(false);
                mTemperatureBinding.tvSubtractOne.setSelected(true);
                mTemperatureBinding.tvFull.setSelected(false);
            } else if (view == mTemperatureBinding.tvFull) {
                mTemperatureBinding.tvSubtractTwo.setSelected(false);
                mTemperatureBinding.tvSubtractOne.setSelected(false);
                mTemperatureBinding.tvFull.setSelected(true);
            }
        } else {
            mTemperatureBinding.tvSubtractTwo.setSelected(false);
            mTemperatureBinding.tvSubtractOne.setSelected(false);
            mTemperatureBinding.tvFull.setSelected(false);
        }
    }

    /**
     * Same single-selection rule as gear, applied to the 2500K, 5500K and 8500K preset buttons.
     */
    private void colourTemp(View view) {
        if (view != null) {
            if (view == mTemperatureBinding.tv2500k) {
                mTemperatureBinding.tv2500k.setSelected(true);
                mTemperatureBinding.tv5500k.setSelected(false);
                mTemperatureBinding.tv8500k.setSelected(false);
            } else if (view == mTemperatureBinding.tv5500k) {
                mTemperatureBinding.tv2500k.setSelected(false);
                mTemperatureBinding.tv5500k.setSelected(true);
                mTemperatureBinding.tv8500k.setSelected(false);
            } else if (view == mTemperatureBinding.tv8500k) {
                mTemperatureBinding.tv2500k.setSelected(false);
                mTemperatureBinding.tv5500k.setSelected(false);
                mTemperatureBinding.tv8500k.setSelected(true);
            }
        } else {
            mTemperatureBinding.tv2500k.setSelected(false);
            mTemperatureBinding.tv5500k.setSelected(false);
            mTemperatureBinding.tv8500k.setSelected(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Copies the shared Base values into the views: the brightness progress and its label, then
     * the switch and vView3 according to power. It changes only views and sends nothing.
     */
    public void updateUI() {
        //亮度
        mTemperatureBinding.sbBrightness.setProgress(Base.BRIGHTNESS);
        mTemperatureBinding.tvBrightness.setText(getResources().getString(R.string.brightness) + (Base.BRIGHTNESS + 10) + "%");
        if (Base.POWER == 0) {
            mTemperatureBinding.ivSwitch.setSelected(true);
            mTemperatureBinding.vView3.setVisibility(View.GONE);
        } else {
            mTemperatureBinding.ivSwitch.setSelected(false);
            mTemperatureBinding.vView3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the current temperature again to every connected device. The temperature is rebuilt
     * from the bar progress and mNormalTemp, and no view is changed.
     */
    public void send() {
        int progress = mTemperatureBinding.sbColourTemperature.getProgress();
        int temperature = progress * 100 + mNormalTemp;
        sendTemperature(temperature);
    }
}
