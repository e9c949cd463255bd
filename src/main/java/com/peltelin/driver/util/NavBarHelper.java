/*
 * Adds a back-navigation bar to app screens after a deep link with host "rebound" supplies a back
 * URL, label text and target package. parseDeepLink stores those values and sets hasValidParams.
 * init registers lifecycle callbacks so every resumed activity goes through checkActivity;
 * fragments call onFragmentVisible with their root view. Both paths use shouldInsertNav and
 * isNavPresent to decide whether to inflate the bar from the callback's layout or remove an
 * existing one. Tapping the bar fires a VIEW intent for backUrl in packageName. All this state is
 * shared through the getInstance singleton.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.AppLog;
import com.peltelin.driver.R;

import java.util.HashMap;

public final class NavBarHelper {
    public static final int STYLE_TOUTIAO = 1;
    public static final String HOST_REBOUND = "rebound";
    /**
     * Declared volatile so the double-checked locking in getInstance never exposes a half-built
     * instance to another thread.
     */
    public static volatile NavBarHelper instance;
    public NavCallback callback;
    /**
     * Set only by parseDeepLink, when both backUrl and backText are non-empty, and cleared by
     * reset; shouldInsertNav and bringNavToFront do nothing while it is false.
     */
    public boolean hasValidParams = false;
    /**
     * Set once a bar has been attached to any container and never cleared, not even by reset;
     * until then shouldInsertNav returns true without looking at the container.
     */
    public boolean navAdded = false;
    /**
     * -1 means no style; findNavText returns null for it, so the label stays unset.
     */
    public int style = -1;
    public String backText = "";
    public String backUrl = "";
    public String packageName = "";
    public NavClickListener clickListener = new NavClickListener();
    /**
     * Keys are activity simple class names or fragment keys, and only their presence is checked;
     * the constructor preloads "StartActivity".
     */
    public HashMap<String, Boolean> ignoredActivities = new HashMap<>();

    /**
     * Supplies the layout resource for a style and finds the label TextView inside a view; with no
     * callback, resolveLayoutRes returns -1 and no bar is ever inflated.
     */
    public interface NavCallback {
        TextView buildTitle(int i, View view);

        int getLayoutRes(int i);
    }

    public static void handleNavClick(NavBarHelper navBarHelper, Activity activity) {
        navBarHelper.openBackUrl(activity);
    }

    public static NavBarHelper getInstance() {
        if (instance == null) {
            synchronized (NavBarHelper.class) {
                if (instance == null) {
                    instance = new NavBarHelper();
                }
            }
        }
        return instance;
    }

    public NavBarHelper() {
        this.ignoredActivities.put("StartActivity", Boolean.TRUE);
    }

    public void setNavStyle(Activity activity, int style2) {
    }

    public class NavClickListener implements View.OnClickListener {
        public NavClickListener() {
        }

        @Override
        public void onClick(View view) {
            // The cast throws ClassCastException if the bar's context is not an Activity.
            NavBarHelper.handleNavClick(NavBarHelper.this, (Activity) view.getContext());
        }
    }

    /**
     * The callback is stored only when context is non-null. Each call registers another set of
     * lifecycle callbacks, so calling init twice runs checkActivity twice per resume.
     */
    public void init(Application context, NavCallback callback2) {
        if (context != null) {
            context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                public void onActivityStarted(Activity activity) {
                }

                public void onActivityStopped(Activity activity) {
                }

                public void onActivityResumed(Activity activity) {
                    // Goes through the singleton rather than this, so the state checked is the
                    // shared instance's even if init was called on another object.
                    NavBarHelper.getInstance().checkActivity(activity);
                }

                public void onActivityPaused(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                public void onActivityDestroyed(Activity activity) {
                }
            });
            this.callback = callback2;
        }
    }

    public void onFragmentVisible(String fragmentKey, View v, Activity activity) {
        // Anything that is not a ViewGroup is ignored, because the bar can only be added as a
        // child view.
        if (v != null && activity != null && !TextUtils.isEmpty(fragmentKey) && (v instanceof ViewGroup)) {
            if (isIgnored(fragmentKey)) {
                return;
            }
            // The insert check comes first, so removal is considered only when insertion is not
            // wanted.
            if (shouldInsertNav(activity, (ViewGroup) v)) {
                insertNavBar(activity, (ViewGroup) v);
            } else if (isNavPresent(activity, (ViewGroup) v)) {
                removeNavBack((ViewGroup) v);
            }
        }
    }

    public final boolean hasNavBack(ViewGroup v) {
        return v.findViewById(R.id.nav_back_layout) != null;
    }

    /**
     * Removes the target from its own parent, which may be nested deeper than v; removal errors
     * are printed, not rethrown.
     */
    public final void removeViewById(ViewGroup v, int id) {
        if (v != null) {
            View target = v.findViewById(id);
            if (target != null) {
                try {
                    ViewParent parent = target.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(target);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void insertNavBar(Activity activity, ViewGroup container) {
        // This guard stops a second bar from being stacked in the same container on repeated
        // resumes or fragment visits.
        if (!hasNavBack(container)) {
            // The layout comes from callback.getLayoutRes(style); inflateNav returns null for -1
            // or a missing inflater, and then nothing is added.
            View navView = inflateNav(resolveLayoutRes(this.style), activity);
            if (navView != null) {
                addNavToContainer(container, navView);
                setNavText(container);
                setNavClick(navView);
            }
        }
    }

    public final int resolveLayoutRes(int style2) {
        if (this.callback != null) {
            return this.callback.getLayoutRes(style2);
        }
        return -1;
    }

    public final void addNavToContainer(ViewGroup container, View navView) {
        ViewGroup parent = container;
        // Only FrameLayout and RelativeLayout containers get the bar; any other ViewGroup gets
        // nothing and navAdded stays unchanged.
        if (parent instanceof FrameLayout) {
            addToFrame(parent, navView);
            this.navAdded = true;
        } else if (parent instanceof RelativeLayout) {
            addToRelative(parent, navView);
            this.navAdded = true;
        }
    }

    public final void addToFrame(ViewGroup parent, View navView) {
        // -2 is WRAP_CONTENT, so the bar only takes the size of its own content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        // left | center_vertical
        params.gravity = 19;
        try {
            // The fixed id is what hasNavBack, removeNavBack and bringNavToFront search for, so it
            // must be set before adding.
            navView.setId(R.id.nav_back_layout);
            parent.addView(navView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addToRelative(ViewGroup parent, View navView) {
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        // align parent left, center vertically
        params.addRule(9);
        params.addRule(15);
        try {
            navView.setId(R.id.nav_back_layout);
            parent.addView(navView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openBackUrl(Activity activity) {
        // Does nothing unless both backUrl and packageName are non-empty; a failed launch, such as
        // no matching activity, is logged rather than thrown.
        if (activity != null && !TextUtils.isEmpty(this.backUrl)) {
            if (!TextUtils.isEmpty(this.packageName)) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.backUrl));
                    intent.setPackage(this.packageName);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    AppLog.getLogger().d("NavUtils", "dealclick error " + e.getMessage());
                }
            }
        }
    }

    public final void removeNavBack(ViewGroup container) {
        if (hasNavBack(container)) {
            removeViewById(container, R.id.nav_back_layout);
        }
    }

    public final TextView findNavText(int style2, View v) {
        // Returns null when there is no view, no style (-1) or no callback.
        if (v != null && style2 != -1 && this.callback != null) {
            return this.callback.buildTitle(style2, v);
        }
        return null;
    }

    public final boolean isIgnored(String key) {
        if (this.ignoredActivities.containsKey(key)) {
            return true;
        }
        return false;
    }

    /**
     * Runs on every activity resume. Activities whose simple name is in ignoredActivities are
     * skipped, and the lookup uses the fixed id 16908290 as the root container.
     */
    public void checkActivity(Activity activity) {
        if (activity != null) {
            if (!TextUtils.isEmpty(activity.getClass().getSimpleName())) {
                if (!isIgnored(activity.getClass().getSimpleName())) {
                    ViewGroup container = activity.findViewById(16908290);
                    if (container != null) {
                        // Passing null makes shouldInsertNav and isNavPresent look up that root
                        // themselves.
                        if (shouldInsertNav(activity, null)) {
                            insertNavBar(activity, container);
                        } else if (isNavPresent(activity, null)) {
                            removeNavBack(container);
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: with valid params and navAdded false, it returns true for any container; after the
     * first insertion it returns true only if the given container, or the activity's root when
     * none is given, has no bar.
     */
    public final boolean shouldInsertNav(Activity activity, ViewGroup container) {
        if (!this.hasValidParams || activity == null) {
            return false;
        }
        if (!this.navAdded) {
            return true;
        }
        if (container != null) {
            return !hasNavBack(container);
        }
        ViewGroup contentView = activity.findViewById(16908290);
        if (contentView == null || hasNavBack(contentView)) {
            return false;
        }
        return true;
    }

    public final boolean isNavPresent(Activity activity, ViewGroup container) {
        // Goes on only when hasValidParams is false, for example after reset, so a bar left from
        // earlier params can be found and removed.
        if (this.hasValidParams || activity == null) {
            return false;
        }
        if (!this.navAdded) {
            return false;
        }
        if (container != null) {
            return hasNavBack(container);
        }
        ViewGroup contentView = activity.findViewById(16908290);
        return contentView != null && hasNavBack(contentView);
    }

    public void bringNavToFront(Activity activity) {
        // Raises an existing bar above siblings added after it, then invalidates the root so it
        // redraws.
        if (activity != null && this.hasValidParams) {
            ViewGroup contentView = activity.findViewById(16908290);
            if (contentView != null) {
                View view = contentView.findViewById(R.id.nav_back_layout);
                if (view != null) {
                    try {
                        view.bringToFront();
                        contentView.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * navAdded is left set, so after reset shouldInsertNav checks each container for an existing
     * bar.
     */
    public void reset() {
        this.hasValidParams = false;
        this.backText = "";
        this.style = -1;
        this.backUrl = "";
        this.packageName = "";
    }

    // Reads the back-navigation parameters from a "rebound" deep link.
    public void parseDeepLink(Intent intent) {
        if (intent != null) {
            Uri result = intent.getData();
            if (result != null) {
                String host = result.getHost();
                if (!TextUtils.isEmpty(host)) {
                    if (host.equals("rebound")) {
                        // getQueryParameter returns null for an absent key, so these fields can
                        // become null; the TextUtils.isEmpty checks treat null as empty.
                        this.backUrl = result.getQueryParameter("backUrl");
                        this.backText = result.getQueryParameter("backText");
                        this.packageName = result.getQueryParameter("packageName");
                        // Only "1" sets style; any other value keeps the previous style.
                        if ("1".equals(result.getQueryParameter("style"))) {
                            this.style = 1;
                        }
                        // hasValidParams is never cleared here, so a later rebound link missing
                        // these values keeps the earlier true.
                        if (!TextUtils.isEmpty(this.backUrl) && !TextUtils.isEmpty(this.backText)) {
                            this.hasValidParams = true;
                        }
                    }
                }
            }
        }
    }

    public final View inflateNav(int layoutRes, Activity activity) {
        View view = null;
        if (layoutRes != -1) {
            if (activity != null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                if (inflater != null) {
                    // With a null root, the layout params from the XML root are dropped;
                    // addToFrame and addToRelative supply new ones.
                    view = inflater.inflate(layoutRes, null);
                }
            }
        }
        return view;
    }

    public final void setNavText(View navView) {
        TextView text = findNavText(this.style, navView);
        if (text != null) {
            text.setText(this.backText);
        }
    }

    public final void setNavClick(View navView) {
        navView.setOnClickListener(this.clickListener);
    }

    /**
     * Returns -1 when getResources yields null.
     */
    public final long getIntegerRes(Activity activity, int res) {
        Resources resources = activity.getResources();
        if (resources != null) {
            return (long) resources.getInteger(res);
        }
        return -1;
    }
}
