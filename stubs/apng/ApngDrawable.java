// Stand-in for the animated-image library's APNG drawable.
package apng;

import frame.FrameAnimationDrawable;
import loader.ByteBufferProvider;

public class ApngDrawable extends FrameAnimationDrawable {
    public ApngDrawable(ByteBufferProvider provider) {
        super(provider);
    }
}
