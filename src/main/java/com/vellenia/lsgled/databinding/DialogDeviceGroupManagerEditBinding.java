/*
 * Wraps the dialog_device_group_manager_edit layout, whose LinearLayout root holds three text
 * views found by id. inflate and bind share one path: the layout is loaded without attaching and
 * added to a parent only on request. Each view is then checked in turn, and the first absent one
 * raises an error that names it.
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

public final class DialogDeviceGroupManagerEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeleteGroup;

  @NonNull
  public final TextView tvEditGroup;

  @NonNull
  public final TextView tvRename;

  /**
   * Only bind calls this, after confirming that each view is present.
   */
  private DialogDeviceGroupManagerEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeleteGroup, @NonNull TextView tvEditGroup, @NonNull TextView tvRename) {
    this.rootView = rootView;
    this.tvDeleteGroup = tvDeleteGroup;
    this.tvEditGroup = tvEditGroup;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceGroupManagerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceGroupManagerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_device_group_manager_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the same bind checks run, so an attached root that
    // lacks a view still throws after it has been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogDeviceGroupManagerEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_delete_group;
      TextView tvDeleteGroup = rootView.findViewById(id);
      if (tvDeleteGroup == null) {
        break missingId;
      }

      id = R.id.tv_edit_group;
      TextView tvEditGroup = rootView.findViewById(id);
      if (tvEditGroup == null) {
        break missingId;
      }

      // tv_rename is also used by the device edit dialog; lookups are limited to this root's
      // subtree, so the other layout's view is never picked up.
      id = R.id.tv_rename;
      TextView tvRename = rootView.findViewById(id);
      if (tvRename == null) {
        break missingId;
      }

      return new DialogDeviceGroupManagerEditBinding((LinearLayout) rootView, tvDeleteGroup,
          tvEditGroup, tvRename);
    }
    // id is left at the failing lookup: with tv_delete_group and tv_edit_group found but tv_rename
    // missing, the message names tv_rename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
