package com.peltelin.driver.tools;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): boots the manifest's Application under Robolectric, opens the
 * launcher (or -Dstart.activity=CLASS, -Dstart.uri=URI with -Dstart.action=ACTION), then follows
 * each Activity that the app starts, against the local server stand-in (stubs/server) unless
 * -Dserver.base=URL is given, printing every screen's visible view tree and the dialogs shown over
 * it, once the app's background work has settled, and saving a PNG of each under target/screens/.
 * -Dstart.steps=tap:ID,type:ID=TEXT,launch,... acts on the screens in order: taps or fills the
 * view named ID (in a dialog first); "launch" opens the launcher again. A TEXT of {sms:PHONE} is
 * the code that the local login server last sent to PHONE. Not a test: surefire's default run
 * leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    private static final int MAX_SCREENS = 16;

    @Test
    public void start() throws Exception {
        if (System.getProperty("server.base") == null) {
            server.AppServer.useLocal();
        }
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = firstIntent(app);
        File dir = new File("target/screens");
        dir.mkdirs();
        Deque<String> queue = new ArrayDeque<>();
        for (String step : System.getProperty("start.steps", "").split(",")) {
            if (!step.isEmpty()) {
                queue.add(step);
            }
        }
        ActivityController<? extends Activity> finished = null;
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> type = activityClass(app, intent);
            System.out.println("\n== Screen " + n + ": " + type.getName() + " " + intent);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (finished != null) {
                // as Android does: a finished page stops once the next one shows, so the app stays in the foreground
                finished.stop().destroy();
                finished = null;
            }
            Activity activity = controller.get();
            for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            settle();
            String name = String.format("%02d-%s", n, type.getSimpleName());
            show(activity, dir, name);
            boolean acted = false;
            while (!queue.isEmpty() && !queue.peek().equals("launch") && act(activity, queue.peek())) {
                System.out.println("step " + queue.poll());
                settle();
                acted = true;
            }
            if (acted && !activity.isFinishing()) {
                System.out.println("\n== Screen " + n + " after the steps");
                show(activity, dir, name + "-after");
            }
            if (activity.isFinishing()) {
                // as Android does soon after finish(): the page pauses, what it still had pending is cancelled
                controller.pause();
                finished = controller;
            }
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null && "launch".equals(queue.peek())) {
                System.out.println("step " + queue.poll());
                intent = firstIntent(app);
            }
        }
        if (!queue.isEmpty()) {
            System.out.println("steps not done (no such view on the last screen): " + String.join(",", queue));
        }
    }

    /** Runs the main looper until the app's background work has answered and nothing more is due. */
    private static void settle() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 15_000;
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 1_000) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    /** Prints and saves the activity's window, then each dialog showing over it. */
    private static void show(Activity activity, File dir, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        print(root, "");
        save(root, new File(dir, name + ".png"));
        int n = 0;
        for (View dialog : dialogs(activity)) {
            n++;
            System.out.println("-- Dialog " + n + " over the screen");
            print(dialog, "");
            save(dialog, new File(dir, name + "-dialog" + n + ".png"));
        }
    }

    /** The windows of the dialogs showing over the activity, the latest first. */
    private static Deque<View> dialogs(Activity activity) {
        Deque<View> windows = new ArrayDeque<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == activity) {
                windows.push(dialog.getWindow().getDecorView());
            }
        }
        return windows;
    }

    /**
     * Does one step, tap:ID or type:ID=TEXT, on the visible view named ID (dialogs first); false
     * when the screen has no such view.
     */
    private static boolean act(Activity activity, String step) {
        String[] kind = step.split(":", 2);
        String[] target = kind.length < 2 ? new String[] {""} : kind[1].split("=", 2);
        Deque<View> windows = dialogs(activity);
        windows.add(activity.getWindow().getDecorView());
        View view = null;
        for (View window : windows) {
            view = view == null ? find(window, target[0]) : view;
        }
        if (view == null) {
            return false;
        }
        if (kind[0].equals("tap")) {
            view.performClick();
        } else if (kind[0].equals("type") && target.length == 2 && view instanceof TextView) {
            String text = target[1];
            if (text.startsWith("{sms:") && text.endsWith("}")) {
                text = server.LoginHandlers.CODES.get(text.substring(5, text.length() - 1));
            }
            ((TextView) view).setText(text);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        return true;
    }

    private static View find(View view, String name) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() != View.NO_ID && name.equals(entryName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String entryName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException ignored) {
            return String.valueOf(view.getId());
        }
    }

    private static Intent firstIntent(Application app) {
        String activity = System.getProperty("start.activity", "");
        String uri = System.getProperty("start.uri", "");
        Intent intent;
        if (!activity.isEmpty()) {
            intent = new Intent().setClassName(app, activity);
        } else if (!uri.isEmpty()) {
            intent = new Intent(System.getProperty("start.action", Intent.ACTION_VIEW), Uri.parse(uri));
            intent.setPackage(app.getPackageName());
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Application app, Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(app.getPackageManager());
        }
        return (Class<? extends Activity>) Class.forName(component.getClassName());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(entryName(view));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(View root, File file) throws IOException {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath());
    }
}
