package app.upgrade2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.didichuxing.download.greendao.DownloadDao;

import net.zendezo.CacheDownloader;
import net.zendezo.CacheFactoryImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.NetHandlers;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /** Collects what a download reports. */
    static class Recorder implements DownloadListener {
        final List<Integer> progress = new ArrayList<>();
        final AtomicReference<Object> end = new AtomicReference<>();

        @Override
        public void onProgress(int p) {
            progress.add(p);
        }

        @Override
        public void onSuccess(File file) {
            end.set(file);
        }

        @Override
        public void onError(Throwable throwable, int errorCode) {
            end.set(errorCode);
        }

        @Override
        public void onCancel() {
            end.set("cancel");
        }

        Object await() {
            long deadline = System.currentTimeMillis() + 15_000;
            while (end.get() == null && System.currentTimeMillis() < deadline) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            return end.get();
        }
    }

    @Test
    public void segmentedDownloadRenamesTempToApk() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalFileProvider.getInstance().init(context);
        CacheDownloader downloader = new CacheFactoryImpl(context).create();
        Recorder recorder = new Recorder();
        String url = NetHandlers.filesBase() + NetHandlers.APK_PATH;
        downloader.submit(new DownloadRequest.Builder().url(url).md5("seg").listener(recorder).build());

        Object end = recorder.await();
        assertTrue(String.valueOf(end), end instanceof File);
        File apk = (File) end;
        assertEquals("seg.apk", apk.getName());
        assertArrayEquals(NetHandlers.APK, Files.readAllBytes(apk.toPath()));
        assertFalse(new File(apk.getParentFile(), "seg.temp").exists());
        assertTrue(recorder.progress.contains(100));
        assertEquals(apk, downloader.getFile(url));
        downloader.release();
    }

    @Test
    public void missingFileReportsError() {
        Context context = RuntimeEnvironment.getApplication();
        DownloadManager manager = new DownloadManager.Builder().setContext(context).setDao(new DownloadDao(context)).build();
        Recorder recorder = new Recorder();
        manager.submit(new DownloadRequest.Builder().url(NetHandlers.filesBase() + "/apk/none.apk").md5("none")
                .listener(recorder).build());
        assertEquals(DownloadManager.ERROR_IO, recorder.await());
        manager.release();
    }

    @Test
    public void verifiedApkIsReusedWithoutDownload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocalFileProvider provider = LocalFileProvider.getInstance();
        provider.init(context);
        File apk = provider.getApkFile("0cc175b9c0f1b6a831c399e269772661");
        Files.write(apk.toPath(), "a".getBytes("UTF-8"));
        assertNotNull(provider.getVerifiedApkFile("0cc175b9c0f1b6a831c399e269772661"));

        File wrong = provider.getApkFile("ffffffffffffffffffffffffffffffff");
        assertEquals(null, provider.getVerifiedApkFile("ffffffffffffffffffffffffffffffff"));
        assertFalse(wrong.exists());
    }
}
