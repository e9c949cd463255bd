package com.peltelin.driver.app;

import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.audiorecorder.AudioRecordHelper;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app as Robolectric runs it in every test (found by this name). After each test it stops the
 * order recording: the host's microphone never waits, so a recording left on by one test writes
 * to disk without end; it drops an init whose main-looper message the host threw away; and it
 * stops the locating a sign-in started, which would stay on the next test's Application.
 */
public class TestHHDriverApplication extends HHDriverApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        AudioRecordHelper.getInstance().stopRecord();
        AudioRecordHelper.getInstance().getRecordState().clearInitializing();
        LocationProvider.getInstance().stop();
    }
}
