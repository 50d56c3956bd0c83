/*
 * Keeps an Android MediaSessionCompat in step with the app's Player and its play queue, so system
 * media controls and notifications show the current track and state. The constructor registers a
 * queue listener and a prepare listener, so each playback event or prepared track republishes
 * metadata and playback state. The session itself is built lazily on first use; that build also
 * activates it and publishes the first state. Incoming commands go to a MediaSessionCallback that
 * works on the same Player.
 */
package player2;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.session.PlaybackState;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.audio.api.Playlist;
import app.audio3.Player;
import app.imagecache.ImageCache;
import music.Music;
import music.database.MusicRepository;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PlayerServiceMediaSession {

    private final Context context;
    private final Player audioPlayer;
    private final MusicRepository musicRepository;
    private final ImageCache thumbnailBitmapManager;

    /**
     * Built by buildMediaSession on the first getMediaSession call; later calls reuse the same
     * session.
     */
    private final Lazy<MediaSessionCompat> mediaSession;
    /**
     * Filled from audioPlayer.getQueue the first time it is read, then the same Playlist is
     * reused.
     */
    private final Lazy<Playlist> playlistQueue;

    public PlayerServiceMediaSession(
            Context context,
            Player audioPlayer,
            MusicRepository musicRepository,
            ImageCache thumbnailBitmapManager
    ) {
        this.context = context;
        this.audioPlayer = audioPlayer;
        this.musicRepository = musicRepository;
        this.thumbnailBitmapManager = thumbnailBitmapManager;

        this.mediaSession = LazyKt.lazy(this::buildMediaSession);
        this.playlistQueue = LazyKt.lazy(PlayerServiceMediaSession.this.audioPlayer::getQueue);

        // Reading the queue here forces that lookup at construction. Both listeners reach
        // refreshSession through getMediaSession, so the first event to arrive builds the session
        // if nothing else has yet.
        getPlaylistQueue().addPlaybackListener(createQueueListener());
        audioPlayer.addPrepareListener(createPlayerListener());
    }

    private Player.PrepareListener createPlayerListener() {
        return new Player.PrepareListener() {
            @Override
            public void onPrepared() {
                refreshSession(getMediaSession());
            }
        };
    }

    private Playlist.PlaybackEventListener createQueueListener() {
        return new Playlist.PlaybackEventListener() {
            @Override
            public void onPlaybackEvent() {
                refreshSession(getMediaSession());
            }
        };
    }

    /**
     * Asking for the token builds and activates the session if it does not exist yet.
     */
    public MediaSessionCompat.Token getSessionToken() {
        final MediaSessionCompat.Token mediaSessionToken = getMediaSession().getSessionToken();
        Intrinsics.checkNotNullExpressionValue(mediaSessionToken, "mediaSessionCompat.sessionToken");
        return mediaSessionToken;
    }

    private MediaSessionCompat buildMediaSession() {
        final Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // Media button broadcasts are sent to MediaButtonReceiver, which is also registered as the session's
        // receiver below.
        mediaButtonIntent.setClass(context, androidx.media.session.MediaButtonReceiver.class);

        // Request code 0; FLAG_IMMUTABLE exists only from API 23 (M), so older versions pass no
        // flags.
        final PendingIntent mediaButtonReceiverPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                mediaButtonIntent,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE : 0
        );

        final ComponentName mediaButtonReceiver = new ComponentName(context, androidx.media.session.MediaButtonReceiver.class);
        final MediaSessionCompat mediaSession = new MediaSessionCompat(
                context,
                "Music",
                mediaButtonReceiver,
                mediaButtonReceiverPendingIntent
        );
        // Declares that the session handles both media buttons and transport controls, which
        // routes them to the callback set next.
        mediaSession.setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                        MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
        );
        mediaSession.setCallback(createCallback());

        // If activation throws NullPointerException, the session is deactivated, its flags are
        // narrowed to transport controls only, and it is activated again.
        try {
            mediaSession.setActive(true);
        } catch (NullPointerException e) {
            mediaSession.setActive(false);
            mediaSession.setFlags(
                    MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
            );
            mediaSession.setActive(true);
        }

        // Uses the local session directly rather than getMediaSession, whose lazy value is still
        // being built.
        refreshSession(mediaSession);

        return mediaSession;
    }

    private MediaSessionCompat.Callback createCallback() {
        return new MediaSessionCallback(audioPlayer);
    }

    private MediaSessionCompat getMediaSession() {
        return mediaSession.getValue();
    }

    private Playlist getPlaylistQueue() {
        return playlistQueue.getValue();
    }

    private long getPosition() {
        return audioPlayer.getPosition();
    }

    /**
     * No queue maps to stopped whatever isPlaying says; with a queue, isPlaying chooses between
     * playing and paused.
     */
    private int getPlaybackState() {
        if (!audioPlayer.hasQueue()) {
            return PlaybackState.STATE_STOPPED;
        } else if (audioPlayer.isPlaying()) {
            return PlaybackState.STATE_PLAYING;
        } else {
            return PlaybackState.STATE_PAUSED;
        }
    }

    /**
     * Metadata first, then playback state; the state is written even when updateMetadata returns
     * early.
     */
    private void refreshSession(MediaSessionCompat mediaSession) {
        updateMetadata(mediaSession);
        updatePlaybackState(mediaSession);
    }

    /**
     * Leaves the previous metadata in place when the queue has no current item or the repository
     * has no Music for that URL.
     */
    private void updateMetadata(MediaSessionCompat mediaSession) {
        final String path = getPlaylistQueue().getCurrentItem();
        if (path == null) {
            return;
        }
        final Music music = musicRepository.findByUrl(path);
        if (music == null) {
            return;
        }

        // The index is zero-based, so index 2 in a queue of 10 is published as track 3 of 10.
        final int trackNumber = getPlaylistQueue().getCurrentIndex() + 1;
        final int numberOfTracks = getPlaylistQueue().getItemCount();

        final String musicName = music.getTitle();
        final String musicPath = path;
        // Genre and album fields are fixed text; only title, artist and duration come from the
        // Music record, and the queue path doubles as the media id.
        final String genre = "Unknown genre";
        final String musicArtist = music.getArtist();
        final String albumTitle = "Unknown album";
        final String albumArtist = "Unknown album artist";
        final long duration = music.getDuration();

        final MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, musicName);
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, musicPath);
        builder.putString(MediaMetadataCompat.METADATA_KEY_GENRE, genre);
        builder.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, trackNumber);
        builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, numberOfTracks);
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, musicArtist);
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, albumTitle);
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, albumArtist);
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);

        // Album art is added only when the image cache returns a bitmap for the thumbnail.
        final Bitmap albumArt = thumbnailBitmapManager.get(music.getThumbnail());
        if (albumArt != null) {
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt);
        }

        builder.putLong("shuffle", 1);
        builder.putLong("repeat", 1);
        mediaSession.setMetadata(builder.build());
    }

    /**
     * Position comes from the player at refresh time with speed 1, and the six advertised actions
     * match the seek, play, pause, play-pause and skip handling in MediaSessionCallback.
     */
    private void updatePlaybackState(MediaSessionCompat mediaSession) {
        mediaSession.setPlaybackState(
                new PlaybackStateCompat.Builder()
                        .setState(
                                getPlaybackState(),
                                getPosition(),
                                1f
                        )
                        .setActions(
                                PlaybackStateCompat.ACTION_SEEK_TO |
                                        PlaybackStateCompat.ACTION_PLAY |
                                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                                        PlaybackStateCompat.ACTION_PAUSE |
                                        PlaybackStateCompat.ACTION_PLAY_PAUSE
                        )
                        .build()
        );
    }
}
