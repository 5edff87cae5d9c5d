/*
 * Plays YouTube videos inside this WebView by loading the library's raw player page with player
 * vars injected and a JavaScript bridge attached. Each command becomes a JavaScript call posted to
 * the main thread. The bridge reaches listeners through getListeners(), whose first entry,
 * mBridgeListener, converts each library event to the app's PlayerConstants and fans it out to a
 * snapshot of the HDChoiLi listeners. initialize loads the page and stores the init listener,
 * which onYouTubeIFrameAPIReady later calls with this player. destroy empties both listener sets
 * and drops queued scripts before the WebView is torn down.
 */
package com.telnorel.musisnow.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.HDChoiLi;
import com.telnorel.musisnow.interfaces.HDappsInitChoiLi;
import com.telnorel.musisnow.interfaces.HDappsTrinhQuanLy;
import com.telnorel.musisnow.model.PlayerConstants;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The web (IFrame) YouTube player: a WebView running the YouTube player library's player page and
 * its JavaScript bridge ({@link YouTubePlayerBridge}). Commands go to the page as JavaScript; the
 * page's events come back through the bridge and are passed on to the {@link HDChoiLi} listeners
 * with the app's {@link PlayerConstants}.
 */
public class HDChoiNhac extends WebView implements HDappsTrinhQuanLy, YouTubePlayer, YouTubePlayerBridge.YouTubePlayerBridgeCallbacks {

    /**
     * Every command script is posted through this handler, whatever thread calls the command;
     * destroy removes the ones still queued.
     */
    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Read and written only under this object's lock. Being a set, adding the same listener twice
     * keeps one entry.
     */
    private final Set<HDChoiLi> mListeners = new HashSet<>();
    /**
     * Listeners of the library's own type; getListeners hands them to the bridge after
     * mBridgeListener, under the same lock.
     */
    private final Set<YouTubePlayerListener> mLibraryListeners = new HashSet<>();
    /**
     * Null until initialize runs; a ready event before that is ignored.
     */
    private HDappsInitChoiLi mInitListener;

    /**
     * The one listener the bridge calls; it hands each event to the app listeners.
     */
    private final YouTubePlayerListener mBridgeListener = new AbstractYouTubePlayerListener() {
        @Override
        public void onReady(@NonNull YouTubePlayer youTubePlayer) {
            // listeners() returns a copy, so a listener that adds or removes listeners inside its
            // callback cannot disturb this loop.
            for (HDChoiLi listener : listeners()) listener.onReady();
        }

        @Override
        public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState state) {
            // The library's enum value is converted with the app type's from method before each
            // listener receives it.
            for (HDChoiLi listener : listeners()) listener.onStateChange(PlayerConstants.PlayerState.from(state));
        }

        @Override
        public void onPlaybackQualityChange(@NonNull YouTubePlayer youTubePlayer, @NonNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality quality) {
            for (HDChoiLi listener : listeners()) listener.onPlaybackQualityChange(PlayerConstants.PlaybackQuality.from(quality));
        }

        @Override
        public void onPlaybackRateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate rate) {
            for (HDChoiLi listener : listeners()) listener.onPlaybackRateChange(PlayerConstants.PlaybackRate.from(rate));
        }

        @Override
        public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError error) {
            for (HDChoiLi listener : listeners()) listener.onError(PlayerConstants.PlayerError.from(error));
        }

        @Override
        public void onApiChange(@NonNull YouTubePlayer youTubePlayer) {
            for (HDChoiLi listener : listeners()) listener.onApiChange();
        }

        @Override
        public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
            // Time values pass through unchanged as floats.
            for (HDChoiLi listener : listeners()) listener.onCurrentSecond(second);
        }

        @Override
        public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
            for (HDChoiLi listener : listeners()) listener.onVideoDuration(duration);
        }

        @Override
        public void onVideoLoadedFraction(@NonNull YouTubePlayer youTubePlayer, float loadedFraction) {
            for (HDChoiLi listener : listeners()) listener.onVideoLoadedFraction(loadedFraction);
        }

        @Override
        public void onVideoId(@NonNull YouTubePlayer youTubePlayer, @NonNull String videoId) {
            for (HDChoiLi listener : listeners()) listener.onVideoId(videoId);
        }
    };

    public HDChoiNhac(Context context) {
        // Nothing is loaded yet; the player page arrives only with initialize.
        super(context);
    }

    /**
     * Loads the player page; once the IFrame API is ready the init listener gets this player.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initialize(HDappsInitChoiLi initListener) {
        // Stored before the page loads, so it is already set when the ready event comes back.
        mInitListener = initListener;

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Allows playback to start from a script call without a tap on the view.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // The page's resources are fetched from the network rather than the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The page's scripts reach the bridge under this exact name, so it must match the name the
        // player page calls.
        addJavascriptInterface(new YouTubePlayerBridge(this), "YouTubePlayerBridge");

        // The view takes no touches (its holder intercepts them), so the page shows no controls.
        IFramePlayerOptions options = new IFramePlayerOptions.Builder().controls(0).build();
        // Each occurrence of the <<injectedPlayerVars>> marker is replaced by the options text,
        // which carries controls set to 0; a page without the marker loads unchanged.
        String page = readPlayerPage().replace("<<injectedPlayerVars>>", options.toString());
        // The page is loaded from text with ORIGIN as its base URL, so the page's origin and its
        // relative addresses resolve against it.
        loadDataWithBaseURL(IFramePlayerOptions.Builder.ORIGIN, page, "text/html", "utf-8", null);
    }

    private String readPlayerPage() {
        StringBuilder page = new StringBuilder();
        // try-with-resources closes the reader and the raw stream even when reading fails.
        try (InputStream input = getResources().openRawResource(R.raw.ayp_youtube_player);
             BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line ends, so each line gets a newline back; the last line gains
                // one even if the file had none.
                page.append(line).append('\n');
            }
        } catch (IOException e) {
            // An unreadable page surfaces from initialize as an unchecked exception wrapping the
            // IOException.
            throw new RuntimeException("Can't read the player page", e);
        }
        return page.toString();
    }

    private synchronized Set<HDChoiLi> listeners() {
        // Copied under the lock so callbacks iterate without holding it; a listener removed after
        // the copy may still receive the current event.
        return new HashSet<>(mListeners);
    }

    // ---- YouTubePlayerBridge callbacks ----

    @NonNull
    @Override
    public YouTubePlayer getInstance() {
        return this;
    }

    /**
     * The bridge's listeners: the one passing events to the app listeners, then any listener of
     * the library's own type.
     */
    @NonNull
    @Override
    public synchronized Collection<YouTubePlayerListener> getListeners() {
        // A fresh list built under the lock, so the bridge can iterate it while listeners are
        // added or removed.
        List<YouTubePlayerListener> listeners = new ArrayList<>();
        // Being first, mBridgeListener passes each event to the app listeners before any
        // library-type listener hears it.
        listeners.add(mBridgeListener);
        listeners.addAll(mLibraryListeners);
        return listeners;
    }

    @Override
    public void onYouTubeIFrameAPIReady() {
        // With no initialize call the init listener is null and the ready event does nothing.
        if (mInitListener != null) {
            mInitListener.onInitSuccess(this);
        }
    }

    // ---- commands, run as JavaScript on the page ----

    private void runJavaScript(final String script) {
        // evaluateJavascript must run on the WebView's thread, hence the post; the null callback
        // discards any result.
        mMainThreadHandler.post(() -> evaluateJavascript(script, null));
    }

    @Override
    public synchronized boolean addListener(HDChoiLi choiLi) {
        // Returns false when the listener was already registered.
        return mListeners.add(choiLi);
    }

    @Override
    public synchronized boolean removeListener(HDChoiLi choiLi) {
        return mListeners.remove(choiLi);
    }

    @Override
    public synchronized boolean addListener(@NonNull YouTubePlayerListener listener) {
        return mLibraryListeners.add(listener);
    }

    @Override
    public synchronized boolean removeListener(@NonNull YouTubePlayerListener listener) {
        return mLibraryListeners.remove(listener);
    }

    @Override
    public void loadVideo(@NonNull String videoId, float startSeconds) {
        // JSONObject.quote makes the id a quoted, escaped JavaScript string, so quotes inside it
        // cannot end the call; startSeconds is appended as Java float text, e.g. loadVideo("abc",
        // 12.5).
        runJavaScript("loadVideo(" + JSONObject.quote(videoId) + ", " + startSeconds + ")");
    }

    @Override
    public void cueVideo(@NonNull String videoId, float startSeconds) {
        runJavaScript("cueVideo(" + JSONObject.quote(videoId) + ", " + startSeconds + ")");
    }

    @Override
    public void play() {
        runJavaScript("playVideo()");
    }

    @Override
    public void pause() {
        runJavaScript("pauseVideo()");
    }

    @Override
    public void stop() {
        // Unlike the other commands, this calls a method of the page's player object directly
        // rather than a page-level function.
        runJavaScript("player.stopVideo()");
    }

    @Override
    public void seekTo(float seconds) {
        // seconds goes in as float text: 90f gives seekTo(90.0).
        runJavaScript("seekTo(" + seconds + ")");
    }

    @Override
    public void setVolume(int volumePercent) {
        // The value is passed as given, with no clamping here.
        runJavaScript("setVolume(" + volumePercent + ")");
    }

    /**
     * quality is an IFrame quality name such as "small", "medium" or "hd720".
     */
    @Override
    public void setPlaybackQuality(String quality) {
        // Quoted like the video id, so the name reaches the page as a string literal.
        runJavaScript("player.setPlaybackQuality(" + JSONObject.quote(quality) + ")");
    }

    @Override
    public void mute() {
        runJavaScript("mute()");
    }

    @Override
    public void unMute() {
        runJavaScript("unMute()");
    }

    @Override
    public void setPlaybackRate(@NonNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate playbackRate) {
        float rate;
        // Each listed constant maps to its number, e.g. RATE_1_5 sends setPlaybackRate(1.5); any
        // constant not listed sends 1.
        switch (playbackRate) {
            case RATE_0_25: rate = 0.25f; break;
            case RATE_0_5: rate = 0.5f; break;
            case RATE_1_5: rate = 1.5f; break;
            case RATE_2: rate = 2f; break;
            default: rate = 1f; break;
        }
        runJavaScript("setPlaybackRate(" + rate + ")");
    }

    @Override
    public void destroy() {
        // After this clear, listeners() is empty and getListeners holds only mBridgeListener, so
        // later bridge events reach no one.
        synchronized (this) {
            mListeners.clear();
            mLibraryListeners.clear();
        }
        // Drops command scripts still queued, so none runs on the destroyed WebView; only this
        // handler's messages are removed.
        mMainThreadHandler.removeCallbacksAndMessages(null);
        // Called last, once listeners and queued scripts are gone.
        super.destroy();
    }
}
