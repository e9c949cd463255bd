// Stand-in for the SDK's drawable.DrawableFactory: builds a background from a resource.
package drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface DrawableFactory {
    Drawable create(Context context, int backgroundResId);
}
