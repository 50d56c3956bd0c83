/*
 * Wraps one audio slot so that URLs the YoutubeUrlManager recognises, and whose downloaded file
 * already exists, play from the local file path instead of the URL. All members except the media
 * source and the URL check forward to the wrapped slot. The media source wrapper rewrites the URI
 * before passing it on. It also re-emits the wrapped source's callbacks as its own, so listeners
 * on this slot's media source hear the inner source's events.
 */
package app.audio3;

import java.io.File;

import app.audio.api.AbstractMediaSource;
import app.audio.api.Equalizer;
import app.audio.api.MediaSource;
import app.audio.api.Observable;
import app.audio.api.PositionTracker;
import app.audio.api.ProgressObservable;
import app.audio.api.SeekableProgress;
import app.audio.slot.AudioPlayer;
import app.download.DownloadManager;
import app.youtube5.YoutubeUrlManager;

public final class CachedPlayerSlot implements AudioPlayer {

    public static final DownloadManager getDownloadManagerOf(CachedPlayerSlot cachedPlayerSlot) {
        return cachedPlayerSlot.downloadManager;
    }

    public static final YoutubeUrlManager getYoutubeUrlManagerOf(CachedPlayerSlot cachedPlayerSlot) {
        return cachedPlayerSlot.youtubeUrlManager;
    }

    private final CachedPlayerControls controls;
    private final DownloadManager downloadManager;
    private final AudioPlayer playerOneSlot;
    private final LocalFileResolver fileResolver;
    private final YoutubeUrlManager youtubeUrlManager;

    public CachedPlayerSlot(
            AudioPlayer audioPlayerOneSlot,
            DownloadManager downloadManager,
            YoutubeUrlManager youtubeUrlManager
    ) {
        playerOneSlot = audioPlayerOneSlot;
        this.downloadManager = downloadManager;
        this.youtubeUrlManager = youtubeUrlManager;
        // The resolver must exist before the controls, which keep a reference to it.
        fileResolver = new LocalFileResolver();
        this.controls = new CachedPlayerControls(audioPlayerOneSlot.getMediaSource(), fileResolver);
    }

    @Override
    public ProgressObservable getProgressObservable() {
        return playerOneSlot.getProgressObservable();
    }

    @Override
    public SeekableProgress getSeekableProgress() {
        return playerOneSlot.getSeekableProgress();
    }

    @Override
    public Observable getObservable() {
        return playerOneSlot.getObservable();
    }

    @Override
    public PositionTracker getPositionTracker() {
        return playerOneSlot.getPositionTracker();
    }

    @Override
    public MediaSource getMediaSource() {
        return controls;
    }

    @Override
    public void setUsage(AudioPlayer.Usage usage) {
        playerOneSlot.setUsage(usage);
    }

    @Override
    public boolean handlesUrl(String url) {
        // A URL counts as handled when a downloaded copy exists, even if the wrapped slot would
        // reject the URL. Otherwise the wrapped slot decides.
        final File resolveFile = fileResolver.resolveFile(url);
        boolean localFile = resolveFile != null && resolveFile.exists();
        if (localFile) {
            return true;
        }
        return playerOneSlot.handlesUrl(url);
    }

    @Override
    public Equalizer getEqualizer() {
        return playerOneSlot.getEqualizer();
    }

    private final class LocalFileResolver {

        /**
         * Returns null for URLs the manager does not recognise, and when the download manager's
         * file for the extracted id does not exist. Callers therefore get either null or an
         * existing file.
         */
        public final File resolveFile(String url) {
            if (!getYoutubeUrlManagerOf(CachedPlayerSlot.this).isYoutubeUrl(url)) {
                return null;
            }
            final String videoId = getYoutubeUrlManagerOf(CachedPlayerSlot.this).extractYoutubeId(url);
            final File file = getDownloadManagerOf(CachedPlayerSlot.this).getFile(videoId);
            if (!file.exists()) {
                return null;
            }
            return file;
        }
    }

    private static final class CachedPlayerControls extends AbstractMediaSource {

        private final MediaSource fileGetter;
        private final LocalFileResolver fileResolver;

        /**
         * Example: a recognised URL with a downloaded file becomes that file's path, and any other
         * string passes through unchanged.
         */
        private String resolvePath(String str) {
            final File file = fileResolver.resolveFile(str);
            String paths;
            if (file != null) {
                paths = file.getPath();
            } else {
                paths = str;
            }
            return paths;
        }

        @Override
        public void setUri(String url) {
            final String uri = resolvePath(url);
            fileGetter.setUri(uri);
        }

        @Override
        public void stop() {
            fileGetter.stop();
        }

        /**
         * Parameter names are crossed: start is the wrapped media source, stored in the field
         * fileGetter, and the parameter fileGetter is the resolver.
         */
        public CachedPlayerControls(
                MediaSource start,
                LocalFileResolver fileGetter
        ) {
            super();
            this.fileGetter = start;
            this.fileResolver = fileGetter;
            // Forwards every callback from the wrapped source to this object's own callbacks.
            start.addCallback(() -> {
                notifyCallbacks();
            });
        }
    }
}
