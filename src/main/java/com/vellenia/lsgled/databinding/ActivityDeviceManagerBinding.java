package com.vellenia.lsgled.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.lsgled.R;

/**
 * Binds R.layout.activity_device_manager: the header buttons, the all-devices row with its status
 * icon, and the lists of saved devices and groups; all eight views are required.
 */
public final class ActivityDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConnStatus;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llAllDevice;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final ListView lvDeviceGroupList;

  @NonNull
  public final ListView lvDeviceList;

  /**
   * Private. Only bind calls it, after all eight views have been found, so every field is
   * non-null.
   */
  private ActivityDeviceManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivConnStatus, @NonNull ImageView ivSwitch,
      @NonNull LinearLayout llAllDevice, @NonNull LinearLayout llDevice,
      @NonNull ListView lvDeviceGroupList, @NonNull ListView lvDeviceList) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivConnStatus = ivConnStatus;
    this.ivSwitch = ivSwitch;
    this.llAllDevice = llAllDevice;
    this.llDevice = llDevice;
    this.lvDeviceGroupList = lvDeviceGroupList;
    this.lvDeviceList = lvDeviceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets its layout params from the layout file only.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_device_manager, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // bind throws if any of the eight views is missing, so a returned binding always has all of
    // them.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The first failed lookup breaks out with id set to that view, skipping the rest.
    missingId: {
      // The lookups go in this order, so with several views missing the error names the first one.
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_conn_status;
      // Shows either the status selector or the connecting animation, whichever the activity sets.
      ImageView ivConnStatus = rootView.findViewById(id);
      if (ivConnStatus == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_all_device;
      // The all-devices row is required even when no lamp is saved.
      LinearLayout llAllDevice = rootView.findViewById(id);
      if (llAllDevice == null) {
        break missingId;
      }

      id = R.id.ll_device;
      // Holds the device list; the activity hides it while no device is saved.
      LinearLayout llDevice = rootView.findViewById(id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.lv_device_group_list;
      // The group list is a separate ListView from the device list. Each needs its own id in the
      // layout.
      ListView lvDeviceGroupList = rootView.findViewById(id);
      if (lvDeviceGroupList == null) {
        break missingId;
      }

      id = R.id.lv_device_list;
      ListView lvDeviceList = rootView.findViewById(id);
      if (lvDeviceList == null) {
        break missingId;
      }

      // Throws ClassCastException unless the bound root is a LinearLayout.
      return new ActivityDeviceManagerBinding((LinearLayout) rootView, ivAdd, ivBack, ivConnStatus,
          ivSwitch, llAllDevice, llDevice, lvDeviceGroupList, lvDeviceList);
    }
    // Reached only after a break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view makes binding fail here, so the activity never gets a binding with a null
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
