package com.didi.sdk.business.core.broadorder.view.show;

import androidx.fragment.app.Fragment;

/**
 * The grab page of a broadcast order (page type broadorder_grab).
 */
public class BroadGrabOrderShowFragment extends Fragment {
}
