/*
 * The Android host's part, under Robolectric: Robolectric creates the app from the manifest but starts no
 * activity that the app asks for. Host does what the system's activity manager would: it takes each
 * started intent, resolves it against the manifest, creates and resumes the activity, stops the one below,
 * destroys finished ones and hands results back to the activity that asked for them. It also runs the main
 * looper, drawing the screen as its frames do, and lets the app's background work (network, Rx) finish, until
 * the screen settles. Intents that no activity of the app answers (camera, picker, dialer, installer, viewers)
 * are kept in `external` for the caller to answer, as the user of the other app would. Media players play any
 * source (the device's decoder), and the microphone hears silence.
 */
package com.android.looedu.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Host {
    /** An intent that started an activity, with the request code it was started for (-1: none). */
    public static final class Started {
        public final Intent intent;
        public final int requestCode;
        final Activity from;

        Started(Intent intent, int requestCode, Activity from) {
            this.intent = intent;
            this.requestCode = requestCode;
            this.from = from;
        }
    }

    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static final List<Started> startedFor = new ArrayList<>();
    /** Intents for other apps, oldest first. */
    public static final List<Started> external = new ArrayList<>();

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stub server with fresh seed data. */
    public static StubServer server() throws Exception {
        return StubServer.start();
    }

    /** The permissions are granted as a user tapping Allow would. */
    public static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** Launches the app's activity for `intent` (e.g. the launcher intent) and lets the screen settle. */
    public static Activity launch(Intent intent) {
        start(new Started(intent, -1, null));
        settle();
        return top();
    }

    /** The intent that Android would send for the launcher icon. */
    public static Intent launcherIntent() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.setPackage(app().getPackageName());
        return i;
    }

    /** The activity on top, or null. */
    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T top(Class<T> type) {
        Activity a = top();
        if (!type.isInstance(a)) {
            throw new AssertionError("expected " + type.getSimpleName() + " on top, found " + describe());
        }
        return (T) a;
    }

    /** The activities, bottom first. */
    public static List<Activity> activities() {
        List<Activity> all = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            all.add(c.get());
        }
        return all;
    }

    /** Clicks a view as a user would, then lets the screen settle. */
    public static void click(View v) {
        v.performClick();
        settle();
    }

    /** Answers the oldest intent for another app, as that app would, and lets the screen settle. */
    public static void answer(Started s, int resultCode, Intent data) {
        external.remove(s);
        if (s.from != null && s.requestCode >= 0) {
            // The result reaches the asking activity while it stays resumed. Android instead
            // delivers onActivityResult before that activity resumes again.
            shadowOf(s.from).receiveResult(s.intent, resultCode, data);
        }
        settle();
    }

    /** Runs the main looper and waits for background work until nothing has changed for a while. */
    public static void settle() {
        settle(30_000);
    }

    public static void settle(long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        int quiet = 0;
        String last = null;
        while (System.currentTimeMillis() < end && quiet < 40) {
            step();
            boolean changed = handleStarts() | handleFinished();
            StubServer s = StubServer.get();
            String now = describe() + "|" + (s == null ? 0 : s.log.size() + "/" + s.busy());
            if (changed || !now.equals(last) || (s != null && s.busy() > 0)) {
                quiet = 0;
                last = now;
            } else {
                quiet++;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Runs the main looper's tasks that fall due in the next 100 ms of its clock, draws the screen, then moves
     * the clock on. A task that posts itself again at once (an animation) gets a bounded number of turns per
     * step, so it cannot hold the looper forever, and the moving clock lets it finish.
     */
    private static void step() {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long target = SystemClock.uptimeMillis() + 100;
        for (int turns = 0; turns < 2000; turns++) {
            Duration next = main.getNextScheduledTaskTime();
            if (next.isZero() || next.toMillis() > target) {
                break;
            }
            main.runOneTask();
        }
        draw();
        long now = SystemClock.uptimeMillis();
        if (now < target) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(target - now));
        }
    }

    private static Bitmap frame;

    /**
     * Draws the top activity's window and the windows shown above it (dialogs, popups), as the screen's frame
     * does: what moves only while drawn (a drawer's slide, a pager's page change) moves on.
     */
    private static void draw() {
        Activity a = top();
        View decor = a == null ? null : a.getWindow().peekDecorView();
        boolean above = false;
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            above |= root == decor;
            if (!above || root == null || !root.isAttachedToWindow() || !root.isShown()
                    || root.getWidth() * root.getHeight() == 0) {
                continue;
            }
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            // the frame's time, which the views' animations run by
            Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(new Canvas(frame));
        }
    }

    private static boolean handleStarts() {
        boolean changed = false;
        Activity from = top();
        ShadowActivity.IntentForResult next;
        while ((next = nextStarted(from)) != null) {
            start(new Started(next.intent, next.requestCode, from));
            changed = true;
            from = top();
        }
        return changed;
    }

    private static ShadowActivity.IntentForResult nextStarted(Activity from) {
        Intent i = shadowOf(app()).getNextStartedActivity();
        if (i == null) {
            return null;
        }
        int requestCode = -1;
        if (from != null) {
            ShadowActivity.IntentForResult r = shadowOf(from).peekNextStartedActivityForResult();
            if (r != null && r.intent.filterEquals(i)) {
                shadowOf(from).getNextStartedActivityForResult();
                requestCode = r.requestCode;
            }
        }
        return new ShadowActivity.IntentForResult(i, requestCode, null);
    }

    private static void start(Started s) {
        Class<? extends Activity> cls = resolve(s.intent);
        // An intent for another app is only queued, and the activity that sent it is neither
        // paused nor stopped. On Android, another app's activity coming to the front pauses and
        // stops it.
        if (cls == null) {
            external.add(s);
            System.out.println("[host] intent for another app: " + s.intent);
            return;
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        // Every resolved intent pushes a new activity, and launch modes and flags such as
        // FLAG_ACTIVITY_CLEAR_TOP are ignored, unlike Android.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, s.intent);
        stack.add(c);
        startedFor.add(s);
        c.setup();
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
        System.out.println("[host] started " + cls.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) {
        String name = null;
        // An explicit component is loaded by class name without checking the manifest. Android
        // throws ActivityNotFoundException for an activity that is not declared there.
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo ri = app().getPackageManager().resolveActivity(intent, 0);
            if (ri != null && ri.activityInfo != null && app().getPackageName().equals(ri.activityInfo.packageName)) {
                name = ri.activityInfo.name;
            }
        }
        if (name == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static boolean handleFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity a = c.get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            Started s = startedFor.get(i);
            if (!a.isDestroyed()) {
                if (wasTop) {
                    c.pause().stop();
                }
                c.destroy();
            }
            stack.remove(i);
            startedFor.remove(i);
            changed = true;
            if (s.from != null && s.requestCode >= 0 && !s.from.isFinishing()) {
                ShadowActivity sa = shadowOf(a);
                shadowOf(s.from).receiveResult(s.intent, sa.getResultCode(), sa.getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
                if (!under.get().isFinishing()) {
                    under.restart().resume();
                }
            }
        }
        return changed;
    }

    /** Which activities are open and, for the top one, its visible texts. */
    public static String describe() {
        StringBuilder b = new StringBuilder();
        for (ActivityController<? extends Activity> c : stack) {
            b.append(c.get().getClass().getSimpleName()).append(' ');
        }
        return b.toString().trim();
    }

    /** The texts a user sees on the top activity's window, in layout order. */
    public static List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        Activity a = top();
        if (a != null) {
            collect(a.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View v, List<String> into) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                into.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), into);
            }
        }
    }

    /**
     * Ends the previous test's activities as the system ends them with their process (each test has its own
     * app, but the app keeps activities in static lists and buses that outlive it under Robolectric: those
     * would go on answering events), and forgets them. The device's external storage stays where the app
     * first saw it (the app keeps that path in static fields). Media players play any source, a second long;
     * the microphone hears silence.
     */
    public static void reset() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                if (!stack.get(i).get().isDestroyed()) {
                    stack.get(i).destroy();
                }
            } catch (RuntimeException e) {
                System.out.println("[host] could not end " + stack.get(i).get().getClass().getSimpleName() + ": " + e);
            }
        }
        ShadowEnvironment.setExternalStorageDirectory(new File(BaseContents.preDir).getParentFile().toPath());
        stack.clear();
        startedFor.clear();
        external.clear();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the microphone: silence, as fast as the recorder's rate and channels take it in
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 0);
                try {
                    Thread.sleep(sizeInShorts * 1000L / (record.getSampleRate() * record.getChannelCount()));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInShorts;
            }
        });
        // frames come every 16 ms of the looper's clock, as on a device (a layout listener that asks for
        // another layout then costs a frame, not an endless loop)
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // a window gets the size it asks for and stays on the display, as the device's window manager places
        // it (else one placed by x/y past the screen's edge, such as a bottom sheet, lies off the display)
        System.setProperty("robolectric.windowManager.useRequestedSize", "true");
    }
}
