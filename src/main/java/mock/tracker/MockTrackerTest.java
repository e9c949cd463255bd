/*
 * Test hook subclass whose init, start and stop bodies are all empty, so driving it reads no
 * stream and starts nothing.
 */
package mock.tracker;

import android.app.Application;

import com.didichuxing.tracklib.test.AbsSecurityTrackerTest;

import java.io.InputStream;

public class MockTrackerTest extends AbsSecurityTrackerTest{

    @Override
    public void init(Application context) {

    }

    @Override
    public void start(InputStream inputStream, int dataType) {

    }

    @Override
    public void stop() {

    }
}
