/*
 * Lists nearby Bluetooth devices from the shared scan list and saves one chosen device to the
 * local database. Each time the window gains focus, it checks the runtime permissions, then the
 * Bluetooth adapter, then GPS, and starts a scan only when all three pass. A failing check shows a
 * prompt dialog, guarded by isReqPermission. The activity stays registered with
 * OnReceivedDataHolder from onCreate until onDestroy and redraws the list on scan results and
 * Bluetooth state changes. Selection is single-choice, and OK inserts the chosen device unless its
 * address is already stored, then returns to DeviceManagerActivity.
 */
package com.vellenia.lsgled.ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.vellenia.lsgled.Base.Base;
import com.vellenia.lsgled.Base.BaseActivity;
import com.vellenia.lsgled.R;
import com.vellenia.lsgled.ble.BleControl;
import com.vellenia.lsgled.calback.OnReceivedData;
import com.vellenia.lsgled.calback.OnReceivedDataHolder;
import com.vellenia.lsgled.database.DeviceInfo;
import com.vellenia.lsgled.database.LSGLEDDatabaseRepository;
import com.vellenia.lsgled.databinding.ActivityAddDeviceBinding;
import com.vellenia.lsgled.dialog.LocationAndPermissionDialog;
import com.vellenia.lsgled.ui.adapter.DeviceAdapter;
import com.vellenia.lsgled.utils.ToastUtils;

import java.util.List;

public class AddDeviceActivity extends BaseActivity implements OnReceivedData {

  private static final String TAG = "AddDeviceActivity";
  private ActivityAddDeviceBinding mDeviceBinding;
  private DeviceAdapter mDeviceAdapter;
  private LocationAndPermissionDialog mLocationAndPermissionDialog;
  /**
   * Set to true when a permission request or a prompt is issued, and never reset in this class.
   * Once it is true, later focus gains neither request permissions again nor show the prompt for
   * an off adapter or GPS. For example, after a granted request, Bluetooth being off shows no
   * prompt.
   */
  private boolean isReqPermission;
  /**
   * Holds the device tapped last. A second tap deselects it but leaves this reference in place,
   * which is why OK also checks isSelect.
   */
  private DeviceInfo mDeviceInfo;
  /**
   * All four permissions are requested together, and a scan needs every one of them granted.
   */
  public final static String[] PERMISSIONS = {
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION,
      android.Manifest.permission.BLUETOOTH_CONNECT,
      android.Manifest.permission.BLUETOOTH_SCAN
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mDeviceBinding = ActivityAddDeviceBinding.inflate(getLayoutInflater());
    setContentView(mDeviceBinding.getRoot());
    // Receives scan and Bluetooth state callbacks until the matching unregister in onDestroy.
    OnReceivedDataHolder.getInstance().register(this);
    initView();
    initListener();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Focus returns after the system permission dialog closes or when the user comes back from
    // another screen, so the checks run again at those points.
    if (hasFocus) {
      requestPermissions();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    OnReceivedDataHolder.getInstance().unregister(this);
  }

  private void initView() {
    mLocationAndPermissionDialog = new LocationAndPermissionDialog(this);
    mLocationAndPermissionDialog.setSureColor(getResources().getColor(R.color.black));
    // The adapter wraps the shared Base.mScanDeviceList directly. This activity never adds to that
    // list; its scan callbacks only redraw it.
    mDeviceAdapter = new DeviceAdapter(this, Base.mScanDeviceList);
    mDeviceBinding.lvDeviceList.setAdapter(mDeviceAdapter);
    mDeviceBinding.lvDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        DeviceInfo info = Base.mScanDeviceList.get(pos);
        // Devices are matched by address. For example, with A, B and C listed and B unselected,
        // tapping B selects B and clears A and C. Tapping B again deselects it, but mDeviceInfo
        // still points at B.
        for (DeviceInfo i : Base.mScanDeviceList) {
          if (i.getAddress().equals(info.getAddress())) {
            i.setSelect(!i.isSelect());
            mDeviceInfo = i;
          } else {
            i.setSelect(false);
          }
        }
        mDeviceAdapter.notifyDataSetChanged();
      }
    });
  }

  private void initListener() {
    mDeviceBinding.ivBack.setOnClickListener(v -> {
      finish();
    });
    mDeviceBinding.tvOk.setOnClickListener(v -> {
      if (mDeviceInfo != null && mDeviceInfo.isSelect()) {
        LSGLEDDatabaseRepository repository = LSGLEDDatabaseRepository.getInstance(this);
        List<DeviceInfo> deviceInfoList = repository.getAllDeviceInfo();
        // Duplicates are detected by address. A null or empty stored list skips the check and
        // inserts directly.
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
          boolean isExistence = false;
          for (DeviceInfo i: deviceInfoList) {
            if (i.getAddress().equals(mDeviceInfo.getAddress())) {
              isExistence = true;
              break;
            }
          }
          if (isExistence) {
            ToastUtils.getInstance(this).shortToast(getResources().getString(R.string.the_device_already_exists));
            return;
          }
          repository.insert(mDeviceInfo);
        } else {
          repository.insert(mDeviceInfo);
        }
        Intent intent = new Intent(this, DeviceManagerActivity.class);
        // Returns to the open device-management screen, closing any add menu above it; its onStart
        // re-reads the database.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
      } else {
        ToastUtils.getInstance(this).shortToast(getResources().getString(R.string.please_select_a_device));
      }
    });
  }

  public static void actionStart(Context context) {
    Intent intent = new Intent(context, AddDeviceActivity.class);
    context.startActivity(intent);
  }

  /**
   * Runs in a fixed order: permissions first, then isEnableBle checks the adapter and GPS. A
   * missing permission returns early once a request has already been made.
   */
  private void requestPermissions() {
    String[] permissions = PERMISSIONS;
    if (XXPermissions.isGranted(this, permissions)) {
      isEnableBle();
    } else {
      if (isReqPermission) {
        return;
      }
      isReqPermission = true;
      XXPermissions.with(this)
          .permission(permissions)
          .request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
              // A partial grant does nothing further here, and only onDenied shows the prompt.
              if (allGranted) {
                isEnableBle();
              }
            }
            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
              // Checking the dialog's own flag keeps repeated denials from showing the same dialog
              // again on top of itself.
              if (!mLocationAndPermissionDialog.isShowing()) {
                mLocationAndPermissionDialog.setTvContent(
                    getResources().getString(R.string.tips_request_permissions_and_open_ble_and_open_location));
                // Type 0 hides cancel. No listener is set on this dialog, so confirm only
                // dismisses it.
                mLocationAndPermissionDialog.setType(0);
                mLocationAndPermissionDialog.show();
              }
            }
          });
    }
  }

  /**
   * Scans only when an adapter exists, Bluetooth is enabled and GPS is on. Each failing step shows
   * the same prompt, at most once per isReqPermission guard.
   */
  private void isEnableBle() {
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (bluetoothAdapter == null) {
      // Exclude devices that do not support Bluetooth
      if (!isReqPermission) {
        isReqPermission = true;
        if (!mLocationAndPermissionDialog.isShowing()) {
          mLocationAndPermissionDialog.setTvContent(
              getResources().getString(R.string.tips_request_permissions_and_open_ble_and_open_location));
          mLocationAndPermissionDialog.setType(0);
          mLocationAndPermissionDialog.show();
        }
      }
    } else {
      if (bluetoothAdapter.isEnabled()) {
        if (isGpsEnable()) {
          BleControl.getInstance(this).scanDevice();
        } else {
          if (!isReqPermission) {
            isReqPermission = true;
            if (!mLocationAndPermissionDialog.isShowing()) {
              mLocationAndPermissionDialog.setTvContent(
                  getResources().getString(R.string.tips_request_permissions_and_open_ble_and_open_location));
              mLocationAndPermissionDialog.setType(0);
              mLocationAndPermissionDialog.show();
            }
          }
        }
      } else {
        if (!isReqPermission) {
          isReqPermission = true;
          if (!mLocationAndPermissionDialog.isShowing()) {
            mLocationAndPermissionDialog.setTvContent(
                getResources().getString(R.string.tips_request_permissions_and_open_ble_and_open_location));
            mLocationAndPermissionDialog.setType(0);
            mLocationAndPermissionDialog.show();
          }
        }
      }
    }
  }

  private boolean isGpsEnable() {
    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    // A missing LocationManager counts as GPS being off.
    return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
  }

  @Override
  public void connectComplete(boolean connect) {

  }

  @Override
  public void onNotifyData(BluetoothGatt gatt, byte[] bytes) {

  }

  @Override
  public void onError(BluetoothGatt gatt) {

  }

  @Override
  public void onScanSuccessfully(BluetoothDevice device) {
    // New scan results are expected to be in the shared list already, so only a redraw is needed
    // here.
    if (mDeviceAdapter != null) {
      mDeviceAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onConnected(BluetoothGatt gatt) {

  }

  @Override
  public void onDisConnection(BluetoothGatt gatt) {

  }

  @Override
  public void STATE_ON() {
    if (mDeviceAdapter != null) {
      mDeviceAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void STATE_OFF() {
    // Clearing the choice makes OK ask for a selection again after Bluetooth turns off.
    if (mDeviceInfo != null) {
      mDeviceInfo = null;
    }
    if (mDeviceAdapter != null) {
      mDeviceAdapter.notifyDataSetChanged();
    }
  }
}
