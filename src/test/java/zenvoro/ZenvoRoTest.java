package zenvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import glidetarget.GlideTargetWrapper;
import server.NetHandlers;

@RunWith(RobolectricTestRunner.class)
public class ZenvoRoTest {

    private static void until(AtomicReference<?> ref) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (ref.get() == null && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsFileThroughRegisteredProvider() {
        final AtomicReference<File> file = new AtomicReference<>();
        ZenvoRo.withContext(RuntimeEnvironment.getApplication()).asFile()
                .load(NetHandlers.filesBase() + NetHandlers.APK_PATH)
                .into(new GlideTargetWrapper<File>() {
                    @Override
                    public void onResourceReady(File resource) {
                        file.set(resource);
                    }
                });
        until(file);
        assertNotNull(file.get());
        assertEquals(NetHandlers.APK.length, file.get().length());
    }

    @Test
    public void missingImageReportsFailure() {
        final AtomicReference<Throwable> error = new AtomicReference<>();
        ZenvoRo.withContext(RuntimeEnvironment.getApplication()).asBitmap()
                .load(NetHandlers.filesBase() + "/no-such-image.png")
                .into(new GlideTargetWrapper<android.graphics.Bitmap>() {
                    @Override
                    public void onResourceReady(android.graphics.Bitmap resource) {
                    }

                    @Override
                    public void onLoadFailed(Throwable e) {
                        error.set(e);
                    }
                });
        until(error);
        assertNotNull(error.get());
    }
}
