package image.decode;

import com.bumptech.glide.load.Option;

/**
 * Per-request switches that turn the animated WebP / APNG decoders off.
 */
public final class AnimationOptions {
    public static final Option<Boolean> DISABLE_ANIMATION_WEBP_DECODER =
            Option.memory("image.decode.AnimationOptions.DisableWebP", false);
    public static final Option<Boolean> DISABLE_ANIMATION_APNG_DECODER =
            Option.memory("image.decode.AnimationOptions.DisableApng", false);

    private AnimationOptions() {
    }
}
