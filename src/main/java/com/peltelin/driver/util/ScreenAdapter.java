/*
 * Adapts Android views laid out against a fixed design size to the running screen. A static block
 * computes per-axis and uniform factors once from the application's display metrics, and the
 * scaling helpers then read those shared static fields rather than recomputing them. The tree
 * walkers visit a view before its children. For each view they rewrite fixed LayoutParams sizes,
 * padding, margins and TextView text size in place, and a view tagged with the strict string
 * switches its whole subtree to the uniform factor. The remaining helpers convert units, read
 * dimen resources and write ready-made pixel values into LayoutParams, margins or padding.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * 屏幕适配工具类。
 *
 * 以 {@value #DESIGN_WIDTH}x{@value #DESIGN_HEIGHT} 的设计稿为基准（长边 {@value #DESIGN_WIDTH}，
 * 短边 {@value #DESIGN_HEIGHT}），计算 widthScale / heightScale / uniformScale，
 * 并按这些系数缩放 View 的尺寸、边距、内边距和字号。
 */
public final class ScreenAdapter {

    public static final String TAG = "hundredtwelvefdowwdjwc";

    // ---------------------------------------------------------------------
    // 设计稿基准：长边与短边
    // ---------------------------------------------------------------------
    public static final int DESIGN_WIDTH = 1800;
    public static final int DESIGN_HEIGHT = 1080;

    // ---------------------------------------------------------------------
    // 运行期缓存：缩放系数、状态栏高度、屏幕方向与密度
    // ---------------------------------------------------------------------
    public static float widthScale;
    /**
     * These factors stay 0 if initScale finds a zero width or height, and they are plain mutable
     * statics that any caller can overwrite.
     */
    public static float heightScale;
    public static float uniformScale;
    /**
     * A value of 0 means the height has not been read yet, and getStatusBarHeight fills it lazily.
     */
    public static int statusBarHeight;
    /**
     * Read once by initRotation in the static block; unlike isLandscape, it is not refreshed when
     * the device turns.
     */
    public static int screenRotation;
    /**
     * Starts at 1 so it holds a usable value when display metrics are unavailable; initDensity
     * overwrites it.
     */
    public static float density = 1f;

    static {
        // Runs once, on first use of the class, and reads the screen through the application
        // instance, so the factors describe the size and orientation at that moment. Each call
        // writes its own field, so their order does not matter.
        initScale();
        initDensity();
        initRotation();
    }

    // =====================================================================
    // 屏幕信息
    // =====================================================================

    /**
     * 屏幕宽度（px）。
     */
    public static int getScreenWidth() {
        DisplayMetrics dm = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        // widthPixels follows the current orientation, so width and height swap on rotation. A
        // missing metrics object reports 0, which initScale treats as meaning the scales cannot be
        // computed.
        return dm == null ? 0 : dm.widthPixels;
    }

    /**
     * 屏幕高度（px）。
     */
    public static int getScreenHeight() {
        DisplayMetrics dm = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        return dm == null ? 0 : dm.heightPixels;
    }

    public static boolean isLandscape() {
        // Reads the live configuration on each call, so after a rotation it can disagree with the
        // cached screenRotation.
        return HHDriverApplication.getInstance().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenRotation() {
        return screenRotation;
    }

    public static float getScaledDensity() {
        DisplayMetrics dm = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        // scaledDensity includes the user's font-size setting, unlike density; 1 is the fallback
        // when metrics are missing.
        return dm == null ? 1f : dm.scaledDensity;
    }

    /**
     * 读取系统 status_bar_height 并缓存，之后直接返回缓存值。
     */
    public static int getStatusBarHeight() {
        // When the system resource is missing, the field stays 0, so the lookup is repeated on
        // every later call instead of being cached.
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }
        Resources res = HHDriverApplication.getInstance().getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = HHDriverApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    // =====================================================================
    // 单位转换（使用当前 DisplayMetrics）
    // =====================================================================

    public static int dpToPx(float dp) {
        // Rounds to nearest by adding 0.5 before truncating: 10dp at density 2.75 gives 27.5 + 0.5
        // = 28px.
        return (int) (dp * HHDriverApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(float px) {
        // Truncates without rounding, so it does not exactly invert dpToPx: 28px at density 2.75
        // is 10.18, returned as 10.
        return (int) (px / HHDriverApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    public static int spToPx(float sp) {
        // Uses the same rounding as dpToPx, but with scaledDensity, so the user's font scale is
        // included.
        return (int) (sp * HHDriverApplication.getInstance().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    // =====================================================================
    // 单个 View 缩放（不递归）
    // =====================================================================

    /**
     * 尺寸按 widthScale / heightScale 分别缩放单个 View（不递归）。
     */
    public static boolean scaleByWidth(View v){
        // Only fixed LayoutParams sizes use these two factors; applyScaleDefaults always scales
        // padding and margins by widthScale and heightScale, and text by uniformScale.
        return applyScaleDefaults(v, widthScale, heightScale);
    }

    /**
     * 宽、高尺寸均按 widthScale 缩放单个 View（不递归）。
     */
    public static boolean scaleByWidthOnly(View v){
        // A fixed LayoutParams height is multiplied by widthScale too, which keeps the aspect
        // ratio; padding, margins and text still follow applyScaleDefaults' own factors.
        return applyScaleDefaults(v, widthScale, widthScale);
    }

    // =====================================================================
    // View 树递归缩放
    // =====================================================================

    /**
     * 递归按 uniformScale 缩放整个 View 树，包括子节点。
     * 每个 View 依次处理：LayoutParams -> Padding -> Margin -> TextSize。
     *
     * @return 是否处理成功
     */
    public static boolean scaleTreeByUniform(View v){
        // Every node uses uniformScale on both axes for its LayoutParams, so the view keeps its
        // proportions.
        float uniform = uniformScale;
        return scaleTree(v, uniform, uniform);
    }

    /**
     * 递归缩放整个 View 树：支持传入自定义水平/垂直缩放系数。
     */
    public static boolean scaleTree(View v, float widthFactor, float heightFactor){
        if (v == null) {
            return false;
        }
        // Checked at each level, so a strict view anywhere in the tree takes over its own subtree
        // even when its ancestors were scaled normally.
        boolean strict = isStrictMode(v);
        if (strict) {
            // 严格模式下整棵子树统一按 uniformScale 缩放，子节点不再检查严格模式
            float uniform = uniformScale;
            // scaleViewTree passes these factors down to padding and margins as well and never
            // looks at tags again, so nested strict views get no separate handling.
            return scaleViewTree(v, uniform, uniform);
        }
        // 父节点正常缩放
        applyScaleDefaults(v, widthFactor, heightFactor);
        if (!(v instanceof ViewGroup)) {
            return true;
        }
        ViewGroup group = (ViewGroup) v;
        for (int i = 0, count = group.getChildCount(); i < count; i++) {
            // Children get the caller's factors, and each child is checked again for the strict
            // tag.
            scaleTree(group.getChildAt(i), widthFactor, heightFactor);
        }
        return true;
    }

    public static boolean isStrictMode(View v) {
        // A tag counts as strict when its string form equals STRICT_MODE_TAG, whether it is that
        // String itself or an object whose toString returns it; a null tag is never strict.
        Object tag = v.getTag();
        if (tag == null) {
            return false;
        }
        return STRICT_MODE_TAG.equals(String.valueOf(tag));
    }

    /**
     * 递归按高度缩放整个 View 树。
     */
    public static boolean scaleTreeByHeight(View v){
        // Uses heightScale on both axes of fixed LayoutParams. In portrait 1080x2400 that is
        // 2400/1800 = 1.333, against a widthScale of 1.0.
        float hScale = heightScale;
        return scaleTree(v, hScale, hScale);
    }

    /**
     * 递归按宽/高系数分别缩放整个 View 树。
     */
    public static boolean scaleTreeByWidthAndHeight(View v){
        return scaleTree(v, widthScale, heightScale);
    }

    // =====================================================================
    // Dimen 资源缩放：供代码动态设置像素尺寸使用
    // =====================================================================

    /**
     * 获取并返回已按屏幕适配过的 px 值。
     * 与 getDimensionPx(int id) 互补：传入的是设计稿 dimen 资源，返回的是适配屏幕后的像素。
     *
     */
    public static float scaleDimenWidth(int dimenResId){
        // getDimension already converts the resource to device pixels before the factor is
        // applied: a 100dp dimen at density 2 becomes 200px, and with widthScale 1.333 it becomes
        // about 266.7px.
        return scaleDimen(dimenResId, widthScale);
    }

    public static float scaleDimenHeight(int dimenResId){
        return scaleDimen(dimenResId, heightScale);
    }

    public static float scaleDimenUniform(int dimenResId){
        // The result stays a float, so callers choose how to truncate or round it.
        return scaleDimen(dimenResId, uniformScale);
    }

    // =====================================================================
    // 常用 View 尺寸设置
    // =====================================================================

    /**
     * 设置 View 高度（传入值已按屏幕适配过的 px）。
     */
    public static boolean setViewHeight(View v, int heightPx) {
        // A view without LayoutParams takes its parent's LayoutParams object, has the height
        // written into it and gets that same object set on itself; the parent must be a View for
        // the cast to succeed.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = ((View) v.getParent()).getLayoutParams();
        }
        if (lp == null) {
            return false;
        }
        lp.height = heightPx;
        // Calling setLayoutParams, rather than only mutating lp, is what makes the view request a
        // new layout.
        v.setLayoutParams(lp);
        return true;
    }

    /**
     * 设置 View 尺寸（传入值已按屏幕适配过的 px）。
     */
    public static boolean setViewSize(View v, int widthPx, int heightPx) {
        // Uses the same parent fallback as setViewHeight. Sentinels such as MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) are written as given.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = ((View) v.getParent()).getLayoutParams();
        }
        if (lp == null) {
            return false;
        }
        lp.width = widthPx;
        lp.height = heightPx;
        v.setLayoutParams(lp);
        return true;
    }

    /**
     * 设置 View 尺寸（传入设计稿 dimen 资源，宽、高均按 widthScale 缩放）。
     */
    public static boolean setViewSizeFromDesign(View v, int designedWidthResId, int designedHeightResId) {
        float widthPx = HHDriverApplication.getInstance().getResources().getDimension(designedWidthResId);
        float heightPx = HHDriverApplication.getInstance().getResources().getDimension(designedHeightResId);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = ((View) v.getParent()).getLayoutParams();
        }
        if (lp == null) {
            return false;
        }
        // Both axes use widthScale, and the result is truncated: a 50px dimen at widthScale 1.333
        // becomes 66, not 67.
        float scale = widthScale;
        lp.width = (int) (widthPx * scale);
        lp.height = (int) (heightPx * scale);
        v.setLayoutParams(lp);
        return true;
    }

    /**
     * 获取 View 当前宽度（px）。
     */
    public static int getViewWidth(View v){
        // Returns the requested width from LayoutParams, which can be MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2), not the measured width; it returns 0 when no LayoutParams are set.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            return 0;
        }
        return lp.width;
    }

    /**
     * 获取 View 当前高度（px）。
     */
    public static int getViewHeight(View v){
        // Like getViewWidth, this is the requested height, not the laid-out one.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            return 0;
        }
        return lp.height;
    }

    // =====================================================================
    // 间距设置：传入已按屏幕适配过的 px
    // =====================================================================

    /**
     * 设置四边 Margin（单位 px）。
     */
    public static boolean setMarginsAll(View v, int leftPx, int topPx, int rightPx, int bottomPx){
        ViewGroup.MarginLayoutParams mp;
        try {
            // LayoutParams that are not MarginLayoutParams fail the cast and give false. A null
            // LayoutParams passes the cast and is caught by the null check below.
            mp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (mp == null) {
            return false;
        }
        mp.leftMargin = leftPx;
        mp.topMargin = topPx;
        mp.rightMargin = rightPx;
        mp.bottomMargin = bottomPx;
        // Writing the same object back triggers the relayout that changing its fields alone would
        // not.
        v.setLayoutParams(mp);
        return true;
    }

    public static boolean setMarginLeft(View v, int px){
        ViewGroup.MarginLayoutParams mp;
        try {
            // Uses the same cast and null handling as setMarginsAll; only the left margin changes,
            // and the other three keep their values.
            mp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (mp == null) {
            return false;
        }
        mp.leftMargin = px;
        v.setLayoutParams(mp);
        return true;
    }

    public static boolean setMarginTop(View v, int px){
        ViewGroup.MarginLayoutParams mp;
        try {
            mp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (mp == null) {
            return false;
        }
        mp.topMargin = px;
        v.setLayoutParams(mp);
        return true;
    }

    public static boolean setMarginRight(View v, int px){
        ViewGroup.MarginLayoutParams mp;
        try {
            mp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (mp == null) {
            return false;
        }
        mp.rightMargin = px;
        v.setLayoutParams(mp);
        return true;
    }

    public static boolean setMarginBottom(View v, int px){
        ViewGroup.MarginLayoutParams mp;
        try {
            mp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }
        if (mp == null) {
            return false;
        }
        mp.bottomMargin = px;
        v.setLayoutParams(mp);
        return true;
    }

    // =====================================================================
    // 内边距设置：传入已按屏幕适配过的 px
    // =====================================================================

    public static boolean setPaddingAll(View v, int leftPx, int topPx, int rightPx, int bottomPx) {
        if (v == null) {
            return false;
        }
        // Overwrites all four sides; the single-side setters below re-read the other three so that
        // only one side changes.
        v.setPadding(leftPx, topPx, rightPx, bottomPx);
        return true;
    }

    public static boolean setPaddingLeft(View v, int px){
        if (v == null) {
            return false;
        }
        v.setPadding(px, v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingTop(View v, int px){
        if (v == null) {
            return false;
        }
        v.setPadding(v.getPaddingLeft(), px, v.getPaddingRight(), v.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingRight(View v, int px){
        if (v == null) {
            return false;
        }
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), px, v.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingBottom(View v, int px){
        if (v == null) {
            return false;
        }
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), px);
        return true;
    }

    // =====================================================================
    // 文字：字号缩放
    // =====================================================================

    /**
     * 按 uniformScale 缩放 TextView 字号（getTextSize 与 setTextSize 均按 px 处理）。
     */
    public static boolean scaleTextSize(TextView tv) {
        if (tv == null) {
            return false;
        }
        // Each call multiplies the current size, so repeated calls compound: 30px at uniformScale
        // 1.2 becomes 36px, then 43.2px on a second call.
        float sp = tv.getTextSize();
        // getTextSize 返回的是 px，需要按当前 scale 缩放
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp * uniformScale);
        return true;
    }

    // =====================================================================
    // 命中判定
    // =====================================================================

    /**
     * 判断触摸点是否落在 View 的点击区域（getHitRect）内。
     */
    public static boolean isPointInView(View v, MotionEvent event){
        if (v == null) {
            return false;
        }
        Rect r = new Rect();
        // getHitRect reports bounds in the parent's coordinates, so the event's x and y must be in
        // that same space for the test to hold.
        v.getHitRect(r);
        Rect touchRect = new Rect();
        // Fractions of the touch point are dropped before the test.
        int px = (int) event.getX();
        int py = (int) event.getY();
        touchRect.left = touchRect.right = px;
        touchRect.top = touchRect.bottom = py;
        // The point becomes a zero-size rectangle, and Rect.intersects compares strictly, so only
        // interior points hit: with a hit rect of (0,0,100,50), (50,10) hits, while (0,10) and
        // (100,10) do not.
        return r.intersects(touchRect.left, touchRect.top, touchRect.right, touchRect.bottom);
    }

    // =====================================================================
    // 窗口可见区域
    // =====================================================================

    /**
     * 获取 Activity 窗口可见区域的 top。
     */
    public static  int getVisibleTop(Activity activity){
        Rect frame = new Rect();
        // The visible frame accounts for screen decorations such as the status bar, and its top is
        // given in screen coordinates.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    // =====================================================================
    // 基础缩放步骤
    // =====================================================================

    public static boolean applyScaleDefaults(View v, float widthFactor, float heightFactor) {
        // Only LayoutParams use the factors passed in. Padding and margins always use widthScale
        // and heightScale, and text always uses uniformScale, which is the difference from
        // scaleView.
        if (v == null) {
            return false;
        }
        // 1) LayoutParams（指定尺寸）
        scaleLayoutParams(v, widthFactor, heightFactor);
        // 2) Padding
        scaleByPadding(v);
        // 3) Margin
        scaleMarginsDefault(v);
        // 4) TextView 字号
        if (v instanceof TextView) {
            scaleTextSize((TextView) v);
        }
        return true;
    }

    /**
     * 递归缩放整个 View 树，每个节点都按传入系数缩放尺寸、内边距与边距。
     */
    public static boolean scaleViewTree(View v, float widthFactor, float heightFactor) {
        if (v == null) {
            return false;
        }
        // Unlike scaleTree, this skips the strict-tag check and applies the given factors to
        // padding and margins too.
        scaleView(v, widthFactor, heightFactor);
        if (!(v instanceof ViewGroup)) {
            return true;
        }
        ViewGroup group = (ViewGroup) v;
        for (int i = 0, count = group.getChildCount(); i < count; i++) {
            scaleViewTree(group.getChildAt(i), widthFactor, heightFactor);
        }
        return true;
    }

    /**
     * 按传入系数缩放单个 View 的尺寸、内边距与边距（不递归）。
     */
    public static boolean scaleView(View v, float widthFactor, float heightFactor) {
        if (v == null) {
            return false;
        }

        scaleLayoutParams(v, widthFactor, heightFactor);
        scalePadding(v, widthFactor, heightFactor);
        scaleMargins(v, widthFactor, heightFactor);
        if (v instanceof TextView) {
            // Text still uses uniformScale, not the factors passed in.
            scaleTextSize((TextView) v);
        }
        return true;
    }

    public static boolean scaleLayoutParams(View v, float widthFactor, float heightFactor) {
        if (v == null) {
            return false;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            // A missing LayoutParams is not treated as a failure: there is nothing to scale, so
            // true is returned.
            return true;
        }
        int newW = lp.width;
        int newH = lp.height;
        // MATCH_PARENT and WRAP_CONTENT are negative sentinels and must not be multiplied; only
        // explicit sizes, including 0, reach the scaling.
        if (newW != ViewGroup.LayoutParams.MATCH_PARENT && newW != ViewGroup.LayoutParams.WRAP_CONTENT) {
            int scaled = (int) (newW * widthFactor);
            // A result of 0 or 1 is discarded and the old size kept: width 1 at factor 0.6 stays
            // 1, while width 100 becomes 60. A zero factor therefore leaves fixed sizes unchanged.
            if (scaled > 1) {
                newW = scaled;
            }
        }
        if (newH != ViewGroup.LayoutParams.MATCH_PARENT && newH != ViewGroup.LayoutParams.WRAP_CONTENT) {
            int scaled = (int) (newH * heightFactor);
            if (scaled > 1) {
                newH = scaled;
            }
        }
        lp.width = newW;
        lp.height = newH;
        v.setLayoutParams(lp);
        return true;
    }

    public static boolean scalePadding(View v, float widthFactor, float heightFactor) {
        if (v == null) {
            return false;
        }
        // Each side is truncated with no lower bound, so a 1px padding at factor 0.9 becomes 0.
        int left = (int) (v.getPaddingLeft() * widthFactor);
        int top = (int) (v.getPaddingTop() * heightFactor);
        int right = (int) (v.getPaddingRight() * widthFactor);
        int bottom = (int) (v.getPaddingBottom() * heightFactor);
        v.setPadding(left, top, right, bottom);
        return true;
    }

    public static void scaleMargins(View v, float widthFactor, float heightFactor) {
        ViewGroup.MarginLayoutParams mp;
        try {
            // LayoutParams that are not MarginLayoutParams are skipped silently, and because the
            // method returns void, callers cannot tell this happened.
            mp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        } catch (ClassCastException e) {
            return;
        }
        if (mp == null) {
            return;
        }
        // Horizontal margins follow the width factor and vertical ones the height factor,
        // truncated: a 15px top margin at 1.3333 gives 19.9995, stored as 19.
        int left = (int) (mp.leftMargin * widthFactor);
        int top = (int) (mp.topMargin * heightFactor);
        int right = (int) (mp.rightMargin * widthFactor);
        int bottom = (int) (mp.bottomMargin * heightFactor);
        mp.setMargins(left, top, right, bottom);
        v.setLayoutParams(mp);
    }

    public static float scaleDimen(int dimenResId, float factor) {
        // getDimension returns device pixels as a float, so no rounding happens here.
        float px = getDimensionPx(dimenResId);
        return px * factor;
    }

    public static float getDimensionPx(int dimenResId) {
        return HHDriverApplication.getInstance().getResources().getDimension(dimenResId);
    }

    public static void scaleMarginsDefault(View v) {
        scaleMargins(v, widthScale, heightScale);
    }

    public static boolean scaleByPadding(View v) {
        return scalePadding(v, widthScale, heightScale);
    }

    /**
     * 根据屏幕宽高与设计稿长边/短边计算缩放系数。
     */
    public static void initScale() {
        int w = getScreenWidth();
        int h = getScreenHeight();
        // Without a usable size, all factors keep their previous values, which are 0 on the first
        // run.
        if (w == 0 || h == 0) {
            return;
        }
        // The screen's long side is always matched to DESIGN_WIDTH, so in portrait the design is
        // treated as rotated; a square screen falls into the portrait branch.
        int designWidth = w > h ? DESIGN_WIDTH : DESIGN_HEIGHT;
        int designHeight = w > h ? DESIGN_HEIGHT : DESIGN_WIDTH;
        widthScale = w / (float) designWidth;
        heightScale = h / (float) designHeight;
        float h_w = h / (float) w;
        // 1.6666666 is 1800/1080. A screen taller than the design ratio (portrait 1080x2400 gives
        // 2.22) takes widthScale, so content fits the narrower dimension. Otherwise the smaller of
        // the two scales is taken, so content never overflows either edge. For example, 2400x1080
        // gives a uniformScale of 1.0.
        if(h_w >= 1.6666666f || widthScale < heightScale){
            // As a further case, landscape 1920x1200 gives widthScale 1.067 and heightScale 1.111;
            // the ratio 0.625 is below the threshold, but widthScale is smaller, so 1.067 is used.
            uniformScale = widthScale;
        }else{
            uniformScale = heightScale;
        }
    }

    public static void initDensity() {
        DisplayMetrics dm = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        if (dm == null) {
            return;
        }
        // Only density is stored here; scaledDensity is read fresh by getScaledDensity and spToPx.
        density = dm.density;
    }

    public static void initRotation() {
        Display display = ((WindowManager) HHDriverApplication.getInstance().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        // getRotation returns one of the Surface.ROTATION_* constants (0 to 3) for the default
        // display, read once at initialization.
        screenRotation = display.getRotation();
    }

    // =====================================================================
    // 其他工具
    // =====================================================================

    /**
     * 获取屏幕分辨率字符串（宽*高，px）。
     */
    public static  String getScreenSizeString(){
        StringBuilder sb = new StringBuilder();
        // Formats width*height in pixels for the current orientation, for example 1080*2400.
        sb.append(getScreenWidth()).append("*").append(getScreenHeight());
        return sb.toString();
    }

    /**
     * 获取统一缩放系数。
     */
    public static float getUniformScale(){
        return uniformScale;
    }
    public static float scaleWidthDimen(int heightResId){
        // Same arithmetic as scaleDimenWidth: the dimen in device pixels times widthScale.
        return HHDriverApplication.getInstance().getResources().getDimension(heightResId)*widthScale;
    }
    public static float scaleHeightDimen(int heightResId){
        return HHDriverApplication.getInstance().getResources().getDimension(heightResId)*heightScale;
    }
    public static boolean scaleTextSize(TextView tv, int designedTextSizeResId) {
        if (tv == null) {
            return false;
        }
        // Sets an absolute size from the dimen times widthScale, so, unlike the one-argument
        // overload, repeated calls do not compound; the factor here is widthScale, not
        // uniformScale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, HHDriverApplication.getInstance().getResources().getDimension(designedTextSizeResId) * widthScale);
        return true;
    }

    /**
     * 对父布局的每个子 View 递归执行 scaleTreeByUniform（父 View 自身不缩放）。
     */
    public static boolean scaleChildrenUniform(View parent){
        if (parent == null) {
            return false;
        }
        if (!(parent instanceof ViewGroup)) {
            // A view with no children has nothing to scale, and this counts as success.
            return true;
        }
        ViewGroup group = (ViewGroup) parent;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            // Each child goes through scaleTree, so strict tags are still honoured below the
            // parent, while the parent's own size, padding and margins stay untouched.
            scaleTreeByUniform(child);
        }
        return true;
    }

    public static boolean setDesignWidth(View v, int designedWidthResId) {
        // Truncated like the other design setters; a view without LayoutParams takes its parent's
        // LayoutParams object, as in setViewHeight.
        float dpWidth = HHDriverApplication.getInstance().getResources().getDimension(designedWidthResId);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = ((View) v.getParent()).getLayoutParams();
        }
        if (lp == null) {
            return false;
        }
        lp.width = (int) (dpWidth * widthScale);
        v.setLayoutParams(lp);
        return true;
    }
    public static boolean setDesignHeight(View v, int designedHeightResId) {
        if (v == null) {
            return false;
        }
        float dpHeight = HHDriverApplication.getInstance().getResources().getDimension(designedHeightResId);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = ((View) v.getParent()).getLayoutParams();
        }
        if (lp == null) {
            return false;
        }
        // Height uses heightScale here, whereas setViewSizeFromDesign scales height by widthScale.
        lp.height = (int) (dpHeight * heightScale);
        v.setLayoutParams(lp);
        return true;
    }

    public static boolean setWidth(View v, int width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = ((View) v.getParent()).getLayoutParams();
        }
        if (lp == null) {
            return false;
        }
        // The width is written exactly as given, with no scaling.
        lp.width = width;
        v.setLayoutParams(lp);
        return true;
    }

    public static boolean scaleByWidthAndUniform(View v){
        // Fixed widths follow widthScale and fixed heights follow uniformScale, while padding,
        // margins and text still follow applyScaleDefaults.
        return applyScaleDefaults(v, widthScale, uniformScale);
    }

    public static  int scaleSize(int size){
        // Truncates: 33 at uniformScale 1.5 gives 49.5, returned as 49.
        return (int) (size * uniformScale);
    }

    public static final float HALF = 0.5f;
    /**
     * isStrictMode compares this against String.valueOf of a view's tag, so the tag must match
     * this text exactly, case included.
     */
    public static final String STRICT_MODE_TAG = "strict_mode";
}
