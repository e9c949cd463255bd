/*
 * Bundles a page url, a title and the Activity showing it, holding the Activity only weakly.
 */
package com.didi.unifylogin.listener.pojo;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class WebViewModel {
    public String url;

    /**
     * 标题
     */
    public String title;

    /**
     * Null until setActivity runs, so getActivity throws NullPointerException before then, and
     * afterwards returns null once the Activity is collected.
     */
    public WeakReference<Activity> activityRef;

    public Activity getActivity() {
        return activityRef.get();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
