package com.vellenia.lsgled.Base;

import androidx.fragment.app.Fragment;

/**
 * A control page; updateUI resends the page's state when it is shown again.
 */
public class BaseFragment extends Fragment {

    /**
     * Empty by default; pages override it.
     */
    public void updateUI() {
    }
}
