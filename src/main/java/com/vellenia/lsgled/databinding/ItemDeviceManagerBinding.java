/*
 * Binds the item_device_manager layout, a RelativeLayout holding two images and a name label, to
 * typed fields. inflate builds the view and passes it to bind, which checks the three IDs in a
 * fixed order. A layout lacking both images therefore reports iv_conn_animation first. Only a
 * fully found set reaches the private constructor.
 */
package com.vellenia.lsgled.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.lsgled.R;

public final class ItemDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only located here; starting any animation on this view is left to the caller.
   */
  @NonNull
  public final ImageView ivConnAnimation;

  @NonNull
  public final ImageView ivDeviceManager;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivConnAnimation, @NonNull ImageView ivDeviceManager,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivConnAnimation = ivConnAnimation;
    this.ivDeviceManager = ivDeviceManager;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout params suited to parent
    // without adding it; if attachToParent is true and parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.item_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_conn_animation;
      ImageView ivConnAnimation = rootView.findViewById(id);
      if (ivConnAnimation == null) {
        break missingId;
      }

      id = R.id.iv_device_manager;
      ImageView ivDeviceManager = rootView.findViewById(id);
      if (ivDeviceManager == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemDeviceManagerBinding((RelativeLayout) rootView, ivConnAnimation,
          ivDeviceManager, tvDeviceName);
    }
    // Resolves the failing id to its resource name for the message; throwing instead of returning
    // null means no half-filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
