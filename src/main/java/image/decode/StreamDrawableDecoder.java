/*
 * Turns an InputStream into a ByteBuffer and passes it to the ByteBuffer decoder given to the
 * constructor, so stream sources reuse the same WebP/APNG decoding. handles() applies the same
 * option flags and format sniffing as the ByteBuffer decoder, reading from the stream itself.
 */
package image.decode;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.huaxiaozhu.bucket.apng.decode.APNGParser;
import com.huaxiaozhu.bucket.webp.decode.WebPParser;

import app.bubble.InputStreamDataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class StreamDrawableDecoder implements ResourceDecoder<InputStream, Drawable> {
    public final ResourceDecoder<ByteBuffer, Drawable> byteBufferDecoder;
    public StreamDrawableDecoder(ResourceDecoder<ByteBuffer, Drawable> byteBufferDecoder) {
        this.byteBufferDecoder = byteBufferDecoder;
    }

    /**
     * Copies the whole stream into memory in 16 KiB chunks; an IOException mid-read returns null
     * instead of partial data.
     */
    public static byte[] readStreamToBytes(InputStream is) {
        ByteArrayOutputStream os = new ByteArrayOutputStream(1024 * 16);
        byte[] buff = new byte[1024 * 16];
        int len;
        try {
            // read returns -1 only at end of stream, so e.g. a 40 KiB stream could take reads of
            // 16, 16 and 8 KiB before that.
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            return null;
        }
        return os.toByteArray();
    }

    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        byte[] data = readStreamToBytes(source);
        // A failed read ends decoding with null rather than an exception.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteBufferDecoder.decode(byteBuffer, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        return (!options.get(AnimationOptions.DISABLE_ANIMATION_WEBP_DECODER) &&
                WebPParser.isWebP(new InputStreamDataSource(source))) ||
                (!options.get(AnimationOptions.DISABLE_ANIMATION_APNG_DECODER) &&
                        APNGParser.isAPNG(new InputStreamDataSource(source)));
    }
}
