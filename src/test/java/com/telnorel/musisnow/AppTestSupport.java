package com.telnorel.musisnow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.telnorel.musisnow.service.HdappsDichVuTrinhPhat;
import com.telnorel.musisnow.service.SCRadioPlayerService;
import com.telnorel.musisnow.stubs.ParserServerStandIn;
import com.telnorel.musisnow.stubs.SoundCloudServer;
import com.telnorel.musisnow.stubs.SuggestionServer;
import com.telnorel.musisnow.stubs.YouTubeStandIn;
import com.telnorel.musisnow.utils.PreferencesHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * What the Android system and the outside servers do around the app under Robolectric: binds the
 * playback services the way the system would, registers Picasso's provider (this build merges no
 * library manifest), starts the server stand-ins and points the app's settings at them.
 */
public final class AppTestSupport {
    private static YouTubeStandIn sYouTube;
    private static ParserServerStandIn sParser;
    private static SuggestionServer sSuggestions;
    private static SoundCloudServer sSoundCloud;

    /** How long a test waits for background work before it fails: long enough for a busy machine. */
    private static final long WAIT_MILLIS = 45000;

    private AppTestSupport() {
    }

    /** Everything a screen of the app needs before it starts. */
    public static void prepareApp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        bindService(HdappsDichVuTrinhPhat.class);
        bindService(SCRadioPlayerService.class);
    }

    /**
     * Forgets what an earlier test of the same JVM left in static fields: the database singletons
     * (HDNetworkManager and its open helper), so the next access opens this test's own empty
     * database, and the LocalBroadcastManager, whose receivers (fragments and screens of the
     * earlier test, never destroyed) would otherwise still hear this test's broadcasts.
     */
    public static void forgetEarlierTest() throws ReflectiveOperationException {
        // Each pair is a class name and one of its static fields. A renamed field throws
        // NoSuchFieldException, so the test fails rather than keeping old state.
        String[][] fields = {
                {"com.telnorel.musisnow.db.HDNetworkManager", "instance"},
                {"com.telnorel.musisnow.db.HDNetworkManager", "mDatabaseHelper"},
                {"com.telnorel.musisnow.db.HDNetworkOpenHelper", "sInstance"},
                {"com.telnorel.musisnow.db.HDNetworkOpenHelper", "mSqliteListener"},
                {"androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance"}};
        for (String[] field : fields) {
            java.lang.reflect.Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            // A null receiver only works for static fields, and setting a static final field
            // throws IllegalAccessException.
            f.set(null, null);
        }
    }

    /** Lets bindService on this service class connect with the binder of a real instance. */
    public static <T extends Service> T bindService(Class<T> serviceClass) {
        Application application = RuntimeEnvironment.getApplication();
        // setupService runs onCreate, so the binder comes from a fully created service.
        T service = Robolectric.setupService(serviceClass);
        Intent intent = new Intent(application, serviceClass);
        IBinder binder = service.onBind(intent);
        // This ties the binder to the intent, so a bind with a matching intent connects to the
        // real service instead of getting no binder.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(application, serviceClass), binder);
        return service;
    }

    /**
     * Starts the YouTube, parser-server, suggestion and SoundCloud stand-ins (once per JVM) and
     * points the app's settings at them. Call it before the first screen asks for data.
     */
    public static synchronized void startServers() throws IOException {
        // All four are created together, so checking one of them stands for all.
        if (sYouTube == null) {
            sYouTube = new YouTubeStandIn();
            sParser = new ParserServerStandIn();
            sSuggestions = new SuggestionServer();
            sSoundCloud = new SoundCloudServer();
        }
        PreferencesHelper preferences = PreferencesHelper.getInstance();
        preferences.setConfig("youtube_server", sYouTube.start());
        preferences.setConfig("ip_server", sParser.start());
        preferences.setConfig("suggest_server", sSuggestions.start());
        preferences.setConfig("soundcloud_server", sSoundCloud.start());
    }

    /** Runs the main looper and lets background work (network, database) land, up to the time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // A do-while runs at least one pass, even when millis is 0 or less.
        do {
            // This advances the main looper by 100 ms and runs what is due; the short real sleep
            // gives background threads time to post their results.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait ends early, so the caller's thread
                // still sees the interrupt.
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** What a test waits for: it returns once what it checks is there, and throws while not. */
    public interface Check {
        void run() throws Exception;
    }

    /**
     * Runs the main looper, as settle does, until the check passes: background work (network,
     * database, player) lands at its own pace on a busy machine. Fails with the check's last
     * failure, which tells what it saw last, when it still fails after WAIT_MILLIS.
     */
    public static void waitFor(Check check) {
        long deadline = System.currentTimeMillis() + WAIT_MILLIS;
        while (true) {
            try {
                check.run();
                return;
            } catch (Exception | AssertionError seen) {
                // The check always runs at least once, and runs once more after each settle until
                // the deadline has passed.
                if (System.currentTimeMillis() > deadline) {
                    // An assertion is rethrown as it is so its message shows; anything else is
                    // wrapped.
                    throw seen instanceof AssertionError ? (AssertionError) seen : new AssertionError(seen);
                }
            }
            settle(50);
        }
    }

    /** The visible views of the activity's window, one per line, with their ids and texts. */
    public static String screen(Activity activity) {
        StringBuilder builder = new StringBuilder();
        describe(activity.getWindow().getDecorView(), "", builder);
        return builder.toString();
    }

    /** The same for a window the app adds itself (the floating player) or a part of one. */
    public static String screen(View view) {
        StringBuilder builder = new StringBuilder();
        describe(view, "", builder);
        return builder.toString();
    }

    private static void describe(View view, String indent, StringBuilder builder) {
        // A view that is INVISIBLE or GONE is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        builder.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                builder.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // an id made in code has no name
            }
        }
        // An empty text is left off so the line stays short.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            builder.append(" \"").append(((TextView) view).getText()).append('"');
        }
        builder.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", builder);
            }
        }
    }
}
