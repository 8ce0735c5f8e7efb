/*
 * Binds the views of the fragment_color_paper layout to typed final fields, so callers reach them
 * without doing their own lookups. A caller either uses an inflate overload, which inflates the
 * layout and passes its root to bind, or calls bind on a root it already has. bind resolves six
 * ids under that root and constructs the binding only when all six are found. Otherwise it throws
 * and names the first id that is missing. The root must be a LinearLayout, because bind casts it
 * to one.
 */
package com.vellenia.lsgled.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellenia.lsgled.R;

public final class FragmentColorPaperBinding implements ViewBinding {
    /**
     * The inflated layout root, returned by getRoot; the public fields below are views that bind
     * found under it by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout deviceManagement;

    @NonNull
    public final RelativeLayout languageSettings;

    @NonNull
    public final RelativeLayout rlPrivacyPolicy;

    @NonNull
    public final RelativeLayout rlUserAgreement;

    @NonNull
    public final RelativeLayout softwareRevision;

    @NonNull
    public final TextView tvSoftwareRevision;

    /**
     * Private so that instances come only from bind, which passes a constructor argument only
     * after checking that it is non-null.
     */
    private FragmentColorPaperBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout deviceManagement, @NonNull RelativeLayout languageSettings,
            @NonNull RelativeLayout rlPrivacyPolicy, @NonNull RelativeLayout rlUserAgreement,
            @NonNull RelativeLayout softwareRevision, @NonNull TextView tvSoftwareRevision) {
        this.rootView = rootView;
        this.deviceManagement = deviceManagement;
        this.languageSettings = languageSettings;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlUserAgreement = rlUserAgreement;
        this.softwareRevision = softwareRevision;
        this.tvSoftwareRevision = tvSoftwareRevision;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentColorPaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's own layout_width and layout_height attributes are
        // not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentColorPaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the inflater returns this layout's root rather
        // than the parent. The parent still supplies the root's layout params, and the attach is
        // done by hand just below.
        View root = inflater.inflate(R.layout.fragment_color_paper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentColorPaperBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.device_management;
            RelativeLayout deviceManagement = rootView.findViewById(id);
            if (deviceManagement == null) {
                break missingId;
            }

            id = R.id.language_settings;
            RelativeLayout languageSettings = rootView.findViewById(id);
            if (languageSettings == null) {
                break missingId;
            }

            id = R.id.rl_privacy_policy;
            RelativeLayout rlPrivacyPolicy = rootView.findViewById(id);
            if (rlPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.rl_user_agreement;
            RelativeLayout rlUserAgreement = rootView.findViewById(id);
            if (rlUserAgreement == null) {
                break missingId;
            }

            id = R.id.software_revision;
            RelativeLayout softwareRevision = rootView.findViewById(id);
            if (softwareRevision == null) {
                break missingId;
            }

            id = R.id.tv_software_revision;
            TextView tvSoftwareRevision = rootView.findViewById(id);
            if (tvSoftwareRevision == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout, even
            // when all six ids resolved.
            return new FragmentColorPaperBinding((LinearLayout) rootView, deviceManagement,
                    languageSettings, rlPrivacyPolicy, rlUserAgreement, softwareRevision,
                    tvSoftwareRevision);
        }
        // Example: if device_management is found but language_settings is not, id still holds
        // R.id.language_settings here, and the message ends with its full resource name in
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
