/*
 * Menu screen with two choices: add a single device through AddDeviceActivity, or create a device
 * group through AddDeviceGroupActivity. Back simply closes the menu.
 */
package com.vellenia.lsgled.ui.activity;

import android.os.Bundle;

import com.vellenia.lsgled.Base.BaseActivity;
import com.vellenia.lsgled.databinding.ActivityAddManagerBinding;

public class AddManagerActivity extends BaseActivity {

  private static final String TAG = "AddManagerActivity";
  private ActivityAddManagerBinding mAddManagerBinding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mAddManagerBinding = ActivityAddManagerBinding.inflate(getLayoutInflater());
    setContentView(mAddManagerBinding.getRoot());

    initListener();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void initListener() {
    mAddManagerBinding.ivBack.setOnClickListener(v -> {
      finish();
    });
    mAddManagerBinding.ctlAddDevice.setOnClickListener(v -> {
      AddDeviceActivity.actionStart(this);
    });
    mAddManagerBinding.ctlAddDeviceGround.setOnClickListener(v -> {
      // Type 0 opens the group screen in create mode, so the null group is never read there.
      AddDeviceGroupActivity.actionStart(this, 0, null);
    });
  }
}
