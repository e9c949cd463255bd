/*
 * Gives a Disposable whose cleanup hook, onDispose, runs at most once and always on the Android
 * main thread, whichever thread calls dispose.
 */
package app.rx;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MainThreadDisposable implements Disposable {

    /**
     * Set to true once by compareAndSet, so when dispose calls race only one of them runs
     * onDispose; isDisposed returns true at once, even while posted cleanup is still waiting.
     */
    public final AtomicBoolean disposed = new AtomicBoolean();

    public abstract void onDispose();

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    @Override
    public final void dispose() {
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                // Off the main thread, cleanup is posted to the main thread and runs later, so it
                // has not finished when dispose returns.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onDispose();
                    }
                });
            }
        }
    }

    /**
     * Compares the caller's looper with the main looper; a thread with no looper has a null
     * myLooper and fails the check as well, throwing IllegalStateException that names the thread.
     */
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName());
        }
    }
}
