// Stand-in for the animated-image library's animated WebP drawable.
package webp;

import frame.FrameAnimationDrawable;
import loader.ByteBufferProvider;

public class WebPDrawable extends FrameAnimationDrawable {
    public WebPDrawable(ByteBufferProvider provider) {
        super(provider);
    }
}
