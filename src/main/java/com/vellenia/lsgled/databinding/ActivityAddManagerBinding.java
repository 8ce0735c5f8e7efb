package com.vellenia.lsgled.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vellenia.lsgled.R;

/**
 * Binds R.layout.activity_add_manager: the back button and the two rows that open adding a device
 * or a group; all three are required.
 */
public final class ActivityAddManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ctlAddDevice;

  @NonNull
  public final ConstraintLayout ctlAddDeviceGround;

  @NonNull
  public final ImageView ivBack;

  /**
   * Private. bind builds it only after both rows and the back button are found, so no field is
   * null.
   */
  private ActivityAddManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctlAddDevice, @NonNull ConstraintLayout ctlAddDeviceGround,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.ctlAddDevice = ctlAddDevice;
    this.ctlAddDeviceGround = ctlAddDeviceGround;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout params come from the layout file only.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_add_manager, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // bind throws if either row or the back button is missing from the layout.
    return bind(root);
  }

  @NonNull
  public static ActivityAddManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The first failed lookup breaks out with id set to that view, skipping the rest.
    missingId: {
      // Looked up in this order, so if several are missing the error names the first of them.
      id = R.id.ctl_add_device;
      ConstraintLayout ctlAddDevice = rootView.findViewById(id);
      if (ctlAddDevice == null) {
        break missingId;
      }

      // The id and the field keep the layout's spelling. Renaming one without the other makes this
      // lookup fail.
      id = R.id.ctl_add_device_ground;
      ConstraintLayout ctlAddDeviceGround = rootView.findViewById(id);
      if (ctlAddDeviceGround == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Throws ClassCastException unless the bound root is a LinearLayout.
      return new ActivityAddManagerBinding((LinearLayout) rootView, ctlAddDevice,
          ctlAddDeviceGround, ivBack);
    }
    // Reached only after a break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without one of these views fails at bind time and never yields a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
