/*
 * Wraps the dialog_loading layout: a text view and an ImageView under a LinearLayout root. inflate
 * loads the tree detached, attaches it on request, and passes it to bind. bind fills the final
 * fields or throws with the missing view's resource name.
 */
package com.vellenia.lsgled.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.lsgled.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWaitDialogText;

  /**
   * An ImageView here, whereas the connect dialog binds the same waiting_ic id as a ProgressBar;
   * the type enforced at lookup is the one in this declaration.
   */
  @NonNull
  public final ImageView waitingIc;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWaitDialogText, @NonNull ImageView waitingIc) {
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
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing supplies layout params to the root and it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_wait_dialog_text;
      TextView tvWaitDialogText = rootView.findViewById(id);
      if (tvWaitDialogText == null) {
        break missingId;
      }

      id = R.id.waiting_ic;
      ImageView waitingIc = rootView.findViewById(id);
      if (waitingIc == null) {
        break missingId;
      }

      // Only reached when both lookups returned non-null; the cast requires a LinearLayout root.
      return new DialogLoadingBinding((LinearLayout) rootView, tvWaitDialogText, waitingIc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
