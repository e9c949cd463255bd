package com.peltelin.driver.order_serving.serving.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** The serving page's navigation: shows the fragment cls with its arguments. */
public interface ICallBack {
    void navigate(Class<? extends Fragment> cls, Bundle bundle);
}
