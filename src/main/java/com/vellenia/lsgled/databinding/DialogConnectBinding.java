/*
 * Wraps the dialog_connect layout: inflate loads it detached, adds it to a parent on request, and
 * calls bind. bind resolves a text view and a ProgressBar by id and throws with the missing view's
 * resource name if either is absent.
 */
package com.vellenia.lsgled.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.lsgled.R;

public final class DialogConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWaitDialogText;

  /**
   * Declared as ProgressBar, while the loading dialog binds the same waiting_ic id as an
   * ImageView; each binding searches only its own tree, so the shared id does not clash.
   */
  @NonNull
  public final ProgressBar waitingIc;

  private DialogConnectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWaitDialogText, @NonNull ProgressBar waitingIc) {
    this.rootView = rootView;
    this.tvWaitDialogText = tvWaitDialogText;
    this.waitingIc = waitingIc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the root gets matching layout params; attachToParent true
    // needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_wait_dialog_text;
      TextView tvWaitDialogText = rootView.findViewById(id);
      if (tvWaitDialogText == null) {
        break missingId;
      }

      id = R.id.waiting_ic;
      // The result is cast to ProgressBar on assignment, so a waiting_ic view of another class
      // throws ClassCastException rather than reaching the missing-id message.
      ProgressBar waitingIc = rootView.findViewById(id);
      if (waitingIc == null) {
        break missingId;
      }

      return new DialogConnectBinding((LinearLayout) rootView, tvWaitDialogText, waitingIc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
