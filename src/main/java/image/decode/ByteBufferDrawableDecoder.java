/*
 * Decodes an in-memory image buffer into an animated Drawable for Glide when its bytes are WebP or
 * APNG. handles() checks the disable flags in Options and sniffs the format. decode() sniffs
 * again, trying WebP before APNG, and wraps the chosen drawable in a resource that reports the
 * buffer's limit as its size and stops the animation on recycle. Both drawable types read through
 * a provider that hands back this same buffer, rewound.
 */
package image.decode;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.huaxiaozhu.bucket.apng.decode.APNGParser;
import com.huaxiaozhu.bucket.webp.decode.WebPParser;

import app.bubble.ByteBufferDataSource;
import loader.ByteBufferProvider;
import frame.FrameAnimationDrawable;
import apng.ApngDrawable;
import webp.WebPDrawable;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferDrawableDecoder implements ResourceDecoder<ByteBuffer, Drawable> {

    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull final ByteBuffer byteBuffer,
            int width, int height, @NonNull Options options
    ) throws IOException {
        // Each call resets position to 0, so every reader starts from the first byte whatever an
        // earlier read left behind.
        ByteBufferProvider byteBufferProvider = new ByteBufferProvider() {
            @Override
            public ByteBuffer getByteBuffer() {
                // Rewind the shared buffer before each use.
                ((Buffer) byteBuffer).position(0);
                return byteBuffer;
            }
        };
        final FrameAnimationDrawable drawable;
        if (WebPParser.isWebP(new ByteBufferDataSource(byteBuffer))) {
            drawable = new WebPDrawable(byteBufferProvider);
        } else if (APNGParser.isAPNG(new ByteBufferDataSource(byteBuffer))){
            drawable = new ApngDrawable(byteBufferProvider);
        } else {
            // Neither format matched, so null tells Glide this decoder produced nothing.
            return null;
        }
        return new DrawableResource<Drawable>(drawable) {

            @NonNull
            @Override
            public Class<Drawable> getResourceClass() {
                return Drawable.class;
            }

            @Override
            public int getSize() {
                // Size is the byte count up to the limit, e.g. a 40000-byte buffer reports 40000.
                return byteBuffer.limit();
            }

            @Override
            public void recycle() {
                ((FrameAnimationDrawable) drawable).stop();
            }
        };
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) {
        return (!options.get(AnimationOptions.DISABLE_ANIMATION_WEBP_DECODER) &&
                WebPParser.isWebP(new ByteBufferDataSource(source))) ||
                (!options.get(AnimationOptions.DISABLE_ANIMATION_APNG_DECODER) &&
                        APNGParser.isAPNG(new ByteBufferDataSource(source)));
    }
}
