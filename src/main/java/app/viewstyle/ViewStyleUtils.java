/*
 * Sets backgrounds on Android views, using either a generated drawable or the plain resource
 * depending on the global CornerConfig switch. Each method does nothing when the view or its
 * context is null. When the switch is off, a method calls setBackgroundResource only if
 * defaultOnIllegal is true. When the switch is on, the corner methods map the radius type to a
 * radius (3 to 12, 2 to 8, 1 to 6, any other value to 0), and CornerDrawables builds the drawable.
 * If that drawable is null, the method again falls back to the raw resource only when
 * defaultOnIllegal is true.
 */
package app.viewstyle;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.CornerConfig;

import drawable.CornerDrawables;
import drawable.DrawableFactory;

/**
 * details: View风格
 */
public class ViewStyleUtils {

    /**
     * Radius type codes taken by the corner methods; a code outside 0 to 3 behaves like 0.
     */
    public static final int NULL_CORNER_RADIUS_TYPE = 0;

    public static final int SMALL_CORNER_RADIUS_TYPE = 1;

    public static final int MIDDLE_CORNER_RADIUS_TYPE = 2;

    public static final int BIG_CORNER_RADIUS_TYPE = 3;

    /**
     * Radius numbers passed unchanged to CornerDrawables for the small, middle and big types.
     */
    public static final int CORNER_RADIUS_6 = 6;

    public static final int CORNER_RADIUS_8 = 8;

    public static final int CORNER_RADIUS_12 = 12;

    /**
     * Passes null for both gradient strings, so only the resource and the radius shape the
     * drawable. Example: type 2 gives radius 8.
     */
    public static void setCornerBackground(View view, int backgroundResId, boolean defaultOnIllegal, int cornerRadiusType) {
        if (view == null || view.getContext() == null) {
            return;
        }
        // With the switch off no drawable is built, and if defaultOnIllegal is false the view
        // keeps its current background.
        if (!CornerConfig.getInstance().isEnabled()) {
            if (defaultOnIllegal) {
                view.setBackgroundResource(backgroundResId);
            }
            return;
        }

        // Starts at 0, so an unknown type such as 5 gets square corners, the same as
        // NULL_CORNER_RADIUS_TYPE.
        int cornerRadius = 0;
        if (cornerRadiusType == BIG_CORNER_RADIUS_TYPE) {
            cornerRadius = CORNER_RADIUS_12;
        } else if (cornerRadiusType == MIDDLE_CORNER_RADIUS_TYPE) {
            cornerRadius = CORNER_RADIUS_8;
        } else if (cornerRadiusType == SMALL_CORNER_RADIUS_TYPE) {
            cornerRadius = CORNER_RADIUS_6;
        } else if (cornerRadiusType == NULL_CORNER_RADIUS_TYPE) {
            cornerRadius = 0;
        }
        Drawable drawable = CornerDrawables.
                createRoundedDrawable(view.getContext(), backgroundResId, cornerRadius, null, null);

        if (drawable != null) {
            view.setBackground(drawable);
        } else if (defaultOnIllegal) {
            // This null-drawable fallback is the only one in the class that writes a log line
            // first.
            AppLog.getLogger().info( "ViewStyleUtils-setBackground drawable 为null时的兜底");
            view.setBackgroundResource(backgroundResId);
        }
    }

    /**
     * 通过Drawable工厂设置背景
     *
     * @param view             被设置背景的View
     * @param backgroundResId  背景资源类型
     * @param defaultOnIllegal 在没有开关的情况下是否setBackgroundResource
     * @param fac              Drawable工厂
     */
    public static void setDrawableBackground(View view, int backgroundResId, boolean defaultOnIllegal, DrawableFactory fac) {
        // Uses the supplied factory to shape the drawable instead of a radius type; the switch
        // check and fallbacks work as in setCornerBackground.
        if (view == null || view.getContext() == null) {
            return;
        }
        if (!CornerConfig.getInstance().isEnabled()) {
            if (defaultOnIllegal) {
                view.setBackgroundResource(backgroundResId);
            }
            return;
        }
        Drawable drawable = CornerDrawables.createDrawable(view.getContext(), backgroundResId, fac);
        if (drawable != null) {
            view.setBackground(drawable);
        } else if (defaultOnIllegal) {
            view.setBackgroundResource(backgroundResId);
        }
    }

    /**
     * Same flow as setCornerBackground, but sends int start and end colors to
     * createRoundedColorDrawable instead of null strings.
     */
    public static void setCornerBackgroundWithColors(View view, int backgroundResId, boolean defaultOnIllegal, int cornerRadiusType, int startColor, int endColor) {
        if (view == null || view.getContext() == null) {
            return;
        }
        if (CornerConfig.getInstance().isEnabled()) {
            int cornerRadius = 0;
            if (cornerRadiusType == BIG_CORNER_RADIUS_TYPE) {
                cornerRadius = CORNER_RADIUS_12;
            } else if (cornerRadiusType == MIDDLE_CORNER_RADIUS_TYPE) {
                cornerRadius = CORNER_RADIUS_8;
            } else if (cornerRadiusType == SMALL_CORNER_RADIUS_TYPE) {
                cornerRadius = CORNER_RADIUS_6;
            } else if (cornerRadiusType == NULL_CORNER_RADIUS_TYPE) {
                cornerRadius = 0;
            }
            Drawable drawable = CornerDrawables.createRoundedColorDrawable(view.getContext(), backgroundResId, cornerRadius, startColor, endColor);
            if (drawable != null) {
                view.setBackground(drawable);
            } else if (defaultOnIllegal) {
                view.setBackgroundResource(backgroundResId);
            }
            // Without this return, an enabled switch would fall through to the fallback below and
            // replace the generated drawable whenever defaultOnIllegal is true.
            return;
        }
        if (defaultOnIllegal) {
            view.setBackgroundResource(backgroundResId);
        }
    }

    /**
     * Calls the same createRoundedDrawable as setCornerBackground, passing the caller's color
     * strings in place of nulls. It uses if/else rather than an early return, with the same
     * results, and logs nothing on fallback.
     */
    public static void setCornerBackgroundWithStrings(View view, int backgroundResId, boolean defaultOnIllegal, int cornerRadiusType, String startColor, String endColor) {
        if (view == null || view.getContext() == null) {
            return;
        }
        if (CornerConfig.getInstance().isEnabled()) {
            int cornerRadius = 0;
            if (cornerRadiusType == BIG_CORNER_RADIUS_TYPE) {
                cornerRadius = CORNER_RADIUS_12;
            } else if (cornerRadiusType == MIDDLE_CORNER_RADIUS_TYPE) {
                cornerRadius = CORNER_RADIUS_8;
            } else if (cornerRadiusType == SMALL_CORNER_RADIUS_TYPE) {
                cornerRadius = CORNER_RADIUS_6;
            } else if (cornerRadiusType == NULL_CORNER_RADIUS_TYPE) {
                cornerRadius = 0;
            }
            Drawable drawable = CornerDrawables.createRoundedDrawable(view.getContext(), backgroundResId, cornerRadius, startColor, endColor);
            if (drawable != null) {
                view.setBackground(drawable);
            } else if (defaultOnIllegal) {
                view.setBackgroundResource(backgroundResId);
            }
        } else if (defaultOnIllegal) {
            view.setBackgroundResource(backgroundResId);
        }
    }
}
