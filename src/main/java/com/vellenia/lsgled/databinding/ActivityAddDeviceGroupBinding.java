package com.vellenia.lsgled.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.lsgled.R;

/**
 * Binds R.layout.activity_add_device_group: the back button, the list of saved devices to choose
 * members from and the OK button; all three are required.
 */
public final class ActivityAddDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ListView lvDeviceList;

  @NonNull
  public final TextView tvOk;

  /**
   * Private. Only bind creates instances, and only after all three views have been found, so no
   * field is null.
   */
  private ActivityAddDeviceGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ListView lvDeviceList, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lvDeviceList = lvDeviceList;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from the layout file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_add_device_group, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // bind throws if the layout has no back button, list or OK button.
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The first failed lookup breaks out with id set to that view, skipping the rest.
    missingId: {
      // The lookups run in this order, so when more than one view is missing only the first is
      // named.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lv_device_list;
      ListView lvDeviceList = rootView.findViewById(id);
      if (lvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // Throws ClassCastException unless the bound root is a LinearLayout.
      return new ActivityAddDeviceGroupBinding((LinearLayout) rootView, ivBack, lvDeviceList, tvOk);
    }
    // Reached only after a break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view stops binding here, before any field can be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
