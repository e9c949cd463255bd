// Stand-in for the UI SDK's shape builder (shape.ShapeStyle): a rounded, stroked shape filled from
// its solid colour to its gradient colour, built as a DrawableFactory. The same shape as
// app.gradient.GradientConfig under the SDK's other member names, so it builds through that one.
package shape;

import android.graphics.drawable.GradientDrawable;

import app.gradient.GradientConfig;
import drawable.DrawableFactory;

public final class ShapeStyle {

    private ShapeStyle() {
    }

    public static final class Builder {
        private final GradientConfig.Builder shape = new GradientConfig.Builder();

        public Builder cornerRadius(int dp) {
            shape.setCornerRadius(dp);
            return this;
        }

        public Builder strokeColor(int color) {
            shape.setStrokeColor(color);
            return this;
        }

        public Builder strokeWidth(int dp) {
            shape.setStrokeWidth(dp);
            return this;
        }

        public Builder solidColor(int color) {
            shape.setStartColor(color);
            return this;
        }

        public Builder gradientColor(int color) {
            shape.setEndColor(color);
            return this;
        }

        public Builder gradientOrientation(GradientDrawable.Orientation orientation) {
            shape.setOrientation(orientation);
            return this;
        }

        public DrawableFactory build() {
            return shape.build();
        }
    }
}
