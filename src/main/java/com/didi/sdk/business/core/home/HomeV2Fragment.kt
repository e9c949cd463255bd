package com.didi.sdk.business.core.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.home.R

/**
 * The V2 home page: its bottom bar with the online panel, the order selector and mode settings.
 */
class HomeV2Fragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hh_home_fragment_home_v2, container, false)
}
