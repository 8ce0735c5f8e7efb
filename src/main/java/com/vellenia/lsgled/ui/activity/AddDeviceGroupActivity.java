/*
 * Creates a device group or edits an existing one. A "type" extra of 1 means edit, with the group
 * read from the bundle; any other value starts a new empty group. The list shows the group's
 * members first, parsed from JSON and pre-selected, followed by stored devices not already in the
 * group, unselected and deduplicated by address. Taps toggle selection. OK saves the selected
 * devices as JSON in group_device, updates or inserts the group, and returns to
 * DeviceManagerActivity.
 */
package com.vellenia.lsgled.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellenia.lsgled.Base.BaseActivity;
import com.vellenia.lsgled.R;
import com.vellenia.lsgled.database.DeviceGroup;
import com.vellenia.lsgled.database.DeviceInfo;
import com.vellenia.lsgled.database.LSGLEDDatabaseRepository;
import com.vellenia.lsgled.databinding.ActivityAddDeviceGroupBinding;
import com.vellenia.lsgled.ui.adapter.DeviceAdapter;
import com.vellenia.lsgled.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceGroupActivity extends BaseActivity {

  private static final String TAG = "AddDeviceGroupActivity";
  private ActivityAddDeviceGroupBinding mGroupBinding;
  /**
   * Holds the display and selection state for the list. Group members come first, then the
   * remaining stored devices.
   */
  private final List<DeviceInfo> mDeviceInfoList = new ArrayList<>();
  private DeviceAdapter mDeviceAdapter;
  private int mType;
  private DeviceGroup mDeviceGroup;
  private Gson mGson;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mGroupBinding = ActivityAddDeviceGroupBinding.inflate(getLayoutInflater());
    setContentView(mGroupBinding.getRoot());
    mGson = new Gson();
    // Defaults to 0, which means add, when the extra is absent.
    mType = getIntent().getIntExtra("type", 0);
    if (mType == 1) {
      // edit
      Bundle bundle = getIntent().getBundleExtra("bundle");
      // Edit mode requires the bundle to carry a DeviceGroup under "data".
      mDeviceGroup = (DeviceGroup) bundle.getSerializable("data");
    } else {
      // add
      mDeviceGroup = new DeviceGroup();
    }

    initView();
    initListener();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void initView() {
    String devices = mDeviceGroup.getGroup_device();
    if (!TextUtils.isEmpty(devices)) {
      // group_device holds a JSON array of DeviceInfo, which is the same form the OK handler
      // writes.
      List<DeviceInfo> list = mGson.fromJson(devices, new TypeToken<List<DeviceInfo>>(){}.getType());
      for (DeviceInfo i: list) {
        i.setSelect(true);
      }
      mDeviceInfoList.addAll(list);
    }
    List<DeviceInfo> list = LSGLEDDatabaseRepository.getInstance(this).getAllDeviceInfo();
    if (list != null && list.size() > 0) {
      // For example, with a group of A and B and stored devices A, B and C, the list becomes A
      // selected, B selected, C unselected. The stored copies of A and B are skipped and the
      // copies from the group are kept.
      for (DeviceInfo i: list) {
        boolean isExists = false;
        for (DeviceInfo ii: mDeviceInfoList) {
          if (i.getAddress().equals(ii.getAddress())) {
            isExists = true;
            break;
          }
        }
        if (!isExists) {
          i.setSelect(false);
          mDeviceInfoList.add(i);
        }
      }
    }

    mDeviceAdapter = new DeviceAdapter(this, mDeviceInfoList);
    mGroupBinding.lvDeviceList.setAdapter(mDeviceAdapter);
    mGroupBinding.lvDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        DeviceInfo deviceInfo = mDeviceInfoList.get(pos);
        // Multi-choice: each tap flips only the tapped entry.
        deviceInfo.setSelect(!deviceInfo.isSelect());
        mDeviceAdapter.notifyDataSetChanged();
      }
    });
  }

  private void initListener() {
    mGroupBinding.ivBack.setOnClickListener(v -> {
      finish();
    });
    mGroupBinding.tvOk.setOnClickListener(v -> {
      // An empty list and a list with nothing selected both end in the same toast, so a group with
      // no devices is never saved.
      if (mDeviceInfoList.size() > 0) {
        List<DeviceInfo> list = new ArrayList<>();
        for (DeviceInfo i : mDeviceInfoList) {
          if (i.isSelect()) {
            list.add(i);
          }
        }
        if (list.size() > 0) {
          String devices = mGson.toJson(list, new TypeToken<List<DeviceInfo>>(){}.getType());
          mDeviceGroup.setGroup_device(devices);
          LSGLEDDatabaseRepository repository = LSGLEDDatabaseRepository.getInstance(this);
          // In edit mode the existing row is updated; otherwise a new group is inserted.
          if (mType == 1) {
            repository.update(mDeviceGroup);
          } else {
            repository.insert(mDeviceGroup);
          }
          Intent intent = new Intent(this, DeviceManagerActivity.class);
          // Returns to the open device-management screen, closing any add menu above it; its
          // onStart re-reads the database.
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
          startActivity(intent);
          finish();
        } else {
          ToastUtils.getInstance(this).shortToast(getResources().getString(R.string.please_select_a_device));
        }
      } else {
        ToastUtils.getInstance(this).shortToast(getResources().getString(R.string.please_select_a_device));
      }
    });
  }

  /**
   * The bundle is always attached, even when deviceGroup is null, as in create mode where onCreate
   * never reads it.
   */
  public static void actionStart(Context context, int type, DeviceGroup deviceGroup) {
    Intent intent = new Intent(context, AddDeviceGroupActivity.class);
    intent.putExtra("type", type);
    Bundle bundle = new Bundle();
    bundle.putSerializable("data", deviceGroup);
    intent.putExtra("bundle", bundle);
    context.startActivity(intent);
  }
}
