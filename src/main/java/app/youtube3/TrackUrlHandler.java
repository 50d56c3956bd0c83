/*
 * Turns a URL into a Music track and stores it in two hops. handle posts the lookup through the
 * injected MainThreadPoster. The lookup checks that the URL is a YouTube link, fetches the video
 * by its ID and maps it, then posts the save onto the Scheduler. A URL that is not YouTube, or a
 * video that is not found, yields null, and saveTrack then writes nothing.
 */
package app.youtube3;

import thread.handler.Scheduler;

import app.metadata.VideoMapper;
import app.youtube.YoutubeBlackApiVideo;
import music.Music;
import music.database.MusicRepository;
import app.youtube5.YoutubeUrlManager;

/**
 * The TrackUrlHandler class looks up the track of a YouTube URL and stores it.
 *
 */
public final class TrackUrlHandler implements UrlHandler {

    private final MusicRepository musicRepository;
    private final VideoMapper youtubeBlackApiAdapter;
    private final YoutubeUrlManager youtubeUrlManager;
    /**
     * In UrlHandlerFactory this poster targets the Handler of the music-metadata thread, so the
     * lookup runs off the caller's thread.
     */
    private final MainThreadPoster mainPoster;

    /**
     * Receives saveTrack, so the repository write is handed to this Scheduler and not done on the
     * lookup thread.
     */
    private final Scheduler threadPoster;


    /**
     * Posts the metadata lookup to the thread that runs it.
     *
     */
    public interface MainThreadPoster {
        void post(Runnable runnable);
    }

    public TrackUrlHandler(Scheduler threadMainPost,
                           MusicRepository musicRepository,
                           VideoMapper youtubeBlackApiAdapter,
                           YoutubeUrlManager youtubeUrlManager,
                           MainThreadPoster addOn) {

        this.threadPoster = threadMainPost;
        this.musicRepository = musicRepository;
        this.youtubeBlackApiAdapter = youtubeBlackApiAdapter;
        this.youtubeUrlManager = youtubeUrlManager;

        this.mainPoster = addOn;
    }

    /**
     * The track is resolved before posting, so the lambda captures a final value that is already
     * looked up.
     */
    private static final void fetchAndSave(TrackUrlHandler handler,String url) {
        final Music track = handler.resolveTrack(url);

        handler.threadPoster.post(() -> saveTrack(track,handler));
    }

    private static final void saveTrack(Music track,TrackUrlHandler handler) {
        if (track != null) {
            handler.musicRepository.add(track);
        }
    }

    /**
     * Returns null early for non-YouTube URLs, so no video request is made for them.
     */
    private final Music resolveTrack(String url) {
        if (!youtubeUrlManager.isYoutubeUrl(url)) {
            return null;
        }

        final String videoId = youtubeUrlManager.extractYoutubeId(url);
        final YoutubeBlackApiVideo video = youtubeBlackApiAdapter.getYoutubeBlackApi().getVideo(videoId);

        if (video == null) {
            return null;
        }

        return youtubeBlackApiAdapter.mapVideo(video);
    }

    @Override
    public void handle(final String url) {
        mainPoster.post(() -> fetchAndSave(this,url));
    }
}
