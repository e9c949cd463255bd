package com.didi.speech.res;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import com.didi.speech.res.download.DownloadModel;
import com.didi.speech.res.download.SpeechResDownloadManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import dx.SpeechResConfig;
import testsupport.Await;

/** The start initialises SpeechResManager; a missing resource is fetched when asked for. */
@RunWith(RobolectricTestRunner.class)
public class SpeechResManagerTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        SpeechResDownloadManager.getInstance().setResList(SpeechResConfig.INSTANCE.getResList());
    }

    @Test
    public void missingTtsResourceIsDownloadedToItsPath() throws Exception {
        byte[] body = "tts-model".getBytes(StandardCharsets.US_ASCII);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        DownloadModel model = new DownloadModel();
        model.resType = "tts_female";
        model.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/tts_female.dat";
        model.fileName = "tts_female.dat";
        SpeechResDownloadManager.getInstance().setResList(Collections.singletonList(model));
        SpeechResManager res = SpeechResManager.Companion.getInstance();

        assertFalse(new File(res.getTtsRes("tts_female", true).path).exists());

        Await.await(() -> new File(res.getTtsRes("tts_female", false).path).exists());
        assertArrayEquals(body, Files.readAllBytes(new File(res.getTtsRes("tts_female", false).path).toPath()));
    }
}
