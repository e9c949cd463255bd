/*
 * Scales Android views from a 1080x1800 design canvas to the real screen. The static initializer
 * reads the system display metrics once and stores widthScale, heightScale and minScale. Every
 * scaling method reads these shared ratios. Single-view helpers scale size, padding, margins and
 * text. The tree walkers apply them recursively down a ViewGroup, and switch a whole subtree to
 * minScale when a view's tag reads "strict_mode". The class also offers dp/sp/px conversion, raw
 * layout-param setters, a touch hit test, and orientation and rotation queries.
 */
package com.didi.sdk.tools.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import com.peltelin.driver.util.SystemServiceUtil;

public final class ViewScaleUtils {
    /**
     * Added before the int cast so that positive results round to the nearest pixel. For example,
     * 1.3 dp at density 3.0 gives 3.9 + 0.5 = 4.4, which becomes 4 rather than a truncated 3.
     */
    public static final float ROUNDING_OFFSET = 0.5f;
    /**
     * initDensity overwrites this from the system display metrics at class load. It keeps 1.0 only
     * when those metrics are null.
     */
    public static float density = 1.0f;
    /**
     * isStrictMode compares this with String.valueOf(view.getTag()), so any tag object whose
     * string form equals it also matches.
     */
    public static final String strictModeTag = "strict_mode";
    public static final String marker = "c";

    /**
     * These are the design canvas sides. initScale maps the short side to the screen's smaller
     * dimension, so the canvas follows the orientation.
     */
    public static final int designLongSide = 1800;
    public static final int designShortSide = 1080;

    /**
     * initScale writes these three ratios and all scaling methods read them. If the screen size
     * reads as 0 on the first call, they stay at their default 0, and every scaled size, padding,
     * margin and text size then becomes 0.
     */
    public static float widthScale;
    public static float heightScale;
    public static float minScale;
    /**
     * A value of -1 means no rotation has been read yet. getDisplayRotation fills this once.
     * getRotation2 returns -1 until that has happened.
     */
    public static int cachedRotation = -1;

    static {
        // This runs once, at class load, so the ratios describe the screen at that moment. Nothing
        // shown here refreshes them after a rotation unless initScale is called again.
        initScale();
        initDensity();
    }

    /**
     * d == device independent pixel
     */
    public static int dpToPx(float dpValue) {
        // Uses the system Resources, so this is the default display density, not a Context's. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + ROUNDING_OFFSET);
    }

    public static int spToPx(float dpValue) {
        // scaledDensity includes the user's font scale, so the argument is treated as sp. For
        // example, 14 at scaledDensity 3.0 gives 42.5, which becomes 42.
        final float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (dpValue * scale + ROUNDING_OFFSET);
    }

    public static int pxToDp(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // No rounding offset is added here, so the result truncates. For example, 100 px at
        // density 2.75 gives 36.36, which becomes 36.
        return (int) (pxValue / scale);
    }

    /**
     * 初始化屏幕的宽高缩放比：widthScale, heightScale
     */
    public static void initScale() {
        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();
        // Returning early leaves the ratios as they were: 0 on the first call, or the previous
        // screen's values on a later one.
        if (screenWidth == 0 || screenHeight == 0) {
            return;
        }
        // 1080 * 1800
        int designWidth;
        int designHeight;
        // 竖屏
        if (screenWidth <= screenHeight) {
            designWidth = designShortSide;
            designHeight = designLongSide;
        }
        // 横屏
        else {
            designWidth = designLongSide;
            designHeight = designShortSide;
        }
        // For example, portrait 1440x2560 gives widthScale 1440/1080 = 1.333 and heightScale
        // 2560/1800 = 1.422. Landscape 2560x1440 uses the 1800x1080 canvas, giving widthScale
        // 1.422 and heightScale 1.333.
        widthScale = 1f * screenWidth / designWidth;
        heightScale = 1f * screenHeight / designHeight;
        // Design ratio is 1800/1080 = 5/3. A screen with a smaller height/width ratio than that is
        // relatively wider, so height is the limiting side and heightScale is chosen. Example:
        // 1440x2160 gives ratio 1.5, widthScale 1.333 and heightScale 1.2, so minScale is 1.2.
        // 1080x1920 gives ratio 1.78, so minScale is widthScale 1.0. In landscape the smaller of
        // the two scales is chosen likewise.
        minScale = Math.min(widthScale, heightScale);
    }

    /**
     * 初始化屏幕的密度缩放比：density
     */
    public static void initDensity() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        if (displayMetrics == null) {
            return;
        }
        density = displayMetrics.density;
    }


    /**
     * 设置view的宽高
     *
     * @param view
     * @param widthId
     * @param heightId
     * @return
     */
    public static boolean setSizeFromDimen(View view, int widthId, int heightId) {
        Resources res = view.getContext().getResources();
        // getDimension already returns pixels at the current density. The code multiplies both
        // sides by widthScale, so the dimen pair keeps its proportion.
        float width = res.getDimension(widthId);
        float height = res.getDimension(heightId);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without params of its own takes its parent's.
        if (params == null) {
            // A view without a parent would fail on this cast.
            params = ((View) view.getParent()).getLayoutParams();
        }

        if (params == null) {
            return false;
        }

        // The int cast truncates. For example, 100 px * 1.333 = 133.3, which becomes 133.
        params.width = (int) (width * widthScale);
        params.height = (int) (height * widthScale);
        view.setLayoutParams(params);

        return true;
    }

    /**
     * 设置view 的高，ps：设置前确保layoutParams != null，否则不生效
     *
     * @param v
     * @param height
     * @return
     */
    public static boolean setHeight(View v, int height) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // A view without params of its own takes its parent's.
        if (params == null) {
            params = ((View) v.getParent()).getLayoutParams();
        }

        if (params == null) {
            return false;
        }
        // The value is applied in pixels without scaling. The negative MATCH_PARENT and
        // WRAP_CONTENT constants pass through as they are.
        params.height = height;
        v.setLayoutParams(params);

        return true;
    }

    /**
     * 从dimen获取高度，按屏幕高度缩放后设置给view
     */
    public static boolean setHeightFromDimen(View v, int heightId) {
        // Only this setter and the padding and text helpers check for a null view. The other
        // setters dereference it immediately.
        if (v == null) {
            return false;
        }

        float heightFactor = v.getContext().getResources().getDimension(heightId);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // A view without params of its own takes its parent's.
        if (params == null) {
            params = ((View) v.getParent()).getLayoutParams();
        }

        if (params == null) {
            return false;
        }

        // The height dimen is scaled by heightScale, while setWidthFromDimen and
        // setTextSizeFromDimen use widthScale.
        params.height = (int) (heightFactor * heightScale);
        v.setLayoutParams(params);

        return true;
    }

    public static int getLayoutHeight(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();

        if (params == null) {
            return 0;
        }

        // The raw LayoutParams value is returned, which can be -1 or -2 for match or wrap. A view
        // with no params also returns 0, indistinguishable from an explicit 0 height.
        return params.height;
    }

    public static int getLayoutWidth(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();

        if (params == null) {
            return 0;
        }

        // The same rules as getLayoutHeight apply: the match and wrap constants come back as they
        // are, and 0 is returned when there are no params.
        return params.width;
    }

    /**
     * 设置view的宽高
     *
     * @param v
     * @param width
     * @param height
     * @return
     */
    public static boolean setSize(View v, int width, int height) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // A view without params of its own takes its parent's.
        if (params == null) {
            params = ((View) v.getParent()).getLayoutParams();
        }

        if (params == null) {
            return false;
        }

        // Both values are applied in pixels as given, with no scaling.
        params.width = width;
        params.height = height;
        v.setLayoutParams(params);

        return true;
    }

    /**
     * 设置view的宽
     *
     * @param v
     * @param width
     */
    public static boolean setWidth(View v, int width) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // A view without params of its own takes its parent's.
        if (params == null) {
            params = ((View) v.getParent()).getLayoutParams();
        }

        if (params == null) {
            return false;
        }

        params.width = width;
        v.setLayoutParams(params);

        return true;
    }

    /**
     * 设置view的宽
     *
     * @param v
     * @param width
     */
    public static boolean setWidthFromDimen(View v, int width) {
        // The parameter named width is a dimen resource id, resolved to pixels before it is
        // multiplied by widthScale.
        float widthFactor = v.getContext().getResources().getDimension(width);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // A view without params of its own takes its parent's.
        if (params == null) {
            params = ((View) v.getParent()).getLayoutParams();
        }

        if (params == null) {
            return false;
        }

        params.width = (int) (widthFactor * widthScale);
        v.setLayoutParams(params);

        return true;
    }

    public static boolean setLeftMargin(View v, int margin) {
        ViewGroup.MarginLayoutParams params;
        try {
            // The cast throws for params that are not MarginLayoutParams, which is reported as
            // false. A null cast succeeds and is caught by the null check below.
            params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }

        if (params == null) {
            return false;
        }

        // The margin is taken as unscaled pixels. Passing the same params back to setLayoutParams
        // is what makes the view lay out again.
        params.leftMargin = margin;
        v.setLayoutParams(params);

        return true;
    }

    public static boolean setTopMargin(View v, int margin) {
        ViewGroup.MarginLayoutParams params;
        try {
            // This follows the same cast and null rules as setLeftMargin.
            params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }

        if (params == null) {
            return false;
        }

        params.topMargin = margin;
        v.setLayoutParams(params);

        return true;
    }

    public static boolean setRightMargin(View v, int margin) {
        ViewGroup.MarginLayoutParams params;
        // This follows the same cast and null rules as setLeftMargin.
        try {
            params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }

        if (params == null) {
            return false;
        }

        params.rightMargin = margin;
        v.setLayoutParams(params);
        return true;
    }

    public static boolean setBottomMargin(View v, int margin) {
        ViewGroup.MarginLayoutParams params;
        // This follows the same cast and null rules as setLeftMargin.
        try {
            params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }

        if (params == null) {
            return false;
        }

        params.bottomMargin = margin;
        v.setLayoutParams(params);
        return true;
    }

    public static boolean setMargins(View v, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        ViewGroup.MarginLayoutParams params;
        try {
            params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        } catch (ClassCastException e) {
            return false;
        }

        if (params == null) {
            return false;
        }

        // All four margins are written before one setLayoutParams call, so a single layout request
        // covers them.
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        params.rightMargin = rightMargin;
        params.bottomMargin = bottomMargin;
        v.setLayoutParams(params);

        return true;
    }

    public static boolean setPaddings(View v, int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        if (v == null) {
            return false;
        }

        // All four padding values replace the current ones, in pixels.
        v.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        return true;
    }

    public static boolean setPaddingLeft(View v, int leftPadding) {
        if (v == null) {
            return false;
        }

        // The other three sides are reread from the view so that only the left padding changes.
        // The three setters below work the same way for their own side.
        v.setPadding(leftPadding, v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingTop(View v, int topPadding) {
        if (v == null) {
            return false;
        }

        v.setPadding(v.getPaddingLeft(), topPadding, v.getPaddingRight(), v.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingRight(View v, int rightPadding) {
        if (v == null) {
            return false;
        }

        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), rightPadding, v.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingBottom(View v, int bottomPadding) {
        if (v == null) {
            return false;
        }

        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomPadding);
        return true;
    }

    /**
     * 从dimen获取字体大小设置给控件，根据设备屏幕宽度调整字体大小
     *
     * @param v
     * @param resId
     * @return
     */
    public static boolean setTextSizeFromDimen(TextView v, int resId) {
        if (v == null) {
            return false;
        }

        float size = v.getContext().getResources().getDimension(resId);
        // COMPLEX_UNIT_PX stops the already-resolved pixel size from being multiplied by density a
        // second time. For example, a 42 px dimen at widthScale 1.333 gives 56 px.
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * widthScale);
        return true;
    }

    public static boolean scaleTextSize(TextView v) {
        if (v == null) {
            return false;
        }

        // This multiplies the current size, so repeated calls compound. Two calls at minScale 1.2
        // make the text 1.44 times its original size.
        v.setTextSize(TypedValue.COMPLEX_UNIT_PX, v.getTextSize() * minScale);
        return true;
    }

    public static float getDimension2(Context context, int resId) {
        // Returns resource pixels with no screen ratio applied. getScaledDimension builds on this.
        return context.getResources().getDimension(resId);
    }

    /**
     * 获取按屏幕宽度缩放后的尺寸
     *
     * @param context 上下文
     * @param resId   资源id
     * @return 返回结果
     */
    public static float getWidthScaledDimension(Context context, int resId) {
        return getScaledDimension(context, resId, widthScale);
    }

    public static float getHeightDimension(Context context, int resId) {
        return getScaledDimension(context, resId, heightScale);
    }

    public static float getMinScaledDimension(Context context, int resId) {
        return getScaledDimension(context, resId, minScale);
    }

    public static float getRawWidthDimension(Context context, int resId) {
        // This gives the same product as getWidthScaledDimension, computed directly.
        return context.getResources().getDimension(resId) * widthScale;
    }

    public static float getRawHeightDimension(Context context, int resId) {
        return context.getResources().getDimension(resId) * heightScale;
    }

    public static float getMinScale() {
        return minScale;
    }

    /**
     * 获取按指定系数缩放后的尺寸
     *
     * @param context 上下文
     * @param resId   资源id
     * @param scale   设置的缩放系数
     * @return 返回结果
     */
    public static float getScaledDimension(Context context, int resId, float scale) {
        return getDimension2(context, resId) * scale;
    }


    /**
     * 获取按minScale缩放后的像素值
     *
     * @param sourcePixel 原像素值
     * @return 结果
     */
    public static int scalePixel(int sourcePixel) {
        // The result truncates. For example, 15 * 1.2 = 18 and 100 * 1.2 = 120, but 7 * 1.2 = 8.4
        // becomes 8.
        return (int) (sourcePixel * minScale);
    }

    /**
     * 获取屏幕宽度
     *
     * @return 宽度值
     */
    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        if (displayMetrics == null) {
            return 0;
        }
        return displayMetrics.widthPixels;
    }

    /**
     * 获取高度值
     *
     * @return 高度值
     */
    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        if (displayMetrics == null) {
            return 0;
        }
        return displayMetrics.heightPixels;
    }

    /**
     * 获取屏幕尺寸
     *
     * @return 屏幕尺寸 1080*1800
     */
    public static String getScreenSizeString() {
        // The format is width*height, such as "1080*1920", from the same metrics initScale reads.
        return "" + getScreenWidth() + "*" + getScreenHeight();
    }

    /**
     * 设置view按指定比例缩放自身的大小、padding、margin及字体
     *
     * @param view
     * @param scaleX x轴缩放比例
     * @param scaleY y轴缩放比例
     */
    public static boolean scaleViewSelf(View view, float scaleX, float scaleY) {
        if (view == null) return false;

        // Size, paddings and margins use the given scaleX and scaleY. The text always uses
        // minScale, whatever was passed.
        scaleViewSize(view, scaleX, scaleY);
        scalePaddings(view, scaleX, scaleY);
        scaleMargins(view, scaleX, scaleY);

        if (view instanceof TextView) {
            scaleTextSize((TextView) view);
        }

        return true;
    }


    public static void scaleMargins(View view, float scaleX, float scaleY) {
        ViewGroup.MarginLayoutParams params;
        try {
            params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // The null check sits inside the try. Params that are not MarginLayoutParams leave the
            // margins untouched.
            if (params == null) return;
        } catch (ClassCastException e) {
            return;
        }

        // Each side truncates on its own. For example, a 15 px left margin at 1.333 gives 19.995,
        // which becomes 19. Repeated calls keep compounding.
        params.setMargins((int)(params.leftMargin * scaleX), (int)(params.topMargin * scaleY),
                (int)(params.rightMargin * scaleX), (int)(params.bottomMargin * scaleY));
        view.setLayoutParams(params);
    }

    /**
     * 设置view全适配屏幕
     * @param view 需缩放的view
     * @param scaleX x轴缩放比例
     * @param scaleY y轴缩放比例
     */
    public static boolean scaleViewFull(View view, float scaleX, float scaleY) {
        if (view == null) return false;

        // Only the size uses scaleX and scaleY here. Padding and margins always use widthScale and
        // heightScale, and text uses minScale.
        scaleViewSize(view, scaleX, scaleY);
        scalePaddingFull(view);
        scaleMarginsFull(view);

        if (view instanceof TextView) {
            scaleTextSize((TextView) view);
        }

        return true;
    }

    public static boolean scaleViewSize(View view, float scaleX, float scaleY) {
        if (view == null) return false;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            int width = params.width;
            int height = params.height;

            // MATCH_PARENT and WRAP_CONTENT are negative sentinels and are left alone, so only
            // fixed pixel sizes change. For example, 48 * 1.5 = 72.
            if (width != ViewGroup.LayoutParams.MATCH_PARENT && width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                int scaleWidth = (int) (width * scaleX);
                // A result of 0 or 1 is discarded, so the old size stays. A 0 width stays 0, and a
                // width of 3 at scale 0.5 stays 3.
                if (scaleWidth > 1) {
                    params.width = scaleWidth;
                }
            }

            if (height != ViewGroup.LayoutParams.MATCH_PARENT && height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                int scaleHeight = (int) (height * scaleY);
                if (scaleHeight > 1) {
                    params.height = scaleHeight;
                }
            }

            // setLayoutParams is called even when neither side changed, for example when both are
            // MATCH_PARENT.
            view.setLayoutParams(params);
        }

        return true;
    }

    public static boolean scalePaddings(View view, float scaleX, float scaleY) {
        if (view == null) return false;

        // Horizontal sides use scaleX and vertical sides use scaleY, and each truncates. Like the
        // other scalers, calling this twice on one view scales it twice.
        view.setPadding(
                (int) (view.getPaddingLeft() * scaleX),
                (int) (view.getPaddingTop() * scaleY),
                (int) (view.getPaddingRight() * scaleX),
                (int) (view.getPaddingBottom() * scaleY));

        return true;
    }

    public static void scaleMarginsFull(View view) {
        scaleMargins(view, widthScale, heightScale);
    }

    public static boolean scalePaddingFull(View view) {
        return scalePaddings(view, widthScale, heightScale);
    }

    /**
     * widthScale on both axes keeps the view's aspect ratio, but padding and margins still use
     * widthScale and heightScale inside scaleViewFull.
     */
    public static boolean scaleViewFullByWidth(View view) {
        return scaleViewFull(view, widthScale, widthScale);
    }

    public static boolean scaleViewFullByWidthHeight(View view) {
        return scaleViewFull(view, widthScale, heightScale);
    }

    public static boolean scaleViewFullByWidthMin(View view) {
        return scaleViewFull(view, widthScale, minScale);
    }

    public static boolean scaleViewTree(View view, float scaleX, float scaleY) {
        if (view == null) return false;

        // A strict-mode view hands its whole subtree to scaleViewTreeAll at minScale. Descendants
        // there are not rechecked for the tag, and the normal recursion stops at this view.
        if (isStrictMode(view)) {
            return scaleViewTreeAll(view, minScale, minScale);
        }

        // The parent is scaled before its children. Each child is checked for the strict tag on
        // its own, so a strict subtree can sit anywhere below.
        scaleViewFull(view, scaleX, scaleY);

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int size = vg.getChildCount();
            for (int i = 0; i < size; i++) {
                scaleViewTree(vg.getChildAt(i), scaleX, scaleY);
            }
        }

        return true;
    }

    public static boolean scaleViewTreeAll(View view, float scaleX, float scaleY) {
        if (view == null) return false;

        // Unlike scaleViewTree, this uses the given scales for padding and margins too, through
        // scaleViewSelf.
        scaleViewSelf(view, scaleX, scaleY);

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int size = vg.getChildCount();
            for (int i = 0; i < size; i++) {
                scaleViewTreeAll(vg.getChildAt(i), scaleX, scaleY);
            }
        }

        return true;
    }

    public static boolean scaleViewTreeByHeight(View view) {
        // Equal scales on both axes keep sizes proportional. Padding and margins still follow
        // widthScale and heightScale through scaleViewFull.
        return scaleViewTree(view, heightScale, heightScale);
    }


    public static boolean scaleViewTreeByMin(View view) {
        return scaleViewTree(view, minScale, minScale);
    }

    public static boolean scaleViewTreeByWidthHeight(View view) {
        return scaleViewTree(view, widthScale, heightScale);
    }

    public static boolean scaleChildrenByMin(View view) {
        if (view == null) return false;

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int size = vg.getChildCount();
            for (int i = 0; i < size; i++) {
                // Only the children are scaled; the view itself is not. A non-ViewGroup changes
                // nothing and still returns true.
                scaleViewTreeByMin(vg.getChildAt(i));
            }
        }

        return true;
    }

    public static boolean isStrictMode(View view) {
        Object tags = view.getTag();
        if (tags == null) return false;

        // A tag of any type is turned into a string first, so a tag whose toString is
        // "strict_mode" counts.
        return strictModeTag.equals(String.valueOf(tags));
    }


    /**
     * 判断点击事件是否在view内
     * @param view view
     * @param event MotionEvent
     * @return {@code true} 在view内，{@code false}不在view内
     */
    public static boolean isTouchInView(View view, MotionEvent event) {
        if (view == null) return false;

        Rect outRect = new Rect();
        // getHitRect gives the view's bounds in its parent's coordinates. event.getX and getY are
        // relative to the view that received the event, so the test lines up when that view is the
        // parent.
        view.getHitRect(outRect);
        Rect rect = new Rect();
        int x = (int) event.getX();
        int y = (int) event.getY();
        rect.left = rect.right = x;
        rect.top = rect.bottom = y;
        // Rect.intersects uses strict comparisons, so a point on the left or top edge does not
        // count. With bounds 0..100, x = 0 gives false and x = 50 gives true.
        return outRect.intersects(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * 判断是否横屏
     * @return {@code true} 横屏，{@code false}竖屏
     */
    public static boolean isLandscape() {
        // This reads the system configuration, not a particular Activity's.
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns the current rotation of the display.
     *
     * @param context the context for resolving the display
     */
    public static int getDisplayRotation(Context context) {
        // -1 means the rotation has not been read yet
        if (cachedRotation == -1) {
            // Only the first call uses the context. Every later call returns that first reading,
            // whatever context is passed.
            WindowManager wm = (WindowManager) SystemServiceUtil.getSystemService(context, Context.WINDOW_SERVICE);
            cachedRotation = wm.getDefaultDisplay().getRotation();
        }

        return cachedRotation;
    }

    public static int getRotation2() {
        return cachedRotation;
    }

    public static float getScaledDensity() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        if (displayMetrics == null) {
            // The fallback of 1.0 matches the default of density when metrics are missing.
            return 1.0f;
        }
        return displayMetrics.scaledDensity;
    }
}
