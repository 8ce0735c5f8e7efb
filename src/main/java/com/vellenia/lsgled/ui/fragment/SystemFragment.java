/*
 * Drives the preset-effect screen: a power switch, a brightness control and a 4-column grid of 20
 * named light modes. Each user action updates the shared static fields Base.POWER and
 * Base.BRIGHTNESS, refreshes the views and broadcasts a command to every connected BLE device. The
 * mode list is built from string resources in onCreateView, then turned into adapter rows in
 * initView. updateUI and onResume re-send the selected mode so devices follow the screen whenever
 * it is shown again.
 */
package com.vellenia.lsgled.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellenia.blelibrary.DeviceConnectedBus;
import com.vellenia.blelibrary.base.impl.BaseDevice;
import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.Base.BaseFragment;
import com.vellenia.lsgled.R;
import com.vellenia.lsgled.ble.SjtyBleDevice;
import com.vellenia.lsgled.databinding.FragmentSystemBinding;
import com.vellenia.lsgled.entity.LightSourceMode;
import com.vellenia.lsgled.ui.adapter.LightSourceModeAdapter;
import com.vellenia.lsgled.utils.Constants;
import com.vellenia.lsgled.utils.DisplayUtils;
import com.vellenia.lsgled.utils.SPUtils;
import com.vellenia.lsgled.utils.SupportLanguageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @Describe:系统模式
 */
public class SystemFragment extends BaseFragment {
    private static final String TAG = "SystemFragment";
    /**
     * Filled from mModeNames in initView; the list index is the grid position, which maps to a
     * device mode number.
     */
    private final List<LightSourceMode> mModeList = new ArrayList<>();
    /**
     * Holds 20 labels in fixed order; the position in this array fixes the mode number sent, so
     * reordering it changes which effect each tile triggers.
     */
    private String[] mModeNames;
    private LightSourceModeAdapter mModeAdapter;
    private FragmentSystemBinding mSystemBinding;

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so programmatic setProgress
     * calls from the buttons or updateUI do not send brightness twice.
     */
    private boolean isTouchScroll = false;
    /**
     * Time of the last brightness command sent during a drag; 0 means the next change sends at
     * once.
     */
    private long mLastTime = 0;

    public static SystemFragment newInstance() {
        return new SystemFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resolved here, before the binding is inflated, because initView reads this array to
        // build the mode list.
        mModeNames = new String[]{
                getResources().getString(R.string.flash),
                getResources().getString(R.string.tv_screen),
                getResources().getString(R.string.candle),
                getResources().getString(R.string.flame_1),
                getResources().getString(R.string.flame_2),
                getResources().getString(R.string.police),
                getResources().getString(R.string.ambulance),
                getResources().getString(R.string.fire_truck),
                getResources().getString(R.string.strobe_lights_1),
                getResources().getString(R.string.strobe_lights_2),
                getResources().getString(R.string.strobe_lights_3),
                getResources().getString(R.string.chase_slow),
                getResources().getString(R.string.chase_mid),
                getResources().getString(R.string.chase_fast),
                getResources().getString(R.string.fire_work_1),
                getResources().getString(R.string.fire_work_2),
                getResources().getString(R.string.fire_work_3),
                getResources().getString(R.string.club_1),
                getResources().getString(R.string.club_2),
                getResources().getString(R.string.romantic),
        };
        mSystemBinding = FragmentSystemBinding.inflate(inflater, container, false);
        return mSystemBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Coming back to this screen re-sends the highlighted mode, so devices switch back to it.
     * Before initView has built the adapter, nothing is sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "===onResume: ");
        if (mModeAdapter != null) {
            // Adapter positions start at 0 while device mode numbers start at 5, so the first
            // tile, flash, sends mode 5 and the last, romantic at position 19, sends mode 24.
            sendMode(mModeAdapter.getSelectPosition() + 5);
        }
    }

    private void initView() {
        // A saved language choice wins; an empty value falls back to the system's preferred
        // language.
        String language = SPUtils.getString(Constants.SP_KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            language = SupportLanguageUtil.getSystemPreferredLanguage().getLanguage();
        }
        // Only zh and en get a localized power image; any other language keeps the image set in
        // the layout.
        switch (language) {
            case "zh":
                mSystemBinding.ivSwitch.setImageResource(R.drawable.power_selector_cn);
                break;
            case "en":
                mSystemBinding.ivSwitch.setImageResource(R.drawable.power_selector_en);
                break;
        }
        // Runs before mModeAdapter is created on first setup, so here it only syncs the switch and
        // brightness views without sending a mode.
        updateUI();

        // The selected state and Base.POWER are inverse: selected means POWER 0 with the vView
        // overlay hidden, unselected means POWER 1 with it shown. A tap flips both and sends the
        // new value.
        mSystemBinding.ivSwitch.setOnClickListener(v -> {
            if (mSystemBinding.ivSwitch.isSelected()) {
                Base.POWER = 1;
                mSystemBinding.ivSwitch.setSelected(false);
                mSystemBinding.vView.setVisibility(View.VISIBLE);
                sendPower(Base.POWER);
            } else {
                Base.POWER = 0;
                mSystemBinding.ivSwitch.setSelected(true);
                mSystemBinding.vView.setVisibility(View.GONE);
                sendPower(Base.POWER);
            }
        });
        // Progress is kept in 0..90 by these guards and shown and sent with 10 added, so the range
        // is 10%..100%. Progress 45 becomes 44 and sends 54.
        mSystemBinding.ivSubtractBrightness.setOnClickListener(view -> {
            if (mSystemBinding.sbBrightness.getProgress() > 0) {
                Base.BRIGHTNESS = mSystemBinding.sbBrightness.getProgress() - 1;
                mSystemBinding.sbBrightness.setProgress(Base.BRIGHTNESS);
                mSystemBinding.tvBrightness.setText(Base.BRIGHTNESS + 10 + "%");
                sendBrightness(Base.BRIGHTNESS + 10);
            }
        });
        // Stops at progress 90, which is 100% on screen; at 89 a tap sets 90 and sends 100.
        mSystemBinding.ivAddBrightness.setOnClickListener(view -> {
            if (mSystemBinding.sbBrightness.getProgress() < 90) {
                Base.BRIGHTNESS = mSystemBinding.sbBrightness.getProgress() + 1;
                mSystemBinding.sbBrightness.setProgress(Base.BRIGHTNESS);
                mSystemBinding.tvBrightness.setText(Base.BRIGHTNESS + 10 + "%");
                sendBrightness(Base.BRIGHTNESS + 10);
            }
        });
        mSystemBinding.sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores changes made by setProgress from code; those paths send their own
                // command.
                if (isTouchScroll) {
                    Base.BRIGHTNESS = progress;
                    mSystemBinding.tvBrightness.setText(Base.BRIGHTNESS + 10 + "%");
                    // throttle commands while dragging
                    if (System.currentTimeMillis() - mLastTime > 120) {
                        mLastTime = System.currentTimeMillis();
                        sendBrightness(Base.BRIGHTNESS + 10);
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
                // Always sends the final position on release, so a value skipped by the throttle
                // still reaches the devices.
                if (isTouchScroll) {
                    isTouchScroll = false;
                    mLastTime = 0;
                    Base.BRIGHTNESS = seekBar.getProgress();
                    mSystemBinding.tvBrightness.setText(Base.BRIGHTNESS + 10 + "%");
                    sendBrightness(Base.BRIGHTNESS + 10);
                }
            }
        });

        // Cleared first so that rebuilding the view does not append a second copy of the 20 modes.
        mModeList.clear();
        for (int i = 0; i < mModeNames.length; i++) {
            mModeList.add(new LightSourceMode(0, mModeNames[i]));
        }

        // Takes its context from the parent fragment's activity, so this fragment has to be hosted
        // inside a parent fragment.
        mModeAdapter = new LightSourceModeAdapter(getParentFragment().getActivity(), mModeList, 0, new LightSourceModeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.e(TAG, "===onItemClick: " + position);
                sendMode(position + 5);
            }
        });
        // Each tile gets 30 dp above it and 30 dp to its right; left and bottom stay at the
        // default zero.
        final int space = DisplayUtils.dp2px(30);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        mSystemBinding.rvLightSourceMode.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = space;
                outRect.right = space;
            }
        });
        mSystemBinding.rvLightSourceMode.setLayoutManager(manager);
        mSystemBinding.rvLightSourceMode.setAdapter(mModeAdapter);
    }

    /**
     * Sends the same mode to every connected device. Each device is cast to SjtyBleDevice, and
     * nothing happens when none is connected.
     */
    private void sendMode(int mode) {
        Collection<BaseDevice> connectedDevices = DeviceConnectedBus.getInstance(getActivity()).getAllConnectDevice();
        if (connectedDevices.size() > 0) {
            for (BaseDevice device : connectedDevices) {
                ((SjtyBleDevice) device).sendMode(mode, null);
            }
        }
    }

    /**
     * Takes the value already offset by 10, the percentage shown on screen, not the raw seek bar
     * progress.
     */
    private void sendBrightness(int brightness) {
        Collection<BaseDevice> connectedDevices = DeviceConnectedBus.getInstance(getActivity()).getAllConnectDevice();
        if (connectedDevices.size() > 0) {
            for (BaseDevice device : connectedDevices) {
                ((SjtyBleDevice) device).sendBrightness(brightness, null);
            }
        }
    }

    /**
     * Loops over all connected devices like sendMode, passing the power value through each
     * device's sendMode call.
     */
    private void sendPower(int power) {
        Collection<BaseDevice> connectedDevices = DeviceConnectedBus.getInstance(getActivity()).getAllConnectDevice();
        if (connectedDevices.size() > 0) {
            for (BaseDevice device : connectedDevices) {
                ((SjtyBleDevice) device).sendMode(power, null);
            }
        }
    }

    /**
     * Re-applies the shared static state to the views, so changes made elsewhere to
     * Base.BRIGHTNESS or Base.POWER show up. The seek bar is set while isTouchScroll is false, so
     * no brightness command is sent from here.
     */
    @Override
    public void updateUI() {
        Log.e(TAG, "===updateUI: Sys");
        mSystemBinding.sbBrightness.setProgress(Base.BRIGHTNESS);
        mSystemBinding.tvBrightness.setText(Base.BRIGHTNESS + 10 + "%");
        if (Base.POWER == 0) {
            mSystemBinding.ivSwitch.setSelected(true);
            mSystemBinding.vView.setVisibility(View.GONE);
        } else {
            mSystemBinding.ivSwitch.setSelected(false);
            mSystemBinding.vView.setVisibility(View.VISIBLE);
        }

        if (mModeAdapter != null) {
            sendMode(mModeAdapter.getSelectPosition() + 5);
        }
    }
}
