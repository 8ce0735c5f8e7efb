/*
 * Wraps the dialog_device_manager_edit layout, resolving three text views beneath a LinearLayout
 * root. Both inflate forms inflate detached, attach to the parent only when asked, and call bind.
 * bind checks tv_delete_device, tv_rename and tv_reset_name in that order and stops at the first
 * one that is absent.
 */
package com.vellenia.lsgled.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.lsgled.R;

public final class DialogDeviceManagerEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeleteDevice;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvResetName;

  private DialogDeviceManagerEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeleteDevice, @NonNull TextView tvRename, @NonNull TextView tvResetName) {
    this.rootView = rootView;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvRename = tvRename;
    this.tvResetName = tvResetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceManagerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceManagerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_device_manager_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceManagerEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_delete_device;
      TextView tvDeleteDevice = rootView.findViewById(id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = rootView.findViewById(id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_reset_name;
      TextView tvResetName = rootView.findViewById(id);
      if (tvResetName == null) {
        break missingId;
      }

      // Reaching this line means all three children were found; the root cast assumes a
      // LinearLayout top view.
      return new DialogDeviceManagerEditBinding((LinearLayout) rootView, tvDeleteDevice, tvRename,
          tvResetName);
    }
    // getResourceName turns the int id into its full resource name, so the error names the view
    // instead of a bare number; if tv_reset_name alone is missing, that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
