/*
 * Builds the player notification for a MediaSessionCompat token. createNotification makes sure the
 * player channel exists on Android O and later, then starts a builder from the injected
 * BuilderFactory with generic text. It returns that bare notification unless the player's current
 * queue item resolves to a Music in the repository. For a known track it sets title, artist and
 * ticker, and adds previous, play-or-pause, next and close actions whose PendingIntents come from
 * NotificationActions. It then sets a cached thumbnail or a bundled drawable as the large icon and
 * attaches a MediaStyle bound to the session. The play-or-pause choice reads isPlaying at build
 * time, so a state change needs a fresh notification.
 */
package media.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.audio3.Player;
import app.factory.ServiceLocator;
import app.imagecache.ImageCache;
import app.notification.NotificationActions;

import com.zalnelia.android.apps.music.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import music.Music;
import music.database.MusicRepository;

/**
 * Class to create the {@link Notification} for the {@link MediaSessionCompat}
 */
public final class MediaNotificationCreator implements MediaNotificationFactory {

    private final MusicRepository musicRepository;
    private final NotificationManager notificationManager;
    private final Player audioPlayer;
    private final NotificationActions audioPlayerReceiverManager;
    /**
     * Bitmap cache keyed by thumbnail URL; get returns null on a miss, and the miss triggers
     * preload.
     */
    private final ImageCache thumbnailBitmapManager;
    /**
     * Supplies the NotificationCompat.Builder for a channel id, so construction of the builder is
     * left to the caller of the constructor.
     */
    private final BuilderFactory addOn;

    @SuppressWarnings("TypeMayBeWeakened")
    public MediaNotificationCreator(@NonNull MusicRepository musicRepository,
                                    @NonNull NotificationManager notificationManager,
                                    @NonNull Player audioPlayer,
                                    @NonNull NotificationActions audioPlayerReceiverManager,
                                    @NonNull ImageCache thumbnailBitmapManager,
                                    BuilderFactory addOn) {
        this.musicRepository = musicRepository;
        this.notificationManager = notificationManager;
        this.audioPlayer = audioPlayer;
        this.audioPlayerReceiverManager = audioPlayerReceiverManager;
        this.thumbnailBitmapManager = thumbnailBitmapManager;
        this.addOn = addOn;
    }

    /**
     * List order is fixed: 0 previous, 1 play/pause, 2 next, 3 close, and the MediaStyle compact
     * view refers to these indexes. isPlaying is read here for the icon and label, and again in
     * getPlayPauseIntent for the intent; both reads happen within one createNotification call.
     */
    @NonNull
    private List<NotificationCompat.Action> createActions(@NonNull final MediaNotificationCreator.PendingIntents pendingIntents) {
        return CollectionsKt.listOf(new NotificationCompat.Action(R.drawable.audio_player_notification_ic_skip_previous_black_24dp, "Previous", pendingIntents.getPreviousIntent()),
                audioPlayer.isPlaying() ? new NotificationCompat.Action(R.drawable.audio_player_notification_ic_pause_black_24dp, "Pause", pendingIntents.getPlayPauseIntent())
                        : new NotificationCompat.Action(R.drawable.audio_player_notification_ic_play_arrow_black_24dp, "Play", pendingIntents.getPlayPauseIntent()),
                new NotificationCompat.Action(R.drawable.audio_player_notification_ic_skip_next_black_24dp, "Next", pendingIntents.getNextIntent()),
                new NotificationCompat.Action(R.drawable.audio_player_notification_ic_close_black_24dp, "Close", pendingIntents.getCloseIntent())
        );
    }

    /**
     * Close maps to the stop intent, the same one MediaStyle uses for its cancel button.
     */
    @NonNull
    private PendingIntent getCloseIntent() {
        return audioPlayerReceiverManager.getStopPendingIntent();
    }

    @NonNull
    private PendingIntent getNextIntent() {
        return audioPlayerReceiverManager.getNextPendingIntent();
    }

    @NonNull
    private PendingIntent getOpenAppIntent() {
        return audioPlayerReceiverManager.getOpenPendingIntent();
    }

    /**
     * <ul>
     *   <li>close</li>
     *   <li>openApp</li>
     *   <li>previous</li>
     *   <li>playPause</li>
     *   <li>next</li>
     * </ul>
     */
    @NonNull
    private MediaNotificationCreator.PendingIntents createPendingIntents() {
        // Arguments must follow the PendingIntents constructor order (close, openApp, previous,
        // playPause, next). All five are PendingIntent, so a swap still compiles.
        return new MediaNotificationCreator.PendingIntents(
                getCloseIntent(),
                getOpenAppIntent(),
                getPreviousIntent(),
                getPlayPauseIntent(),
                getNextIntent()
        );
    }

    /**
     * While playing, the button sends the pause intent, otherwise the play intent; for example,
     * isPlaying true gives getPausePendingIntent.
     */
    @NonNull
    private PendingIntent getPlayPauseIntent() {
        return audioPlayer.isPlaying() ? audioPlayerReceiverManager.getPausePendingIntent() : audioPlayerReceiverManager.getPlayPendingIntent();
    }

    @NonNull
    private PendingIntent getPreviousIntent() {
        return audioPlayerReceiverManager.getPreviousPendingIntent();
    }

    @Override
    @NonNull
    public Notification createNotification(@NonNull MediaSessionCompat.Token mediaSessionToken) {
        // Channels exist only from API 26. The channel is created on the first call, and later
        // calls find it through getNotificationChannel and skip creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel("music_notification_channel_player");
            if (channel == null) {
                // IMPORTANCE_LOW makes the channel silent; its id must match the one passed to
                // createBuilder below.
                channel = new NotificationChannel("music_notification_channel_player", "Music player channel", NotificationManager.IMPORTANCE_LOW);
                channel.setDescription("Music player from the Music app");
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
            }
        }

        // setPriority(2) is PRIORITY_MAX, which applies before Android O, where channel importance
        // does not exist.
        final NotificationCompat.Builder notificationCompatBuilder = addOn.createBuilder("music_notification_channel_player")
                .setVisibility(1) // NotificationCompat.VISIBILITY_PUBLIC
                .setContentTitle("Music")
                .setContentText("Music player")
                .setPriority(2)
                .setSmallIcon(R.drawable.audio_player_notification_ic_headset_white_24dp)
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT);

        // With nothing queued, the generic notification has no tap intent, no actions and no
        // MediaStyle.
        final String musicUrl = audioPlayer.getQueue().getCurrentItem();
        if (musicUrl == null) {
            return notificationCompatBuilder.build();
        }

        // A URL with no matching repository entry gets the same generic notification.
        final Music music = musicRepository.findByUrl(musicUrl);
        if (music == null) {
            return notificationCompatBuilder.build();
        }

        final MediaNotificationCreator.PendingIntents pendingIntents = createPendingIntents();
        final List<NotificationCompat.Action> actions = createActions(pendingIntents);


        // Replaces the generic title and text set above; the ticker reads, for example, "Song -
        // Artist".
        notificationCompatBuilder
                .setContentIntent(pendingIntents.getOpenAppIntent())
                .setTicker(music.getTitle() + " - " + music.getArtist())
                .setContentTitle(music.getTitle())
                .setContentText(music.getArtist());
        for (final NotificationCompat.Action action : actions) {
            notificationCompatBuilder.addAction(action);
        }
        final String thumbnailUrl = music.getThumbnail();
        final Bitmap bitmap = thumbnailBitmapManager.get(thumbnailUrl);

        if (bitmap == null) {
            // Not cached yet: request it and show a bundled image meanwhile
            thumbnailBitmapManager.preload(thumbnailUrl);
            // On every cache miss a bundled drawable is decoded through the context from
            // ServiceLocator.
            Bitmap defaultArtwork = BitmapFactory.decodeResource(
                    ServiceLocator.accessor.getContext().getResources(),
                    R.drawable.audio_player_bottom_bar_view_ic_skip_next_black_24dp);
            notificationCompatBuilder.setLargeIcon(defaultArtwork);

        } else {
            notificationCompatBuilder.setLargeIcon(bitmap);
        }
        // setShowActionsInCompactView counts into the actions added above, so reordering
        // createActions changes which buttons the compact view shows.
        notificationCompatBuilder.setStyle(
                new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSessionToken)
                        // Play/pause and next in the compact view
                        .setShowActionsInCompactView(1, 2)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(audioPlayerReceiverManager.getStopPendingIntent()))
        ;

        return notificationCompatBuilder.build();
    }

    /**
     * Called once per createNotification, always with the player channel id.
     */
    @FunctionalInterface
    public interface BuilderFactory  {
        NotificationCompat.Builder createBuilder(String channelId);
    }

    /**
     * Immutable holder for the five intents of one build. equals compares all five fields, and
     * hashCode folds them in constructor order as 31 × result + next field, starting from
     * closeIntent. toString labels the values with the constructor parameter names.
     */
    private final static class PendingIntents {

        @NonNull private final PendingIntent closeIntent;
        @NonNull private final PendingIntent openAppIntent;
        @NonNull private final PendingIntent previousIntent;
        @NonNull private final PendingIntent playPauseIntent;
        @NonNull private final PendingIntent nextIntent;

        PendingIntents(@NonNull final PendingIntent closePendingIntent,
                       @NonNull final PendingIntent openAppPendingIntent,
                       @NonNull final PendingIntent previousPendingIntent,
                       @NonNull final PendingIntent playPausePendingIntent,
                       @NonNull final PendingIntent nextPendingIntent) {
            this.closeIntent = closePendingIntent;
            this.openAppIntent = openAppPendingIntent;
            this.previousIntent = previousPendingIntent;
            this.playPauseIntent = playPausePendingIntent;
            this.nextIntent = nextPendingIntent;
        }

        @NonNull
        public PendingIntent getCloseIntent() {
            return closeIntent;
        }

        @NonNull
        public PendingIntent getNextIntent() {
            return nextIntent;
        }

        @NonNull
        public PendingIntent getOpenAppIntent() {
            return openAppIntent;
        }

        @NonNull
        public PendingIntent getPlayPauseIntent() {
            return playPauseIntent;
        }

        @NonNull
        public PendingIntent getPreviousIntent() {
            return previousIntent;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof MediaNotificationCreator.PendingIntents)) return false;

            MediaNotificationCreator.PendingIntents pendingIntents = (MediaNotificationCreator.PendingIntents) other;

            if (!Intrinsics.areEqual(closeIntent, pendingIntents.closeIntent)) return false;
            if (!Intrinsics.areEqual(openAppIntent, pendingIntents.openAppIntent)) return false;
            if (!Intrinsics.areEqual(previousIntent, pendingIntents.previousIntent)) return false;
            if (!Intrinsics.areEqual(playPauseIntent, pendingIntents.playPauseIntent)) return false;
            if (!Intrinsics.areEqual(nextIntent, pendingIntents.nextIntent)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = closeIntent.hashCode();
            result = 31 * result + openAppIntent.hashCode();
            result = 31 * result + previousIntent.hashCode();
            result = 31 * result + playPauseIntent.hashCode();
            result = 31 * result + nextIntent.hashCode();
            return result;
        }

        @Override
        public String toString() {
            PendingIntent closePendingIntent = closeIntent;
            PendingIntent openAppPendingIntent = openAppIntent;
            PendingIntent previousPendingIntent = previousIntent;
            PendingIntent playPausePendingIntent = playPauseIntent;
            PendingIntent nextPendingIntent = nextIntent;

            return "PendingIntents(closePendingIntent=" + closePendingIntent + ", openAppPendingIntent=" + openAppPendingIntent + ", previousPendingIntent=" + previousPendingIntent + ", playPausePendingIntent=" + playPausePendingIntent + ", nextPendingIntent=" + nextPendingIntent + ")";
        }
    }
}
