package image.decode;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Puts the animated WebP / APNG decoders ahead of Glide's own (declared in the manifest as a
 * "GlideModule" meta-data entry).
 */
@SuppressWarnings("deprecation")
public class AnimationGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        ByteBufferDrawableDecoder byteBufferDecoder = new ByteBufferDrawableDecoder();
        registry.prepend(ByteBuffer.class, Drawable.class, byteBufferDecoder);
        registry.prepend(InputStream.class, Drawable.class, new StreamDrawableDecoder(byteBufferDecoder));
    }
}
