/*
 * Hosts a YouTube player page inside a WebView and drives it by loading "javascript:" URLs, while
 * the page reports back through a JavaScript interface object. loadVideo builds the page through
 * PlayerHtmlBuilder, or just rewinds and plays when that id is already loaded. The WebViewClient
 * resends stored equalizer gains and notifies listeners each time a page finishes. Page callbacks
 * land in PlayerJsBridge, which writes into a PlaybackState; that state sends listener
 * notifications through a lazily created scheduler and reports play and buffering changes only
 * when they differ from what it last announced. Getters read this cached state rather than asking
 * the page.
 */
package youtubeplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import thread.handler.Scheduler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class YoutubePlayerWebView extends WebView implements YoutubePlayerApi {

    /**
     * Shared stateless helper for range checks and interpolation of percent values between 0 and
     * 1.
     */
    public static final VolumeHelper volumeHelper = new VolumeHelper();

    /**
     * Every notify loop iterates this list directly, so adding a listener from inside a callback
     * makes the ArrayList iterator throw ConcurrentModificationException.
     */
    private final ArrayList<YoutubePlayerListener> listeners = new ArrayList<>();
    private final PlayerJsBridge jsBridge = new PlayerJsBridge();
    /**
     * Equalizer gain per band index as a 0..1 percent; it is kept across page loads so that
     * onPageFinished can resend every entry to the new page.
     */
    private final HashMap<Integer, Float> bandGains = new HashMap<>();

    /**
     * Id of the loaded page; loadVideo compares against it to choose between rewinding and
     * reloading, and both stop and the error page set it to null.
     */
    private String youtubeId;
    private boolean audioOnly;
    /**
     * Last volume sent to the page; it starts at 1f, so a first setVolumePercent(1f) sends
     * nothing.
     */
    private float volumePercent = 1f;
    /**
     * Set by the page's onPlayerReady callback; only the constructor writes false, so once true it
     * stays true for the life of the view.
     */
    private boolean playerReady;

    public YoutubePlayerWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        setBackgroundColor(0xFF000000);
        // In a layout editor preview the view gets only its black background; no settings, clients
        // or script bridge are installed.
        if (isInEditMode()) {
            return;
        }

        applySettings();
        setWebChromeClient(createChromeClient());
        setWebViewClient(createWebViewClient());
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setScrollContainer(false);
        setClickable(false);
        // Page script reaches the bridge's annotated methods as PlayerJavaInterface.<name>.
        addJavascriptInterface(jsBridge, "PlayerJavaInterface");
        playerReady = false;
    }

    // Bits of the mask select the default value for the matching argument
    public YoutubePlayerWebView(Context context, AttributeSet attrs, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 6 calls this(context, null, 0); bit 1 is never checked, so context
        // always passes through.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    private WebChromeClient createChromeClient() {
        return new ConsoleLogChromeClient();
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");

                // Each page load starts a new script context, so every stored band gain is sent
                // again before listeners hear that the page finished.
                for (Map.Entry<Integer, Float> gainEntry : bandGains.entrySet()) {
                    int index = gainEntry.getKey();
                    float gainPercent = gainEntry.getValue();
                    Log.d("jm/debug", "YoutubePlayerWebView.onPageFinished | " + (index + " " + gainPercent));
                    applyEqualizerGain(index, gainPercent);
                }
                for (YoutubePlayerListener listener : listeners) {
                    listener.onPageFinished();
                }
            }

            @Override
            public void onReceivedError(
                    WebView view,
                    WebResourceRequest request,
                    WebResourceError error
            ) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(request, "request");
                Intrinsics.checkNotNullParameter(error, "error");

                // Only show error page if player hasn't initialized yet
                if (playerReady || !request.isForMainFrame()) {
                    return;
                }
                // Clearing the id makes the next loadVideo with the same id rebuild the player
                // page instead of seeking inside the error page.
                youtubeId = null;
                loadUrl("file:///android_asset/error_network_page.html");
            }
        };
    }

    /**
     * Static target of the delayed runnable posted from onMeasure; it asks the page to recompute
     * its player size.
     */
    private static void requestSizeUpdate(YoutubePlayerWebView webView) {
        Intrinsics.checkNotNullParameter(webView, "this$0");
        webView.loadUrl("javascript:updateSize();");
    }

    private void sendEqualizerFrequency(int band, int frequency) {
        // Passes the integer produced by applyEqualizerGain as the second argument to the page's
        // setEqualizerFrequency.
        loadUrl("javascript:setEqualizerFrequency(" + band + ", " + frequency + ");");
    }

    private void applyEqualizerGain(int index, float gainPercent) {
        VolumeHelper volumeHelper = YoutubePlayerWebView.volumeHelper;
        VolumeHelper.checkPercent(volumeHelper, gainPercent);
        // Maps the 0..1 percent linearly onto -20..20 and truncates toward zero: 0.75 gives
        // -20*0.25 + 20*0.75 = 10, 0.5 gives 0, 0 gives -20 and 1 gives 20.
        sendEqualizerFrequency(index, (int) VolumeHelper.lerpPercent(volumeHelper, -20.0f, 20.0f, gainPercent));
    }

    private void applySettings() {
        // Script must run for the javascript: URL commands and the bridge to work, and playback
        // started from script must not wait for a user tap.
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setDomStorageEnabled(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setSupportZoom(false);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setDisplayZoomControls(false);
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    @Override
    public void loadVideo(String youtubeVideoId, long startMs) {
        Intrinsics.checkNotNullParameter(youtubeVideoId, "youtubeVideoId");
        // Buffering is flagged and listeners are told before anything happens, on both the reload
        // path and the replay path.
        jsBridge.beginBuffering();

        // Same id as the loaded page: rewind and play in the existing page rather than reloading
        // it.
        if (Intrinsics.areEqual(youtubeVideoId, youtubeId)) {
            seekTo(0L);
            play();
            return;
        }

        youtubeId = youtubeVideoId;
        // With the YouTube base URL, relative URLs in the inline HTML resolve against that site
        // and the page runs with that origin.
        loadDataWithBaseURL(
                "https://www.youtube.com/",
                PlayerHtmlBuilder.instance.buildHtml(youtubeVideoId),
                "text/html",
                "UTF-8",
                ""
        );

        // onVideoReset fires only on the reload path, because the replay path above returns first.
        for (YoutubePlayerListener listener : listeners) {
            listener.onVideoReset();
        }
    }

    /**
     * Returns the value the page last pushed through the bridge, not a live query.
     */
    public long getCurrentTimeMs() {
        return jsBridge.getCurrentTimeMs();
    }

    public float getLoadedFraction() {
        return jsBridge.getLoadedFraction();
    }

    public long getTotalTimeMs() {
        return jsBridge.getTotalTimeMs();
    }

    public float getVolumePercent() {
        return volumePercent;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void addListener(YoutubePlayerListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Duplicates are found with equals, so adding the same listener twice does nothing.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public boolean isBuffering() {
        return jsBridge.isBuffering();
    }

    public boolean isPlaying() {
        return jsBridge.isPlaying();
    }

    public void pause() {
        loadUrl("javascript:pauseVideo();");
        // Listeners hear of the change as soon as the command is queued, before the page confirms
        // it. The page's later state report fires onPlayStateChanged again only if its playing
        // flag differs from the last one announced.
        for (YoutubePlayerListener listener : listeners) {
            listener.onPlayStateChanged();
        }
    }

    public void play() {
        loadUrl("javascript:playVideo();");
        for (YoutubePlayerListener listener : listeners) {
            listener.onPlayStateChanged();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each measure pass posts its own size update 150 ms later, so the page resizes its player
        // after this layout pass rather than during it.
        postDelayed(() -> requestSizeUpdate(this), 150L);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Returning false without calling super leaves touches unconsumed, so the page never
        // receives taps and the events go back to parent views.
        return false;
    }

    public void seekTo(long position) {
        loadUrl("javascript:seekTo(" + position + ");");
    }

    public void setEqualizerBand(int index, float gainPercent) {
        // Zero is accepted despite the message; only negative indexes throw.
        if (index < 0) {
            throw new IllegalStateException("index must be positive");
        }

        // Validation runs before the store, so an out-of-range gain throws and is never kept for
        // later page loads.
        VolumeHelper.checkPercent(volumeHelper, gainPercent);
        bandGains.put(index, gainPercent);
        applyEqualizerGain(index, gainPercent);
    }

    @Override
    public final void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    public void setIsAudioOnly(boolean isAudioOnly) {
        audioOnly = isAudioOnly;
        loadUrl(
                isAudioOnly
                        ? "javascript:setIsAudioOnly(true);"
                        : "javascript:setIsAudioOnly(false);"
        );
    }

    public void setRepeat(boolean repeat) {
    }

    public boolean setVolumePercent(float volumePercent) {
        // The float comparison is exact: only an identical value skips the page command and the
        // listener calls, and no range check is made here.
        if (this.volumePercent == volumePercent) {
            return false;
        }
        // The float's string form goes straight into the script; for example, 0.5f becomes
        // setVolumePercent(0.5);.
        loadUrl("javascript:setVolumePercent(" + volumePercent + ");");
        this.volumePercent = volumePercent;
        for (YoutubePlayerListener listener : listeners) {
            listener.onVolumeChanged();
        }
        return true;
    }

    public void stop() {
        // An in-progress page load is cancelled only while the bridge reports buffering, before
        // the page is told to stop.
        if (isBuffering()) {
            stopLoading();
        }
        loadUrl("javascript:stopVideo();");
        // Clearing the id forces the next loadVideo, even for the same video, to rebuild the page.
        youtubeId = null;
        for (YoutubePlayerListener listener : listeners) {
            listener.onVideoReset();
        }
    }

    /**
     * Receives callbacks from page script. WebView calls the annotated methods on its own
     * background thread rather than the UI thread, so PlaybackState routes notifications through
     * its scheduler. The unannotated getters cannot be reached from script.
     */
    private final class PlayerJsBridge {

        private final PlaybackState state = new PlaybackState();

        @JavascriptInterface
        public final void onCurrentTimeChanged(
                long currentTimeMs,
                long totalTimeMs,
                float loadedFraction
        ) {
            // Progress is stored first, so the update that follows reports the new values.
            state.setProgress(currentTimeMs, totalTimeMs, loadedFraction);
            state.notifyPlaybackUpdate();
        }

        @JavascriptInterface
        public final void onPlayerReady() {
            // From here on, network errors on the main frame no longer swap in the error page for
            // this view.
            playerReady = true;
        }

        @JavascriptInterface
        public final void onPlayerStateChanged(
                int playerState,
                long currentTimeMs,
                long totalTimeMs,
                float loadedFraction
        ) {
            Log.d("jm/debug", "YoutubePlayerWebView.onPlayerStateChanged | " + playerState);
            // State 1 sets playing and state 3 sets buffering; any other value clears both flags.
            state.setPlaying(playerState == 1);
            state.setBuffering(playerState == 3);
            state.setProgress(currentTimeMs, totalTimeMs, loadedFraction);
            state.notifyPlaybackUpdate();
            // State 0 also fires onStarted, after the regular update has gone out.
            if (playerState == 0) {
                state.notifyStarted();
            }
        }

        public final long getCurrentTimeMs() {
            return state.getCurrentTimeMs();
        }

        public final float getLoadedFraction() {
            return state.getLoadedFraction();
        }

        public final long getTotalTimeMs() {
            return state.getTotalTimeMs();
        }

        public final boolean isBuffering() {
            return state.isBuffering();
        }

        public final boolean isPlaying() {
            return state.isPlaying();
        }

        public final void beginBuffering() {
            state.beginBuffering();
        }
    }

    /**
     * Holds the latest values reported by the page plus the play and buffering flags last
     * announced to listeners, so change events fire only on real transitions.
     */
    final class PlaybackState {

        /**
         * Created on the first getHandler call, with no locking around creation.
         */
        private final Lazy handler = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                PlaybackHandlerFactory.instance
        );

        private boolean buffering;
        private long currentTimeMs;
        private float loadedFraction;
        private boolean playing;
        private long totalTimeMs;
        /**
         * wasBuffering and wasPlaying hold each flag as it was last announced to listeners.
         */
        private boolean wasBuffering;
        private boolean wasPlaying;

        public PlaybackState() {
        }

        private Scheduler getHandler() {
            return (Scheduler) handler.getValue();
        }

        /**
         * Static targets of the posted runnables; each one re-enters its notify method, which
         * checks the scheduler again.
         */
        private static void runNotifyStarted(PlaybackState state) {
            Intrinsics.checkNotNullParameter(state, "this$0");
            state.notifyStarted();
        }

        private static void runNotifyUpdate(PlaybackState state) {
            Intrinsics.checkNotNullParameter(state, "this$0");
            state.notifyPlaybackUpdate();
        }

        public final long getCurrentTimeMs() {
            return currentTimeMs;
        }

        public final float getLoadedFraction() {
            return loadedFraction;
        }

        public final long getTotalTimeMs() {
            return totalTimeMs;
        }

        public final boolean isBuffering() {
            return buffering;
        }

        public final boolean isPlaying() {
            return playing;
        }

        public final void notifyStarted() {
            // If the scheduler is not active, the same call is posted to it and this call returns
            // without notifying anyone.
            if (!getHandler().isActive()) {
                getHandler().post(() -> PlaybackState.runNotifyStarted(PlaybackState.this));
                return;
            }

            for (YoutubePlayerListener listener : listeners) {
                listener.onStarted();
            }
        }

        /**
         * Runs on the caller's thread with no scheduler check. Setting wasBuffering too marks
         * buffering as already announced: if the page then reports state 1, buffering becomes
         * false, differs from wasBuffering, and onBufferingChanged fires once.
         */
        public final void beginBuffering() {
            buffering = true;
            wasBuffering = true;
            for (YoutubePlayerListener listener : listeners) {
                listener.onBufferingChanged();
            }
        }

        public final void notifyPlaybackUpdate() {
            // Posted work reads the fields when it runs, so it reports whatever the latest bridge
            // call stored, not the values at posting time.
            if (!getHandler().isActive()) {
                getHandler().post(() -> PlaybackState.runNotifyUpdate(PlaybackState.this));
                return;
            }

            // onTimeChanged fires on every update, even when the values have not changed.
            for (YoutubePlayerListener listener : listeners) {
                listener.onTimeChanged(currentTimeMs, totalTimeMs, loadedFraction);
            }

            // Example: with wasPlaying false and playing true, onPlayStateChanged fires once and
            // true is recorded; a repeat update with playing still true fires nothing.
            if (wasPlaying != playing) {
                for (YoutubePlayerListener listener : listeners) {
                    listener.onPlayStateChanged();
                }
                wasPlaying = playing;
            }

            if (wasBuffering != buffering) {
                for (YoutubePlayerListener listener : listeners) {
                    listener.onBufferingChanged();
                }
                wasBuffering = buffering;
            }
        }

        public final void setProgress(long currentTimeMs, long totalTimeMs, float loadedFraction) {
            this.currentTimeMs = currentTimeMs;
            this.totalTimeMs = totalTimeMs;
            this.loadedFraction = loadedFraction;
        }

        public final void setBuffering(boolean buffering) {
            this.buffering = buffering;
        }

        public final void setPlaying(boolean playing) {
            this.playing = playing;
        }
    }

    public static final class VolumeHelper {

        private VolumeHelper() {
        }

        /**
         * Throws IllegalStateException below 0 or above 1; both ends are allowed.
         */
        public static final void checkPercent(VolumeHelper helper, float percent) {
            helper.validatePercent(percent);
        }

        public static final float lerpPercent(VolumeHelper helper, float start, float end, float f) {
            return helper.lerp(start, end, f);
        }

        private void validatePercent(float percent) {
            if (percent < 0.0f) {
                throw new IllegalStateException("Percent must be positive: " + percent);
            }

            if (percent > 1.0f) {
                throw new IllegalStateException("Percent must be less than 1f: " + percent);
            }
        }

        /**
         * f = 0 yields start and f = 1 yields end; values in between blend linearly.
         */
        private float lerp(float start, float end, float f) {
            return (start * (1 - f)) + (end * f);
        }
    }
}
