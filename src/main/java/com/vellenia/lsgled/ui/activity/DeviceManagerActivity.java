/*
 * Lists the saved devices and device groups kept in the shared Base lists. Edit dialogs let the
 * user rename, reset or delete each entry. A tap connects over Bluetooth to one device, to one
 * group, or to every scanned device. Each connect path runs in the same order: return if the
 * loading dialog is showing, stop scanning, clear Base.needReconnect, close all links, then after
 * 500 ms reset the select and connection flags, refill Base.mNeedConnectDeviceList, set
 * Base.mConnectIndex to 0 and connect its first entry. The activity is registered with
 * OnReceivedDataHolder from onCreate to onDestroy, so connectComplete can dismiss the loading
 * dialog and show the result according to Base.mConnectType.
 */
package com.vellenia.lsgled.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellenia.blelibrary.DeviceConnectedBus;
import com.vellenia.blelibrary.base.impl.BaseDevice;
import com.vellenia.blelibrary.utils.StringHexUtils;
import com.vellenia.lsgled.App;
import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.Base.BaseActivity;
import com.vellenia.lsgled.R;
import com.vellenia.lsgled.ble.BleControl;
import com.vellenia.lsgled.ble.SjtyBleDevice;
import com.vellenia.lsgled.calback.OnReceivedData;
import com.vellenia.lsgled.calback.OnReceivedDataHolder;
import com.vellenia.lsgled.database.DeviceGroup;
import com.vellenia.lsgled.database.DeviceInfo;
import com.vellenia.lsgled.database.LSGLEDDatabaseRepository;
import com.vellenia.lsgled.databinding.ActivityDeviceManagerBinding;
import com.vellenia.lsgled.ui.adapter.DeviceGroupManagerAdapter;
import com.vellenia.lsgled.ui.adapter.DeviceManagerAdapter;
import com.vellenia.lsgled.utils.Constants;
import com.vellenia.lsgled.utils.SPUtils;
import com.vellenia.lsgled.utils.SupportLanguageUtil;
import com.vellenia.lsgled.widgets.DeviceGroupManagerEditDialog;
import com.vellenia.lsgled.widgets.DeviceManagerEditDialog;
import com.vellenia.lsgled.widgets.LoadingDialog;
import com.vellenia.lsgled.widgets.RenameDialog;

import java.util.Collection;
import java.util.List;

public class DeviceManagerActivity extends BaseActivity implements OnReceivedData {

    private static final String TAG = "DeviceManagerActivity";
    ActivityDeviceManagerBinding mManagerBinding;
    DeviceManagerAdapter mDeviceManagerAdapter;
    DeviceGroupManagerAdapter mGroupManagerAdapter;
    private boolean isRefresh;
    private DeviceManagerEditDialog mDeviceManagerEditDialog;
    private DeviceGroupManagerEditDialog mGroupManagerEditDialog;
    /**
     * Also acts as a busy flag: the device list, group list and all-devices clicks all return
     * early while it is showing, and connectComplete dismisses it.
     */
    LoadingDialog mLoadingDialog;
    private Gson mGson;
    AnimationDrawable mAnimationDrawable;
    private RenameDialog mRenameDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mManagerBinding = ActivityDeviceManagerBinding.inflate(getLayoutInflater());
        setContentView(mManagerBinding.getRoot());
        Log.e(TAG, "onCreate: ");
        mDeviceManagerEditDialog = new DeviceManagerEditDialog(this);
        mGroupManagerEditDialog = new DeviceGroupManagerEditDialog(this);
        mRenameDialog = new RenameDialog(this);
        mLoadingDialog = new LoadingDialog(this);
        // Registration routes the OnReceivedData callbacks, most usefully connectComplete, to this
        // activity; onDestroy undoes it.
        OnReceivedDataHolder.getInstance().register(this);
        mGson = new Gson();
        // Only set true when the add button or a group's member edit opens another screen, so
        // onStart re-reads the database just after returning from it.
        isRefresh = false;
        // initView builds the two adapters; onCreate runs before onStart, so onStart's
        // notifyDataSetChanged calls never see them null.
        initView();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "===onStart: " + isRefresh);
        // Merge instead of replace: entries already in Base keep their select and connection
        // flags (a group takes its stored members), and only rows missing from memory are
        // appended. Devices match by address, groups by id.
        if (isRefresh) {
            LSGLEDDatabaseRepository repository = LSGLEDDatabaseRepository.getInstance(this);
            List<DeviceInfo> deviceInfoList = repository.getAllDeviceInfo();
            List<DeviceGroup> deviceGroupList = repository.getAllDeviceGroup();
            // Example: Base holds devices A and B and the database returns A, B and C; only C is
            // appended, and A and B keep their in-memory flags.
            for (DeviceInfo info : deviceInfoList) {
                boolean contains = false;
                for (DeviceInfo addDeviceInfo : Base.mAddDeviceInfoList) {
                    if (info.getAddress().equals(addDeviceInfo.getAddress())) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    Base.mAddDeviceInfoList.add(info);
                }
            }
            for (DeviceGroup deviceGroup : deviceGroupList) {
                boolean contains = false;
                for (DeviceGroup deviceGroup1 : Base.mAddDeviceGroupList) {
                    if (deviceGroup.getId() != deviceGroup1.getId()) {
                        continue;
                    }
                    deviceGroup1.setGroup_device(deviceGroup.getGroup_device());
                    contains = true;
                    break;
                }
                if (!contains) {
                    Base.mAddDeviceGroupList.add(deviceGroup);
                }
            }

            mDeviceManagerAdapter.notifyDataSetChanged();
            mGroupManagerAdapter.notifyDataSetChanged();
        }

        // Runs on every start, not only after a refresh, so the device section is hidden whenever
        // the shared device list is empty.
        if (Base.mAddDeviceInfoList.size() > 0) {
            mManagerBinding.llDevice.setVisibility(View.VISIBLE);
        } else {
            mManagerBinding.llDevice.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failure while unregistering is only printed, so it cannot break activity teardown.
        try {
            Log.e(TAG, "onDestroy: ");
            OnReceivedDataHolder.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Uses the stored language preference and falls back to the system preferred language when
        // it is empty. Only "zh" and "en" swap the power icon; any other code keeps the layout's
        // image.
        String currentLanguage = SPUtils.getString(Constants.SP_KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(currentLanguage)) {
            currentLanguage = SupportLanguageUtil.getSystemPreferredLanguage().getLanguage();
        }
        switch (currentLanguage) {
            case "zh": {
                mManagerBinding.ivSwitch.setImageResource(R.drawable.power_selector_cn);
                break;
            }
            case "en": {
                mManagerBinding.ivSwitch.setImageResource(R.drawable.power_selector_en);
                break;
            }
        }
        // Type 2 is the all-devices mode set by the llAllDevice click. The loop stops at the first
        // connected entry, so the icon is selected if any target is connected, and unselected for
        // an empty list.
        if (Base.mConnectType == 2) {
            boolean isConned = false;
            for (DeviceInfo info : Base.mNeedConnectDeviceList) {
                isConned = info.isConnected();
                if (isConned) {
                    break;
                }
            }
            mManagerBinding.ivConnStatus.setImageResource(R.drawable.selector_device_conn_status);
            mManagerBinding.ivConnStatus.setSelected(isConned);
        }

        // Selected means Base.POWER is 0, which matches the switch's click handler below.
        mManagerBinding.ivSwitch.setSelected(Base.POWER == 0);


        mDeviceManagerEditDialog.setOnClickListener(new DeviceManagerEditDialog.OnClickListener() {
            @Override
            public void onRename(DeviceInfo deviceInfo) {
                //重命名
                mRenameDialog.setOnClickListener(new RenameDialog.OnClickListener() {
                    @Override
                    public void onItemClick(String text) {
                        Log.e(TAG, "===onItemClick:deviceInfo: " + text);
                        // The alias is set on the object held in Base.mAddDeviceInfoList and then
                        // persisted, so the adapter shows it without reloading the database.
                        deviceInfo.setAlias(text);
                        LSGLEDDatabaseRepository.getInstance(DeviceManagerActivity.this).update(deviceInfo);
                        mDeviceManagerAdapter.notifyDataSetChanged();
                    }
                });
                mRenameDialog.show();

            }

            @Override
            public void onResetName(DeviceInfo deviceInfo) {
                //重置名称
                Log.e(TAG, "===onResetName: " + deviceInfo.toString());
                // Resetting copies the device's name into its alias and persists that.
                deviceInfo.setAlias(deviceInfo.getName());
                LSGLEDDatabaseRepository.getInstance(DeviceManagerActivity.this).update(deviceInfo);
                mDeviceManagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDeleteDevice(DeviceInfo deviceInfo) {
                //删除设备
                Log.e(TAG, "===onDeleteDevice: " + deviceInfo.toString());
                // If the device being deleted is the selected one, every link is closed first. It
                // is then removed from the database by address and from the shared list by object.
                if (deviceInfo.isSelect()) {
                    BleControl.getInstance(DeviceManagerActivity.this).closeAll();
                }
                LSGLEDDatabaseRepository.getInstance(DeviceManagerActivity.this).delete(deviceInfo.getAddress());
                Base.mAddDeviceInfoList.remove(deviceInfo);
                mDeviceManagerAdapter.notifyDataSetChanged();
            }
        });
        mGroupManagerEditDialog.setOnClickListener(new DeviceGroupManagerEditDialog.OnClickListener() {

            @Override
            public void onRename(DeviceGroup deviceGroup) {
                //重命名
                mRenameDialog.setOnClickListener(new RenameDialog.OnClickListener() {
                    @Override
                    public void onItemClick(String text) {
                        Log.e(TAG, "===onItemClick:deviceGroup: " + text);
                        deviceGroup.setName(text);
                        LSGLEDDatabaseRepository.getInstance(DeviceManagerActivity.this).update(deviceGroup);
                        mGroupManagerAdapter.notifyDataSetChanged();
                    }
                });
                mRenameDialog.show();
            }

            @Override
            public void onEditGroup(DeviceGroup deviceGroup) {
                Log.e(TAG, "===onEditGroup: " + deviceGroup.toString());
                isRefresh = true;
                AddDeviceGroupActivity.actionStart(DeviceManagerActivity.this, 1, deviceGroup);
            }

            @Override
            public void onDeleteGroup(DeviceGroup deviceGroup) {
                Log.e(TAG, "===onDeleteGroup: " + deviceGroup.toString());
                //如果该群组处于被连接状态，首先断开连接
                if (deviceGroup.isSelect()) {
                    BleControl.getInstance(DeviceManagerActivity.this).closeAll();
                }
                LSGLEDDatabaseRepository.getInstance(DeviceManagerActivity.this).delete(deviceGroup.getId());
                Base.mAddDeviceGroupList.remove(deviceGroup);
                mGroupManagerAdapter.notifyDataSetChanged();
            }
        });

        // Both adapters wrap the Base lists directly. Any change to those lists, here or in
        // onStart, shows after notifyDataSetChanged.
        mDeviceManagerAdapter = new DeviceManagerAdapter(this, Base.mAddDeviceInfoList, new DeviceManagerAdapter.OnEditClickListener() {
            @Override
            public void onEdit(int position, DeviceInfo deviceInfo) {
                mDeviceManagerEditDialog.setDeviceInfo(deviceInfo);
                mDeviceManagerEditDialog.show();
            }
        });
        mGroupManagerAdapter = new DeviceGroupManagerAdapter(this, Base.mAddDeviceGroupList, new DeviceGroupManagerAdapter.OnEditClickListener() {
            @Override
            public void onEdit(int position, DeviceGroup deviceGroup) {
                mGroupManagerEditDialog.setDeviceGroup(deviceGroup);
                mGroupManagerEditDialog.show();
            }
        });

        mManagerBinding.lvDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mLoadingDialog.isShowing()) {
                    return;
                }
                // Single-device mode does not use the animated status icon, so it is reset to the
                // static selector and unselected.
                mManagerBinding.ivConnStatus.setImageResource(R.drawable.selector_device_conn_status);
                mManagerBinding.ivConnStatus.setSelected(false);

                // Type 0 marks single-device mode; connectComplete then only redraws the device
                // list.
                Base.mConnectType = 0;
                BleControl.getInstance(App.getInstance()).stopScanDevice();
                //断开所有设备的连接,重新连接被选中的设备
                mLoadingDialog.show();
                // needReconnect stays false from here until the delayed task has built the new
                // target list, and only then is set to true.
                Base.needReconnect = false;
                BleControl.getInstance(App.getInstance()).closeAll();
                // Runs 500 ms later on the main thread. The captured position indexes
                // Base.mAddDeviceInfoList as it is when the task runs.
                mManagerBinding.lvDeviceList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Base.mNeedConnectDeviceList.clear();
                        DeviceInfo needLinkDeviceInfo = Base.mAddDeviceInfoList.get(position);
                        for (DeviceInfo deviceInfo : Base.mAddDeviceInfoList) {
                            // Matches by address, so duplicate entries for one device are all
                            // marked. Other devices lose their select flag here.
                            if (deviceInfo.getAddress().equals(needLinkDeviceInfo.getAddress())) {
                                deviceInfo.setSelect(true);
                                deviceInfo.setConning(true);
                                deviceInfo.setConnected(false);
                            } else {
                                deviceInfo.setSelect(false);
                            }
                        }
                        // Every group is unmarked, so only the chosen device shows as selected.
                        for (DeviceGroup deviceGroup : Base.mAddDeviceGroupList) {
                            deviceGroup.setSelect(false);
                            deviceGroup.setConnecting(false);
                            deviceGroup.setConnected(false);
                        }
                        mDeviceManagerAdapter.notifyDataSetChanged();
                        mGroupManagerAdapter.notifyDataSetChanged();
                        // The target list holds one device, and the index restarts at 0 to point
                        // at it.
                        Base.mConnectIndex = 0;

                        Base.needReconnect = true;
                        Base.mNeedConnectDeviceList.add(needLinkDeviceInfo);
                        BleControl.getInstance(App.getInstance()).connDevice(needLinkDeviceInfo.getName(), needLinkDeviceInfo.getAddress());
                    }
                }, 500);


            }
        });
        // A group tap follows the same sequence as a device tap, but marks the group instead and
        // connects its stored members one list.
        mManagerBinding.lvDeviceGroupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mLoadingDialog.isShowing()) {
                    return;
                }

                mManagerBinding.ivConnStatus.setImageResource(R.drawable.selector_device_conn_status);
                mManagerBinding.ivConnStatus.setSelected(false);
                // Type 1 is group mode; connectComplete writes the result only to groups whose
                // select flag is set.
                Base.mConnectType = 1;
                BleControl.getInstance(App.getInstance()).stopScanDevice();
                //断开所有设备的连接,重新连接被选中的设备
                mLoadingDialog.show();
                Base.needReconnect = false;
                BleControl.getInstance(App.getInstance()).closeAll();

                mManagerBinding.lvDeviceGroupList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Base.mNeedConnectDeviceList.clear();
                        DeviceGroup deviceGroup = Base.mAddDeviceGroupList.get(position);
                        for (DeviceInfo deviceInfo : Base.mAddDeviceInfoList) {
                            deviceInfo.setSelect(false);
                            deviceInfo.setConnected(false);
                            deviceInfo.setConning(false);
                        }
                        for (DeviceGroup deviceGroup1 : Base.mAddDeviceGroupList) {
                            if (deviceGroup1.getId() == deviceGroup.getId()) {
                                deviceGroup1.setSelect(true);
                                deviceGroup1.setConnecting(true);
                            } else {
                                deviceGroup1.setSelect(false);
                                deviceGroup1.setConnecting(false);
                            }
                            // Every group, including the chosen one, is marked not connected until
                            // connectComplete reports.
                            deviceGroup1.setConnected(false);
                        }
                        mDeviceManagerAdapter.notifyDataSetChanged();
                        mGroupManagerAdapter.notifyDataSetChanged();
                        // A group's members are stored as a JSON array of DeviceInfo in
                        // group_device and parsed with Gson. The first parsed member is connected
                        // first, so the group needs at least one member.
                        Base.mNeedConnectDeviceList.addAll(mGson.fromJson(deviceGroup.getGroup_device(), new TypeToken<List<DeviceInfo>>() {
                        }.getType()));
                        Base.mConnectIndex = 0;
                        Base.needReconnect = true;
                        DeviceInfo needLinkDeviceInfo = Base.mNeedConnectDeviceList.get(0);
                        BleControl.getInstance(App.getInstance()).connDevice(needLinkDeviceInfo.getName(), needLinkDeviceInfo.getAddress());
                    }
                }, 500);
            }
        });

        mManagerBinding.lvDeviceList.setAdapter(mDeviceManagerAdapter);
        mManagerBinding.lvDeviceGroupList.setAdapter(mGroupManagerAdapter);
    }


    private void initListener() {
        mManagerBinding.ivBack.setOnClickListener(v -> finish());
        // Sets isRefresh before leaving. If saved devices exist it opens AddManagerActivity,
        // otherwise AddDeviceActivity.
        mManagerBinding.ivAdd.setOnClickListener(v -> {
            isRefresh = true;
            if (Base.mAddDeviceInfoList != null && Base.mAddDeviceInfoList.size() > 0) {
                startActivity(new Intent(this, AddManagerActivity.class));
            } else {
                startActivity(new Intent(this, AddDeviceActivity.class));
            }
        });
        // Selected means Base.POWER is 0. A tap while selected sets POWER to 1 and sends 1;
        // otherwise it sets 0 and sends 0.
        mManagerBinding.ivSwitch.setOnClickListener(v -> {
            if (mManagerBinding.ivSwitch.isSelected()) {
                Base.POWER = 1;
                mManagerBinding.ivSwitch.setSelected(false);
                sendPower(1);
            } else {
                Base.POWER = 0;
                mManagerBinding.ivSwitch.setSelected(true);
                sendPower(0);
            }
        });
        mManagerBinding.llAllDevice.setOnClickListener(v -> {
            if (mLoadingDialog.isShowing()) {
                return;
            }
            // The cast relies on device_conn_status inflating to an AnimationDrawable. The
            // animation runs until connectComplete, or the empty-scan branch below, stops it.
            mManagerBinding.ivConnStatus.setImageResource(R.drawable.device_conn_status);
            mAnimationDrawable = (AnimationDrawable) mManagerBinding.ivConnStatus.getDrawable();
            mAnimationDrawable.start();
            Base.mConnectType = 2;
            //断开所有设备的连接,重新连接被选中的设备
            BleControl.getInstance(App.getInstance()).isEnter = false;
            BleControl.getInstance(App.getInstance()).stopScanDevice();
            mLoadingDialog.show();
            Base.needReconnect = false;
            BleControl.getInstance(App.getInstance()).closeAll();
            mManagerBinding.llAllDevice.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Every saved device and group is unmarked, because this mode targets scanned
                    // devices instead.
                    Base.mNeedConnectDeviceList.clear();
                    for (DeviceInfo deviceInfo : Base.mAddDeviceInfoList) {
                        deviceInfo.setSelect(false);
                        deviceInfo.setConning(false);
                        deviceInfo.setConnected(false);
                    }
                    for (DeviceGroup deviceGroup1 : Base.mAddDeviceGroupList) {
                        deviceGroup1.setSelect(false);
                        deviceGroup1.setConnecting(false);
                        deviceGroup1.setConnected(false);
                    }
                    mDeviceManagerAdapter.notifyDataSetChanged();
                    mGroupManagerAdapter.notifyDataSetChanged();
                    // The targets come from Base.mScanDeviceList, not the saved lists. Each is
                    // marked selected and connecting, all are queued from index 0, and the first
                    // is connected.
                    if (Base.mScanDeviceList.size() > 0) {
                        for (DeviceInfo deviceInfo : Base.mScanDeviceList) {
                            deviceInfo.setSelect(true);
                            deviceInfo.setConning(true);
                            deviceInfo.setConnected(false);
                        }
                        Base.mNeedConnectDeviceList.addAll(Base.mScanDeviceList);
                        Base.mConnectIndex = 0;
                        Base.needReconnect = true;
                        Base.isConning = false;
                        DeviceInfo needLinkDeviceInfo = Base.mNeedConnectDeviceList.get(0);
                        BleControl.getInstance(App.getInstance()).connDevice(needLinkDeviceInfo.getName(), needLinkDeviceInfo.getAddress());
                    } else {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        mAnimationDrawable.stop();
                        mManagerBinding.ivConnStatus.setImageResource(R.drawable.selector_device_conn_status);
                        mManagerBinding.ivConnStatus.setSelected(false);
                    }

                }
            }, 500);
        });
    }


    /**
     * Sends the power value as a mode to every device in DeviceConnectedBus, casting each one to
     * SjtyBleDevice. An empty collection sends nothing.
     */
    private void sendPower(int power) {
        Collection<BaseDevice> connectDevices = DeviceConnectedBus.getInstance(App.getInstance()).getAllConnectDevice();
        if (connectDevices.size() > 0) {
            for (BaseDevice device : connectDevices) {
                ((SjtyBleDevice) device).sendMode(power, null);
            }
        }
    }


    /**
     * Of the OnReceivedData callbacks, only onNotifyData (logging) and connectComplete do anything
     * here.
     */
    @Override
    public void STATE_OFF() {

    }

    @Override
    public void STATE_ON() {

    }

    @Override
    public void onConnected(BluetoothGatt gatt) {

    }

    @Override
    public void onDisConnection(BluetoothGatt gatt) {

    }

    @Override
    public void onError(BluetoothGatt gatt) {

    }

    @Override
    public void onNotifyData(BluetoothGatt gatt, byte[] data) {
        // Incoming notification bytes are logged as hex and not otherwise handled.
        Log.e(TAG, "===onNotifyData: " + StringHexUtils.Bytes2HexString(data));
    }

    @Override
    public void onScanSuccessfully(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void connectComplete(boolean isSuccessful) {
        // The dialog is dismissed whether or not the connect succeeded, which re-enables the list
        // and all-devices clicks.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        Log.e(TAG, "===connectComplete: " + isSuccessful);
        // Group mode: the result goes to each selected group, and connecting is cleared on it.
        if (Base.mConnectType == 1) {
            for (DeviceGroup deviceGroup : Base.mAddDeviceGroupList) {
                if (deviceGroup.isSelect()) {
                    deviceGroup.setConnected(isSuccessful);
                    deviceGroup.setConnecting(false);
                }
            }
            if (mGroupManagerAdapter != null) {
                mGroupManagerAdapter.notifyDataSetChanged();
            }
        } else if (Base.mConnectType == 2) {
            // mAnimationDrawable is only set by the all-devices click in this activity; a sequence
            // started from an earlier screen has no animation here to stop.
            if (mAnimationDrawable != null) {
                mAnimationDrawable.stop();
            }
            mManagerBinding.ivConnStatus.setImageResource(R.drawable.selector_device_conn_status);
            mManagerBinding.ivConnStatus.setSelected(isSuccessful);
        } else {
            if (mDeviceManagerAdapter != null) {
                mDeviceManagerAdapter.notifyDataSetChanged();
            }
        }
    }


}
