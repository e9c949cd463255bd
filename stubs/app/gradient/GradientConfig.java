// Stand-in for the UI SDK's gradient background builder (app.gradient.GradientConfig): a rounded,
// stroked gradient shape built as a DrawableFactory.
package app.gradient;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import drawable.DrawableFactory;

public final class GradientConfig {

    private GradientConfig() {
    }

    public static final class Builder {
        private int cornerRadiusDp;
        private int strokeColor;
        private int strokeWidthDp;
        private int startColor;
        private int endColor;
        private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;

        public Builder setCornerRadius(int dp) {
            cornerRadiusDp = dp;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(int dp) {
            strokeWidthDp = dp;
            return this;
        }

        public Builder setStartColor(int color) {
            startColor = color;
            return this;
        }

        public Builder setEndColor(int color) {
            endColor = color;
            return this;
        }

        public Builder setOrientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public DrawableFactory build() {
            final int radius = cornerRadiusDp;
            final int stroke = strokeWidthDp;
            final int strokeC = strokeColor;
            final int[] colors = {startColor, endColor};
            final GradientDrawable.Orientation o = orientation;
            return (Context context, int backgroundResId) -> {
                float density = context.getResources().getDisplayMetrics().density;
                GradientDrawable d = new GradientDrawable(o, colors);
                d.setCornerRadius(radius * density);
                d.setStroke(Math.round(stroke * density), strokeC);
                return d;
            };
        }
    }
}
