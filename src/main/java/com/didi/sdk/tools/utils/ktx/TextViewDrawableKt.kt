package com.didi.sdk.tools.utils.ktx

import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * 设置TextView左侧的图标;
 * - 同时设置其Bounds，保证:
 * - imageResource.bounds == imageResource.intrinsicBounds
 *
 * @param resId 图标的资源Id;
 * @param padding 图标与文字之间的距离;
 */
fun TextView.setLeftDrawableRes(resId: Int, padding: Int = 0) =
    setLeftDrawable(getDrawable(resId), padding)

/**
 * 设置TextView左侧的图标;
 * - 同时设置其Bounds，保证:
 * - imageResource.bounds == imageResource.intrinsicBounds
 *
 * @param drawable 图标的资源Drawable;
 * @param padding 图标与文字之间的距离;
 */
fun TextView.setLeftDrawable(drawable: Drawable?, padding: Int = 0) {
    // setCompoundDrawables draws nothing for a drawable whose bounds were never set, so the
    // intrinsic size is applied first; a null drawable just clears the left slot.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    // This replaces all four slots, so any top, right or bottom drawable already on the view is
    // removed.
    setCompoundDrawables(drawable, null, null, null)
    compoundDrawablePadding = padding
}

/**
 * 设置TextView右侧的图标;
 * - 同时设置其Bounds，保证:
 * - imageResource.bounds == imageResource.intrinsicBounds
 *
 * @param resId 图标的资源Id;
 * @param padding 图标与文字之间的距离;
 */
fun TextView.setRightDrawableRes(resId: Int, padding: Int = 0) =
    setRightDrawable(getDrawable(resId), padding)

/**
 * 设置TextView右侧的图标;
 * - 同时设置其Bounds，保证:
 * - imageResource.bounds == imageResource.intrinsicBounds
 *
 * @param drawable 图标的资源Drawable;
 * @param padding 图标与文字之间的距离;
 */
fun TextView.setRightDrawable(drawable: Drawable?, padding: Int = 0) {
    // Same as the left variant: intrinsic bounds are needed before setCompoundDrawables, and the
    // other three slots are cleared.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    setCompoundDrawables(null, null, drawable, null)
    compoundDrawablePadding = padding
}

/**
 * 设置TextView右侧的图标;
 * - 同时设置其Bounds
 *
 * @param resId 图标的资源Id;
 * @param width 图标宽度
 * @param height 图标高度
 * @param padding 图标与文字之间的距离;
 */
fun TextView.setRightDrawableResWithSize(resId: Int, width: Int, height: Int, padding: Int = 0) =
    setRightDrawableWithSize(getDrawable(resId), width, height, padding)

/**
 * 设置左侧的图标;
 * - 同时设置其Bounds
 *
 * @param drawable 图标的资源Drawable;
 * @param width 图标宽度
 * @param height 图标高度
 * @param padding 图标与文字之间的距离;
 */
fun TextView.setLeftDrawableWithSize(drawable: Drawable?, width: Int, height: Int, padding: Int = 0) {
    // The given width and height override the intrinsic size, so the image is scaled to fit; a
    // zero for either makes it draw nothing.
    drawable?.setBounds(0, 0, width, height)
    setCompoundDrawables(drawable, null, null, null)
    compoundDrawablePadding = padding
}

/**
 * 设置左侧的图标;
 * - 同时设置其Bounds
 *
 * @param resId 图标的资源Id;
 * @param width 图标宽度
 * @param height 图标高度
 * @param padding 图标与文字之间的距离;
 */
fun TextView.setLeftDrawableResWithSize(resId: Int, width: Int, height: Int, padding: Int = 0) =
    setLeftDrawableWithSize(getDrawable(resId), width, height, padding)

/**
 * 设置右侧的图标;
 * - 同时设置其Bounds
 *
 * @param drawable 图标的资源Drawable;
 * @param width 图标宽度
 * @param height 图标高度
 * @param padding 图标与文字之间的距离;
 */
fun TextView.setRightDrawableWithSize(drawable: Drawable?, width: Int, height: Int, padding: Int = 0) {
    // Width and height are used as given, not converted with toPx, unlike the Bounds setters
    // below.
    drawable?.setBounds(0, 0, width, height)
    setCompoundDrawables(null, null, drawable, null)
    compoundDrawablePadding = padding
}

/**
 * 设置右侧图标的Bounds;
 *
 * @param width 图标宽度
 * @param height 图标高度
 */
fun TextView.setRightDrawableBounds(width: Float, height: Float = width) {
    // The existing drawables are passed back in so that only the right one changes; re-setting
    // them makes the view measure the new bounds again.
    setCompoundDrawables(
        compoundDrawables[0],
        compoundDrawables[1],
        compoundDrawables[2]?.apply {
            // Float sizes go through toPx here, while the WithSize setters take their Int sizes as
            // they are.
            setBounds(0, 0, width.toPx(), height.toPx())
        },
        compoundDrawables[3]
    )
}

/**
 * 设置左侧图标的Bounds;
 *
 * @param width 图标宽度
 * @param height 图标高度
 */
fun TextView.setLeftDrawableBounds(width: Float, height: Float = width) {
    // If there is no left drawable this does nothing except set the same drawables again.
    setCompoundDrawables(
        compoundDrawables[0]?.apply {
            setBounds(0, 0, width.toPx(), height.toPx())
        },
        compoundDrawables[1],
        compoundDrawables[2],
        compoundDrawables[3]
    )
}

/**
 * The start and end versions work on the relative slots, so in a right-to-left layout start is the
 * right side; index 0 is start and index 2 is end.
 */
fun TextView.setStartDrawableBounds(width: Float, height: Float = width) {
    setCompoundDrawablesRelative(
        compoundDrawablesRelative[0]?.apply {
            setBounds(0, 0, width.toPx(), height.toPx())
        },
        compoundDrawablesRelative[1],
        compoundDrawablesRelative[2],
        compoundDrawablesRelative[3]
    )
}

/**
 * Only the end drawable gets new bounds; a null end drawable stays null.
 */
fun TextView.setEndDrawableBounds(width: Float, height: Float = width) {
    setCompoundDrawablesRelative(
        compoundDrawablesRelative[0],
        compoundDrawablesRelative[1],
        compoundDrawablesRelative[2]?.apply {
            setBounds(0, 0, width.toPx(), height.toPx())
        },
        compoundDrawablesRelative[3]
    )
}
