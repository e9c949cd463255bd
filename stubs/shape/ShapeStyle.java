// Stand-in for the UI SDK's shape builder (shape.ShapeStyle): a rounded, stroked shape filled from
// its solid colour to its gradient colour, built as a DrawableFactory.
package shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import drawable.DrawableFactory;

public final class ShapeStyle {

    private ShapeStyle() {
    }

    public static final class Builder {
        private int cornerRadiusDp;
        private int strokeColor;
        private int strokeWidthDp;
        private int solidColor;
        private int gradientColor;
        private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;

        public Builder cornerRadius(int dp) {
            cornerRadiusDp = dp;
            return this;
        }

        public Builder strokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder strokeWidth(int dp) {
            strokeWidthDp = dp;
            return this;
        }

        public Builder solidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder gradientColor(int color) {
            gradientColor = color;
            return this;
        }

        public Builder gradientOrientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public DrawableFactory build() {
            final int radius = cornerRadiusDp;
            final int stroke = strokeWidthDp;
            final int strokeC = strokeColor;
            final int[] colors = {solidColor, gradientColor};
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
