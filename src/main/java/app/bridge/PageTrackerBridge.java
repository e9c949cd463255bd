/*
 * Turns Android Fragment and Activity instances into page-type strings and forwards page-show,
 * page-type and request-result events to PageTrackUtil; it is registered through AutoService as
 * the PageTracker implementation. Both lookups poll a fixed chain of module page-name sources and
 * return the first non-null answer. If none answers, they fall back to local instanceof checks and
 * finally "unknown". The show methods resolve the type first and then funnel into trackPageShow,
 * so every page-show report ends in one reporting call.
 */
package app.bridge;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.PageNameProvider;
import com.didi.sdk.business.api.PageTracker;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.peltelin.driver.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorService;
import com.didi.sdk.business.core.setting.SettingsActivity;
import com.didi.sdk.business.core.statedetection.NewStateDetectActivity;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.util.PageTrackUtil;

import app.serving.ServingProxy;

import feature.FeaturePageService;

import ri.HomeSideFragment;

import module.ModulePageService;

import msg.MsgListFragment;

import spi.AutoService;

import tracker.AbstractPageTracker;

import java.util.Map;

/**
 * 页面追踪：解析 Fragment / Activity 对应的页面类型，并上报页面展示与请求结果。
 */
@AutoService(PageTracker.class)
public class PageTrackerBridge extends AbstractPageTracker {

    // ===================== 实现 =====================

    @Override
    public void trackPageShow(String pageType, Map<String, Object> extras) {
        // All page-show events end here: the Fragment and Activity overloads below resolve a page
        // type and call this method. Their one-argument forms pass extras as null, so the reporter
        // receives a null map on that path.
        PageTrackUtil.reportDriPageShow(pageType, extras);
    }

    /**
     * Fragment → 页面名称映射。
     * 依次询问各业务模块的页面名称来源，都未命中时按 Fragment 类型判断。
     */
    @Override
    public String getFragmentPageType(Fragment fragment) {
        String pageId;

        // Order matters: each source is asked in turn and the first non-null name wins, so a
        // module placed earlier overrides any later source and the instanceof fallbacks for the
        // same Fragment. Only null moves on to the next source; an empty string would be returned
        // as the page type as-is.
        pageId = BroadOrderBusinessService.getInstance()
                .getCurrentUser()
                .getFragmentPageName(fragment);
        if (pageId != null) return pageId;

        pageId = ServingProxy.getInstance()
                .getPageNameSource()
                .getFragmentPageName(fragment);
        if (pageId != null) return pageId;

        pageId = ModulePageService.getInstance()
                .getPageNameSource()
                .getFragmentPageName(fragment);
        if (pageId != null) return pageId;

        pageId = OrderSelectorService.getInstance()
                .getPageNameSource()
                .getFragmentPageName(fragment);
        if (pageId != null) return pageId;

        pageId = FeaturePageService.getInstance()
                .getPageNameSource()
                .getFragmentPageName(fragment);
        if (pageId != null) return pageId;

        pageId = PageNameProvider
                .getInstance()
                .getFragmentPageName(fragment);
        if (pageId != null) return pageId;

        // These fallbacks run only after every module source returned null; for example a
        // HomeSideFragment that no source recognises yields "home_side_page", and instanceof also
        // matches its subclasses.
        if (fragment instanceof HomeSideFragment) return "home_side_page";
        if (fragment instanceof MsgListFragment) return "msg_list";

        // Same literal as getDefaultPageType, so callers can compare against that method to detect
        // an unresolved page.
        return "unknown";
    }

    @Override
    public String getActivityPageType(Activity activity) {
        String pageId;

        // Same source order and null-means-next rule as the Fragment lookup; keep the two chains
        // in step when adding or reordering a module.
        pageId = BroadOrderBusinessService.getInstance()
                .getCurrentUser()
                .getActivityPageName(activity);
        if (pageId != null) return pageId;

        pageId = ServingProxy.getInstance()
                .getPageNameSource()
                .getActivityPageName(activity);
        if (pageId != null) return pageId;

        pageId = ModulePageService.getInstance()
                .getPageNameSource()
                .getActivityPageName(activity);
        if (pageId != null) return pageId;

        pageId = OrderSelectorService.getInstance()
                .getPageNameSource()
                .getActivityPageName(activity);
        if (pageId != null) return pageId;

        pageId = FeaturePageService.getInstance()
                .getPageNameSource()
                .getActivityPageName(activity);
        if (pageId != null) return pageId;

        pageId = PageNameProvider
                .getInstance()
                .getActivityPageName(activity);
        if (pageId != null) return pageId;

        // Checked only after all sources miss, and instanceof matches subclasses, so a subclass of
        // MainActivity that no source claims reports "home". MsgBoxActivity shares "msg_list" with
        // MsgListFragment, so both surfaces report under one page type.
        if (activity instanceof MainActivity)          return "home";
        if (activity instanceof MsgBoxActivity)        return "msg_list";
        if (activity instanceof SettingsActivity)      return "settings";
        if (activity instanceof SplashActivity)        return "splash";
        if (activity instanceof NewStateDetectActivity) return "state_detect";

        return "unknown";
    }

    @Override
    public void trackActivityShow(Activity activity, Map<String, Object> extras) {
        // An Activity that nothing recognises is still reported, with type "unknown", rather than
        // skipped.
        trackPageShow(getActivityPageType(activity), extras);
    }

    @Override
    public void trackRequestResult(String method, String code) {
        PageTrackUtil.reportServiceRequestResult(method, code);
    }

    @Override
    public void trackRequestResult(String method, String code, Map<String, Object> extras) {
        PageTrackUtil.reportServiceRequestResultWithExtras(method, code, extras);
    }

    @Override
    public String getDefaultPageType() {
        // Kept equal to the final fallback of both lookups above; change all three together.
        return "unknown";
    }

    @Override
    public void trackPageType(String pageType) {
        PageTrackUtil.reportPageType(pageType);
    }

    // ===================== 委托 =====================

    /**
     * 委托回 {@link #trackPageShow(String, Map)}。
     */
    @Override
    public void trackFragmentShow(Fragment fragment, Map<String, Object> extras) {
        // Resolution happens on every call, so the same Fragment instance is looked up through the
        // whole source chain each time it is shown.
        trackPageShow(getFragmentPageType(fragment), extras);
    }

    @Override
    public void trackFragmentShow(Fragment fragment) {
        // Delegates with null extras into the two-argument form, which resolves the type and
        // reports through trackPageShow.
        trackFragmentShow(fragment, null);
    }

    @Override
    public void trackActivityShow(Activity activity) {
        trackActivityShow(activity, null);
    }
}
