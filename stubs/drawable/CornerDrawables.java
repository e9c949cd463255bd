// Stand-in for the SDK's drawable.CornerDrawables: rounded backgrounds from a colour resource
// or shape (or a gradient of given colours); null when the resource is neither.
package drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class CornerDrawables {

    public static Drawable createRoundedDrawable(Context context, int resId, int radiusDp, String startColor, String endColor) {
        if (startColor != null && endColor != null) {
            try {
                return createRoundedColorDrawable(context, resId, radiusDp, Color.parseColor(startColor), Color.parseColor(endColor));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        GradientDrawable drawable;
        Integer color = colorOf(context, resId);
        if (color != null) {
            drawable = new GradientDrawable();
            drawable.setColor(color);
        } else {
            Drawable res = context.getResources().getDrawable(resId, context.getTheme());
            if (!(res instanceof GradientDrawable)) {
                return null;
            }
            drawable = (GradientDrawable) res.mutate();
        }
        drawable.setCornerRadius(radiusDp * context.getResources().getDisplayMetrics().density);
        return drawable;
    }

    public static Drawable createRoundedColorDrawable(Context context, int resId, int radiusDp, int startColor, int endColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        drawable.setCornerRadius(radiusDp * context.getResources().getDisplayMetrics().density);
        return drawable;
    }

    public static Drawable createDrawable(Context context, int resId, DrawableFactory factory) {
        return factory == null ? null : factory.create(context, resId);
    }

    private static Integer colorOf(Context context, int resId) {
        try {
            return context.getResources().getColor(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
