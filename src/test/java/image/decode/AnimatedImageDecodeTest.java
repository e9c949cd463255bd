package image.decode;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import apng.ApngDrawable;

@RunWith(RobolectricTestRunner.class)
public class AnimatedImageDecodeTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void apngLoadedThroughGlideBecomesAnAnimatedDrawableUnlessDisabled() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        byte[] apng = apng();
        Future<Drawable> animated = Executors.newSingleThreadExecutor().submit(
                () -> Glide.with(app).load(apng).submit().get(20, TimeUnit.SECONDS));
        assertTrue(animated.get(30, TimeUnit.SECONDS) instanceof ApngDrawable);

        Future<Drawable> plain = Executors.newSingleThreadExecutor().submit(
                () -> Glide.with(app).load(apng).set(AnimationOptions.DISABLE_ANIMATION_APNG_DECODER, true)
                        .submit().get(20, TimeUnit.SECONDS));
        // With the APNG decoder switched off only Glide's bitmap decoders remain, and they cannot
        // read this frameless image.
        assertThrows(ExecutionException.class, () -> plain.get(30, TimeUnit.SECONDS));
    }

    /** A PNG signature, an IHDR chunk and the "acTL" chunk that marks an animated PNG. */
    private static byte[] apng() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[] {0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0});
        chunk(out, "acTL", new byte[] {0, 0, 0, 1, 0, 0, 0, 0});
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.write(new byte[] {(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        out.write(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, 4);
        out.write(data, 0, n);
        out.write(new byte[4], 0, 4);
    }
}
