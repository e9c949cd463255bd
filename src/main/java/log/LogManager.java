/*
 * Process-wide singleton that queues write actions (text, maps, formatted prints, raw bytes and
 * switch signals) in a bounded concurrent queue shared with a LogFlusher. It also keeps an
 * mmap-write switch in SharedPreferences in step with a remote feature flag. init must run first,
 * because initSwitch reads the stored switch and that value decides whether initWriter creates the
 * flusher at all. Without a writer, actions still queue up to the cap, but nothing calls
 * syncSwitch on a writer.
 */
package log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.Level;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.logging.logger2.action.BytesAction;
import com.didi.sdk.logging.logger2.action.LogAction;
import com.didi.sdk.logging.logger2.action.LoggerAction;
import com.didi.sdk.logging.logger2.action.MapAction;
import com.didi.sdk.logging.logger2.action.PrintAction;
import com.didi.sdk.logging.logger2.action.SwitchAction;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import zr.DebugLogger;
import zr.FeatureFlags;
import zr.Reporter;
import zr.ThreadNameFormatter;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LogManager {
    public static LogManager INSTANCE = null;
    /**
     * Upper bound on pending actions. Once the queue holds this many, addWriteAction silently
     * drops new actions.
     */
    public final long maxCacheSize = 1024L;
    public SharedPreferences prefs;
    public boolean mmapEnabled = true;
    public final String switchKey = "mmap_switch";
    /**
     * Last feature-flag value seen by syncSwitch. Because it starts true, syncSwitch only writes
     * to prefs once the flag is first reported off.
     */
    public boolean switchOn = true;
    public Context context;

    public final ConcurrentLinkedQueue<LoggerAction> pendingActions = new ConcurrentLinkedQueue<>();

    public LogFlusher writer;

    /**
     * Created lazily, with the class lock guarding the first construction.
     */
    public static LogManager getInstance() {
        if (INSTANCE == null) {
            synchronized (LogManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LogManager();
                }
            }
        }
        return INSTANCE;
    }

    public LogManager() {
    }

    public static void onWriteStatus(String cmd, int code) {
        // These three codes are ignored. Every other code is reported and also sent to the debug
        // log.
        switch (code) {
            case -4010:
            case -2010:
            case -1010:
                break;
            default:
                Reporter.reportWriteStatus(code, cmd);
                DebugLogger.log("onListenerLogWriteStatus： cmd: " + cmd + " code: " + code);
        }
    }

    /**
     * Queued only when mmap was enabled at init and LoggerFactory is enabled. Unlike
     * addWriteAction, this does not check maxCacheSize.
     */
    public void addSwitchAction() {
        if ((this.mmapEnabled && LoggerFactory.isEnabled())) {
            LoggerAction action = new SwitchAction();
            pendingActions.add(action);
            if (this.writer != null) {
                this.writer.syncSwitch();
            }
        }
    }

    /**
     * Synchronized because both Apollo listeners can call this. Before initSwitch sets prefs, the
     * method does nothing.
     */
    public final synchronized void syncSwitch() {
        if (prefs != null) {
            boolean on = FeatureFlags.isEnabled(FeatureFlags.logging_mmap_write);
            if (switchOn != on) {
                switchOn = on;
                DebugLogger.log("setOnOffChanged Apollo data: " + on);
                // This changes only the stored preference, not mmapEnabled, so it takes effect at
                // the next initSwitch.
                prefs.edit().putBoolean(switchKey, on).apply();
            }
        }
    }

    public boolean isMmapEnabled() {
        return mmapEnabled;
    }

    public File getLogDir() {
        return LogPaths.getInstance().getLogDir();
    }

    /**
     * Keys are the directory path plus "/" plus the file name, and values are lengths in bytes.
     * Returns null when the directory is missing or cannot be listed.
     */
    public Map<String, Long> getLogFileSizes() {
        File logFileDir = getLogDir();
        if (!logFileDir.exists()) {
            return null;
        }
        File[] files = logFileDir.listFiles();
        if (files == null) {
            return null;
        }
        Map<String, Long> sizes = new HashMap<String, Long>();
        for (File f : files) {
            try {
                sizes.put(logFileDir.getPath() + "/" + f.getName(), f.length());
            } catch (NumberFormatException e) {
            }
        }
        return sizes;
    }

    public void clearLogFiles() {
        File logFileDir = getLogDir();
        if (!logFileDir.exists()) {
            return;
        }
        File[] files = logFileDir.listFiles();
        if (files == null) {
            return;
        }
        // Only direct entries are deleted and the results are ignored; File.delete fails on
        // non-empty subdirectories.
        for (File f : files) {
            f.delete();
        }
    }

    public final void addWriteAction(LoggerAction action) {
        DebugLogger.log("addWriteAction mCacheLogQueue.size(): " + pendingActions.size());
        // Null actions are dropped, as are any that arrive at the cap. After each accepted action,
        // the writer's syncSwitch is called if a writer exists.
        if (action != null && pendingActions.size() < maxCacheSize) {
            this.pendingActions.add(action);
            if (this.writer != null) {
                writer.syncSwitch();
            }
        }
    }

    public void init(Context context) {
        // The context must be set before initSwitch reads prefs, and initSwitch must come before
        // initWriter, which depends on mmapEnabled.
        this.context = context;
        initSwitch();
        initWriter();
    }

    public void writeLog(String log, String loggerName, Level level, String buffer) {
        // A null or empty log is ignored.
        if (TextUtils.isEmpty(log)) {
            return;
        }
        LogAction action = new LogAction();
        action.setLevel(level);
        action.log = log;
        action.setLoggerName(loggerName);
        action.setBuffer(buffer);
        this.addWriteAction(action);
    }

    public final void initSwitch() {
        prefs = context.getSharedPreferences("logging_switch", 0);
        mmapEnabled = prefs.getBoolean(switchKey, true);
        // The stored value is reset to true right after it is read. So a false written by
        // syncSwitch disables mmap only for the next init, unless syncSwitch writes false again.
        prefs.edit().putBoolean(switchKey, true).apply();
        // Reports 1 or 0 on the main looper 3 seconds later, using mmapEnabled as read above.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Reporter.reportSwitch(isMmapEnabled() ? 1 : 0);
            }
        }, 3000L);
        DebugLogger.log("initSwitch is mmap: " + mmapEnabled);

        // Either event re-reads the flag, so the stored switch follows both the first load of
        // cached flags and any later toggle change.
        Apollo.addCacheLoadedListener(new OnCacheLoadedListener() {
            @Override
            public void onCacheLoaded() {
                syncSwitch();
            }
        });
        Apollo.addToggleStateChangeListener(new OnToggleStateChangeListener() {
            @Override
            public void onStateChanged() {
                syncSwitch();
            }
        });

    }

    public void writeBytes(byte[] bytes, String buffer) {
        // Null or empty byte arrays are ignored.
        if (bytes == null || bytes.length == 0) {
            return;
        }
        BytesAction action = new BytesAction();
        action.bytes = bytes;
        action.buffer = buffer;
        this.addWriteAction(action);
    }

    public final void initWriter() {
        // The writer is created at most once, only when mmap is enabled, and it drains the same
        // pendingActions queue.
        if (writer == null) {
            if (mmapEnabled) {
                writer = new LogFlusher(pendingActions);

            }
        }
    }

    public void writeMap(Map<?, ?> map, String loggerName, Level level, String buffer) {
        // A null or empty map is ignored.
        if (map == null || map.isEmpty()) {
            return;
        }
        MapAction action = new MapAction();
        action.setLevel(level);
        action.map = map;
        action.setLoggerName(loggerName);
        action.setBuffer(buffer);
        this.addWriteAction(action);
    }

    public void writeLogWithArgs(String log, String loggerName, Level level, String buffer, Object[] args) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        PrintAction action = new PrintAction();
        action.setLevel(level);
        action.log = log;
        // Time, pid, tid and thread name are captured here on the calling thread, so they describe
        // the caller and not the thread that later writes the entry.
        action.time = System.currentTimeMillis();
        action.setLoggerName(loggerName);
        action.setBuffer(buffer);
        action.pid = Process.myPid();
        action.tid = Process.myTid();
        action.tnm = ThreadNameFormatter.format(Thread.currentThread().getName(), 20, 4);
        action.args = args;
        this.addWriteAction(action);
    }

}
