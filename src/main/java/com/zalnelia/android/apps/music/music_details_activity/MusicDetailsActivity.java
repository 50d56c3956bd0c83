/*
 * Shows one music's details and plays it. It is driven by a MusicDetailsPresenter, which receives
 * the url found in the intent and pushes titles, colours, sizes and play state back through the
 * MusicDetailsScreen methods. onCreate wires the views and clicks, finds the url and lets
 * handleIntentUrl accept it. onStart attaches the presenter and starts it with that url, and
 * onStop saves the local playback position and stops it. A local file plays in an ExoPlayer that
 * is created on the first playMusic and released in onDestroy.
 */
package com.zalnelia.android.apps.music.music_details_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.apps.music.youtube_playlist_import_activity.YoutubePlaylistImportActivity;
import com.zalnelia.android.sdk.video_player.exo.VideoPlayerExoView;

import java.io.File;

import app.factory.ServiceLocator;
import app.musicdetails.ActivityWrapper;
import app.musicdetails.MusicDetailsPresenter;
import app.musicdetails.MusicDetailsPresenterImpl;
import app.musicdetails.MusicDetailsScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Details of one music: thumbnail, title, url, size and download state, with download, export and
 * copy-url actions. A downloaded file plays here in the video player; otherwise the stream goes to
 * the audio player. Everything shown is pushed by the MusicDetailsPresenter.
 */
public final class MusicDetailsActivity extends AppCompatActivity implements MusicDetailsScreen {

    public static final Companion Companion = new Companion(null);

    /**
     * The extras carry the url and whether the music came from a playlist. The state key marks
     * that the intent was already handled before a recreation.
     */
    private static final String INTENT_EXTRA_MUSIC_URL = "MUSIC_URL";
    private static final String INTENT_EXTRA_FROM_PLAYLIST = "FROM_PLAYLIST";
    private static final String STATE_INTENT_PROCESSED = "INTENT_PROCESSED";

    private View rootView;
    private ImageView thumbnailView;
    private VideoPlayerExoView videoPlayerView;
    private ImageView playView;
    private ImageView downloadedIconView;
    private ImageView topShadowView;
    private ImageView bottomShadowView;
    private View bottomBarView;
    private TextView titleView;
    private TextView urlView;
    private TextView youtubeIdView;
    private TextView sizeView;
    private TextView downloadedView;
    private Button downloadView;
    private Button exportView;
    private Button copyUrlView;

    /**
     * Created in onCreate before anything can call it, so the listeners and lifecycle methods use
     * it without a null check.
     */
    private MusicDetailsPresenter presenter;
    /**
     * Null until the first local playMusic, and null again after onDestroy.
     */
    private ExoPlayer exoPlayer;
    /**
     * A single wrapper instance, so attach and detach receive the same object.
     */
    private final ActivityWrapper activityWrapper = () -> MusicDetailsActivity.this;

    /**
     * Set only when the presenter accepts the intent url or calls showMusicUrl. While it is null,
     * onStart and onStop skip start, stop and the position save.
     */
    @Nullable
    private String musicUrl;
    private boolean isFromPlaylist;
    /**
     * isRecreated means a saved state exists. isIntentProcessedInThisCall means this onCreate is
     * the one handling the intent.
     */
    private boolean isRecreated;
    private boolean isIntentProcessedInThisCall;
    /**
     * Only stored for the presenter's isFavorite. No view shows it here.
     */
    private boolean favorite;
    /**
     * True once playMusic has loaded a local file. It keeps the play click from also starting the
     * stream, and it gates the position save.
     */
    private boolean playStarted;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_details_activity);
        rootView = findViewById(R.id.music_details_activity_root);
        thumbnailView = findViewById(R.id.music_details_activity_thumbnail);
        videoPlayerView = findViewById(R.id.music_details_activity_video_player);
        playView = findViewById(R.id.music_details_activity_play);
        downloadedIconView = findViewById(R.id.music_details_activity_downloaded_icon);
        topShadowView = findViewById(R.id.music_details_activity_top_shadow);
        bottomShadowView = findViewById(R.id.music_details_activity_bottom_shadow);
        bottomBarView = findViewById(R.id.music_details_activity_bottom_bar);
        titleView = findViewById(R.id.music_details_activity_title);
        urlView = findViewById(R.id.music_details_activity_url);
        youtubeIdView = findViewById(R.id.music_details_activity_youtube_id);
        sizeView = findViewById(R.id.music_details_activity_size);
        downloadedView = findViewById(R.id.music_details_activity_downloaded);
        downloadView = findViewById(R.id.music_details_activity_download);
        exportView = findViewById(R.id.music_details_activity_export);
        copyUrlView = findViewById(R.id.music_details_activity_copy_url);

        // Must exist before the click listeners can fire and before handleIntentUrl below.
        presenter = createPresenter();

        playView.setOnClickListener(v -> {
            // onPlayClicked runs first, so a local file it hands to playMusic sets playStarted
            // before the check below.
            presenter.onPlayClicked();
            // Nothing local was handed to the screen: the stream goes to the audio player.
            if (!playStarted) {
                presenter.play();
            }
        });
        downloadView.setOnClickListener(v -> presenter.onDownloadClicked());
        exportView.setOnClickListener(v -> presenter.onExportClicked());
        copyUrlView.setOnClickListener(v -> presenter.onCopyUrlClicked());

        // On a first launch there is no bundle, so isRecreated is false and the intent is handled
        // in this call. After a recreation the bundle holds true, giving isRecreated true and
        // isIntentProcessedInThisCall false.
        isRecreated = savedInstanceState != null;
        final boolean isIntentProcessedAlready =
                savedInstanceState != null && savedInstanceState.getBoolean(STATE_INTENT_PROCESSED, false);
        isIntentProcessedInThisCall = !isIntentProcessedAlready;

        final Intent intent = getIntent();
        // The lookup order is the explicit extra, then the data, then the shared text. The first
        // non-null value wins.
        String intentUrl = intent.getStringExtra(INTENT_EXTRA_MUSIC_URL);
        if (intentUrl == null) {
            // Opened from a link: the url is the intent's data.
            intentUrl = intent.getDataString();
        }
        if (intentUrl == null) {
            // Shared to the app: the url is the shared text.
            intentUrl = intent.getStringExtra(Intent.EXTRA_TEXT);
        }
        isFromPlaylist = intent.getBooleanExtra(INTENT_EXTRA_FROM_PLAYLIST, false);
        // If handleIntentUrl refuses a non-null url, the screen stays open with musicUrl null
        // unless showMusicUrl sets one later.
        if (presenter.handleIntentUrl(intentUrl, isIntentProcessedAlready, isIntentProcessedInThisCall)) {
            musicUrl = intentUrl;
        } else if (intentUrl == null) {
            // No url at all: nothing to show.
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any saved state marks the intent as handled, whatever onCreate did with it.
        outState.putBoolean(STATE_INTENT_PROCESSED, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attached before start, so the presenter has the activity when it begins pushing state.
        presenter.attach(activityWrapper);
        if (musicUrl != null) {
            presenter.start(isRecreated, musicUrl, isFromPlaylist, isIntentProcessedInThisCall);
        }
    }

    @Override
    protected void onStop() {
        if (musicUrl != null) {
            // The position is saved before presenter.stop, while the player still has it.
            // isFinishing tells the presenter whether the screen is leaving for good.
            savePlayerPosition();
            presenter.stop(isFinishing());
        }
        // Detach runs on every stop, with or without a url, to match the attach in onStart.
        presenter.detach(activityWrapper);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (exoPlayer != null) {
            // The view drops the player first, then the player is stopped and released. The field
            // is set to null so a second call does nothing.
            videoPlayerView.setPlayer(null);
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
        super.onDestroy();
    }

    private void savePlayerPosition() {
        // There is nothing to save without a local player, a url and a started play.
        if (exoPlayer == null || musicUrl == null || !playStarted) {
            return;
        }
        // Keyed by the music url. The value is the video view's current time in milliseconds.
        ServiceLocator.accessor.getPositionStore().savePosition(musicUrl, videoPlayerView.getCurrentTimeMs());
    }

    private MusicDetailsPresenter createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new MusicDetailsPresenterImpl(
                this,
                accessor.getPlayerProvider().getPlayer(),
                accessor.getErrorCallback(),
                accessor.getTextSender(),
                accessor.getDownloadManager(),
                accessor.getDownloadAvailableManager(),
                accessor.getFileSizeFormatter(),
                accessor.getFileExporter(),
                accessor.getPermissionManager(),
                accessor.getMusicRepository(),
                accessor.getPositionStore(),
                accessor.getContextObserver(),
                accessor.getThemeManager(),
                accessor.getThumbnailManager(),
                accessor.getToaster(),
                accessor.getYoutubeMetadataLoader(),
                accessor.getYoutubeUrlManager()
        );
    }

    /* Getters */

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    /* Setters */

    @Override
    public void setBottomShadow(final int resId) {
        bottomShadowView.setImageResource(resId);
    }

    @Override
    public void setDownloadEnabled(final boolean downloadEnabled) {
        downloadView.setEnabled(downloadEnabled);
    }

    @Override
    public void setDownloadedVisible(final boolean downloadedVisible) {
        // The downloaded label and the export button share one flag.
        downloadedView.setVisibility(downloadedVisible ? View.VISIBLE : View.GONE);
        exportView.setVisibility(downloadedVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDownloadVisible(final boolean downloadVisible) {
        // The presenter's downloaded indicator, on the thumbnail; the download button keeps its
        // state from setDownloadEnabled.
        downloadedIconView.setVisibility(downloadVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFavorite(final boolean isFavorite) {
        // Only stored, and read back through isFavorite.
        favorite = isFavorite;
    }

    @Override
    public void setPlayerAccentColor(final int color) {
        downloadView.setTextColor(color);
        exportView.setTextColor(color);
        copyUrlView.setTextColor(color);
    }

    @Override
    public void setPlayerBackgroundColor(final int color) {
        rootView.setBackgroundColor(color);
        bottomBarView.setBackgroundColor(color);
    }

    @Override
    public void setPlayerIconColor(final int color) {
        playView.setColorFilter(color);
    }

    @Override
    public void setPlayerTextColor(final int color) {
        titleView.setTextColor(color);
        downloadedView.setTextColor(color);
    }

    @Override
    public void setPlayStarted(final boolean started) {
        // While started, the video player takes the place of the thumbnail and the play button.
        // Passing false brings them back.
        playStarted = started;
        playView.setVisibility(started ? View.GONE : View.VISIBLE);
        thumbnailView.setVisibility(started ? View.GONE : View.VISIBLE);
        videoPlayerView.setVisibility(started ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSecondaryColor(final int secondaryColor, final boolean isDark) {
        // The url and the YouTube id share the secondary colour.
        urlView.setTextColor(secondaryColor);
        youtubeIdView.setTextColor(secondaryColor);
    }

    @Override
    public void setSizeText(@NonNull final String text) {
        sizeView.setText(text);
    }

    @Override
    public void setTertiaryColor(final int tertiaryColor, final boolean isDark) {
        sizeView.setTextColor(tertiaryColor);
    }

    @Override
    public void setThumbnailUrl(@Nullable final String thumbnailUrl) {
        // The placeholder is shown in the thumbnail until the image loads.
        Glide.with(this)
                .load(thumbnailUrl)
                .placeholder(R.drawable.thumbnail_placeholder)
                .into(thumbnailView);
    }

    @Override
    public void setTitle(@NonNull final String title) {
        titleView.setText(title);
    }

    @Override
    public void setTopShadow(final int resId) {
        topShadowView.setImageResource(resId);
    }

    @Override
    public void setUrl(@NonNull final String url) {
        urlView.setText(url);
    }

    @Override
    public void setYoutubeId(@NonNull final String youtubeId) {
        youtubeIdView.setText(youtubeId);
    }

    /* Actions */

    @Override
    public void openPlaylist(@NonNull final String playlistId) {
        // A YouTube playlist opens in the import screen, which saves it as a local playlist.
        YoutubePlaylistImportActivity.Companion.start(this, playlistId);
        // Finishing here means back from the import screen does not return to this details page.
        finish();
    }

    @Override
    public void playMusic(@Nullable final String url, @Nullable final String localPath, final long lastPosition) {
        // Without a local path nothing happens here. playStarted stays false, so the play click
        // falls back to presenter.play.
        if (localPath == null) {
            return;
        }
        // The player is built once and reused by later calls.
        if (exoPlayer == null) {
            exoPlayer = new ExoPlayer.Builder(this).build();
            videoPlayerView.setPlayer(exoPlayer);
        }
        // The local path is turned into a file uri, and playback starts from lastPosition.
        videoPlayerView.load(Uri.fromFile(new File(localPath)).toString(), lastPosition, Boolean.TRUE);
        setPlayStarted(true);
    }

    /**
     * Keeps the url whose local file was found with the screen's intent, so a recreated screen
     * opens the same music again.
     */
    @Override
    public void save(@NonNull final String currentUrl, @NonNull final String localPath) {
        getIntent().putExtra(INTENT_EXTRA_MUSIC_URL, currentUrl);
    }

    @Override
    public void showMusicUrl(@NonNull final String musicUrl, final boolean isFromPlaylist) {
        // Updating both the fields and the intent extras lets onStart use the url now, and lets a
        // recreated screen find it under MUSIC_URL.
        this.musicUrl = musicUrl;
        this.isFromPlaylist = isFromPlaylist;
        getIntent().putExtra(INTENT_EXTRA_MUSIC_URL, musicUrl);
        getIntent().putExtra(INTENT_EXTRA_FROM_PLAYLIST, isFromPlaylist);
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public final void start(final Context context, final String musicUrl, final boolean isFromPlaylist) {
            // checkNotNullParameter throws when context or musicUrl is null.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(musicUrl, "musicUrl");
            final Intent intent = new Intent(context, MusicDetailsActivity.class);
            // Outside of an activity, the screen has to be started in a new task.
            if (!(context instanceof Activity)) {
                // CLEAR_TOP also removes any activities above an existing instance of this screen
                // in its task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // These extras are what onCreate reads first, so the url is never taken from the data
            // or the shared text.
            intent.putExtra(INTENT_EXTRA_MUSIC_URL, musicUrl);
            intent.putExtra(INTENT_EXTRA_FROM_PLAYLIST, isFromPlaylist);
            context.startActivity(intent);
        }
    }
}
