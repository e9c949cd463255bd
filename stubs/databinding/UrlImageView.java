// Stand-in for the widget library's network image view used by the state-detection layouts: loadImage(url) via Glide.
package databinding;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class UrlImageView extends ImageView {
    public UrlImageView(Context context) {
        super(context);
    }

    public void loadImage(String url) {
        if (url == null || url.isEmpty()) {
            setImageDrawable(null);
            return;
        }
        Glide.with(this).load(url).into(this);
    }
}
