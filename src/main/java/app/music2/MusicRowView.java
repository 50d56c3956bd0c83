/*
 * The constructor inflates the row, looks up every child, builds its MusicPresenter from
 * ServiceLocator.accessor and wires the clicks to it. From then on data flows in a loop: bind
 * passes the list and position to the presenter, the presenter calls back the MusicView setters,
 * and user actions go back as MusicActions calls. The presenter lives as long as the view and is
 * reused across binds, while attach and detach drive onStart and onStop. The only state kept here
 * is the favored and in-playlist flags of the last setControls, which choose what the favorite and
 * playlist buttons ask for.
 */
package app.music2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalnelia.android.apps.music.R;

import java.util.List;

import app.factory.ServiceLocator;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One music entry of a list: thumbnail, title, artist and subtitle, with its state badges
 * (playing, favorite, downloaded, download progress), a controls panel opened from the more
 * button, a first-row tutorial (a showcase over the more button), and a drag icon shown in swap
 * mode. All decisions are taken by the MusicActions presenter; this view only forwards clicks and
 * shows what it is told.
 */
public final class MusicRowView extends FrameLayout implements MusicView {

    /**
     * Told when the user grabs the drag icon, so the list can start dragging this row.
     */
    public interface DragIconListener {
        /**
         * The row hands this listener to the presenter through setDragIconListener; the row itself
         * never calls it.
         */
        void onDragStarted();
    }

    /**
     * The row body: a tap plays, and a long press goes to onLongClick.
     */
    private final View mainView;
    private final ImageView thumbnailView;
    private final ImageView playingView;
    private final TextView titleView;
    private final TextView artistView;
    private final TextView subtitleView;
    private final ProgressBar progressView;
    private final ImageView favoriteView;
    private final ImageView downloadedView;
    /**
     * moreView and dragView take turns: setSwapModeVisible shows one and hides the other.
     */
    private final ImageView moreView;
    private final ImageView dragView;
    /**
     * Shown only by setControls and hidden only by hideControls.
     */
    private final View controlsView;
    private final Button controlsFavorite;
    private final Button controlsPlaylist;
    private final Button controlsQueue;
    private final Button controlsDownload;
    private final Button controlsDelete;
    private final Button controlsSwap;
    private final Button controlsDetails;
    private final BottomBarTutorial tutorial;
    private final ImageView accentIconView;

    /**
     * One presenter per view instance, kept while the row is recycled between positions.
     */
    private final MusicActions presenter;

    /**
     * Favorite and playlist states of the open controls, so their buttons know which way to toggle.
     */
    private boolean controlsFavored;
    /**
     * Both start false and keep their last values until the next setControls.
     */
    private boolean controlsInPlaylist;

    public MusicRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // With this view as root, the layout becomes its children, so findViewById on this view
        // finds them.
        inflate(context, R.layout.music_row_view, this);
        mainView = findViewById(R.id.music_row_view_main);
        thumbnailView = findViewById(R.id.music_row_view_thumbnail);
        playingView = findViewById(R.id.music_row_view_playing);
        titleView = findViewById(R.id.music_row_view_title);
        artistView = findViewById(R.id.music_row_view_artist);
        subtitleView = findViewById(R.id.music_row_view_subtitle);
        progressView = findViewById(R.id.music_row_view_progress);
        favoriteView = findViewById(R.id.music_row_view_favorite);
        downloadedView = findViewById(R.id.music_row_view_downloaded);
        moreView = findViewById(R.id.music_row_view_more);
        dragView = findViewById(R.id.music_row_view_drag);
        controlsView = findViewById(R.id.music_row_view_controls);
        controlsFavorite = findViewById(R.id.music_row_view_controls_favorite);
        controlsPlaylist = findViewById(R.id.music_row_view_controls_playlist);
        controlsQueue = findViewById(R.id.music_row_view_controls_queue);
        controlsDownload = findViewById(R.id.music_row_view_controls_download);
        controlsDelete = findViewById(R.id.music_row_view_controls_delete);
        controlsSwap = findViewById(R.id.music_row_view_controls_swap);
        controlsDetails = findViewById(R.id.music_row_view_controls_details);
        // Anchored to moreView, so moreView must already be found above.
        tutorial = new BottomBarTutorial(this, moreView);
        accentIconView = findViewById(R.id.music_row_view_accent_icon);

        // Built after every view field is set, since it receives this view.
        presenter = createPresenter();
        setUpListeners();
    }

    // Default-argument constructor: mask bit 2 defaults attrs, bit 4 defaults defStyleAttr.
    public MusicRowView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
                        DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * ServiceLocator.accessor must be ready before any row is made; the player is read once here,
     * at construction.
     */
    private MusicActions createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new MusicPresenter(
                this,
                accessor.getAnalyticsEventManager(),
                accessor.getPlayerProvider().getPlayer(),
                accessor.getDownloadManager(),
                accessor.getDownloadAvailableManager(),
                accessor.getFavoriteManager(),
                accessor.getFileSizeFormatter(),
                accessor.getPlaylistsView(),
                accessor.getSectionNavigator(),
                accessor.getUrlHandler(),
                accessor.getMusicRepository(),
                accessor.getMusicVideoMetadataCache(),
                accessor.getPlaylistManager(),
                accessor.getNavigationActions(),
                accessor.getSplashPolicy(),
                accessor.getStringManager(),
                accessor.getFavoriteVisibility(),
                accessor.getThemeManager(),
                accessor.getThumbnailManager(),
                accessor.getToaster(),
                accessor.getPlayerState(),
                accessor.getYoutubeUrlManager()
        );
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setUpListeners() {
        mainView.setOnClickListener(v -> presenter.onPlayClick());
        // Returning true consumes the long press, so no click follows it.
        mainView.setOnLongClickListener(v -> presenter.onLongClick());
        // The more button toggles the controls; opening them asks the presenter for their state.
        moreView.setOnClickListener(v -> {
            // Closing goes through onPause, not straight to hideControls, so the presenter decides
            // how the panel closes.
            if (controlsView.getVisibility() == View.VISIBLE) {
                presenter.onPause();
            } else {
                presenter.updateControls();
            }
        });
        // The drag starts as soon as the icon is touched, not on a long press.
        dragView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                presenter.onDragIconReady();
            }
            // Returning false leaves the touch unconsumed, so the view and its parents still get
            // the rest of the gesture.
            return false;
        });
        controlsFavorite.setOnClickListener(v -> {
            // Passes the state shown, not the one wanted: true means the track is favored now.
            presenter.onFavoriteToggle(controlsFavored);
            // Every control action is followed by onPause, the same call the more button uses to
            // close the panel.
            presenter.onPause();
        });
        controlsPlaylist.setOnClickListener(v -> {
            // The flag from the last setControls picks between the two actions.
            if (controlsInPlaylist) {
                presenter.onRemoveFromPlaylistClick();
            } else {
                presenter.onAddToPlaylistClick();
            }
            presenter.onPause();
        });
        controlsQueue.setOnClickListener(v -> {
            presenter.onQueueClick();
            presenter.onPause();
        });
        controlsDownload.setOnClickListener(v -> {
            presenter.onDownloadClick();
            presenter.onPause();
        });
        controlsDelete.setOnClickListener(v -> {
            presenter.onDeleteClick();
            presenter.onPause();
        });
        controlsSwap.setOnClickListener(v -> {
            presenter.onSwapModeClick();
            presenter.onPause();
        });
        controlsDetails.setOnClickListener(v -> {
            presenter.onShowDetails();
            presenter.onPause();
        });
        // The tutorial's listener returns Unit, so the lambda ends with Unit.INSTANCE.
        tutorial.setListener(() -> {
            presenter.onTutorialSkip();
            return Unit.INSTANCE;
        });
    }

    /**
     * Rows are recycled: each bind points this row at another position of the list.
     */
    public void bind(List<String> urls, int position) {
        Intrinsics.checkNotNullParameter(urls, "urls");
        // The presenter gets the whole url list with the index, not a single url.
        presenter.setPlaylist(urls, position);
    }

    public void setDragIconListener(DragIconListener dragIconListener) {
        Intrinsics.checkNotNullParameter(dragIconListener, "dragIconListener");
        // The view keeps no reference to the listener itself.
        presenter.setDragIconListener(dragIconListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // onPause comes first, as for a tap that closes the panel, then onStop, all before the
        // view is detached.
        presenter.onPause();
        presenter.onStop();
        super.onDetachedFromWindow();
    }

    @Override
    public void setControls(boolean favored, boolean inPlaylist, boolean showDownload, boolean showDelete,
                            boolean showSwapMode, boolean showTutorial) {
        // Stored before the texts so the buttons act on the same state they show; e.g. favored
        // true shows the remove text, and a tap then passes true.
        controlsFavored = favored;
        controlsInPlaylist = inPlaylist;
        controlsFavorite.setText(favored
                ? R.string.music_row_view_controls_remove_favorite
                : R.string.music_row_view_controls_add_favorite);
        controlsPlaylist.setText(inPlaylist
                ? R.string.music_row_view_controls_remove_playlist
                : R.string.music_row_view_controls_add_playlist);
        controlsDownload.setVisibility(showDownload ? View.VISIBLE : View.GONE);
        controlsDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        controlsSwap.setVisibility(showSwapMode ? View.VISIBLE : View.GONE);
        // The panel becomes visible only after its buttons are set up, so it opens already showing
        // this binding's labels.
        controlsView.setVisibility(View.VISIBLE);
        if (showTutorial) {
            showTutorial();
        }
    }

    @Override
    public void showTutorial() {
        // The showcase goes over the whole screen: it is added, and taken away below, after the
        // layout pass that binds this row, not during it.
        post(tutorial::show);
    }

    @Override
    public void hideControls() {
        controlsView.setVisibility(View.GONE);
    }

    @Override
    public void showMainView() {
        // Posted like show, and the main thread runs posts in order, so a dismiss posted after a
        // show cannot run first.
        post(tutorial::dismiss);
    }

    @Override
    public void showUrl(String url) {
        Toast.makeText(getContext(), url, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setTitle(String label) {
        titleView.setText(label);
    }

    @Override
    public void setArtist(String label) {
        artistView.setText(label);
    }

    @Override
    public void setSubtitle(String label) {
        subtitleView.setText(label);
    }

    @Override
    public void setSubtitleVisible(boolean visible) {
        subtitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        downloadedView.setVisibility(downloaded ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFavorite(boolean favorite) {
        favoriteView.setVisibility(favorite ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAccentIcon(Integer accentIcon) {
        if (accentIcon == null) {
            // Null clears the icon; otherwise the Integer is unboxed as a drawable resource id.
            accentIconView.setImageDrawable(null);
        } else {
            accentIconView.setImageResource(accentIcon);
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        playingView.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgress(int progress, int max) {
        // Max comes first because ProgressBar clamps progress to the current max: with an old max
        // of 100, setting 150 first would clamp it to 100 before the max became 200.
        progressView.setMax(max);
        progressView.setProgress(progress);
    }

    @Override
    public void setThumbnailUrl(String url) {
        // Glide cancels any earlier load into the same ImageView, so a recycled row does not get
        // the previous track's thumbnail; the placeholder shows until the new image arrives.
        Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.thumbnail_placeholder)
                .into(thumbnailView);
    }

    @Override
    public void setPrimaryColor(int primaryColor) {
        // The primary color goes to the title text and tints the playing badge.
        titleView.setTextColor(primaryColor);
        playingView.setColorFilter(primaryColor);
    }

    @Override
    public void setAccentColor(int accentColor) {
        // The accent color tints the progress bar and the favorite, downloaded and accent badges.
        progressView.setProgressTintList(ColorStateList.valueOf(accentColor));
        favoriteView.setColorFilter(accentColor);
        downloadedView.setColorFilter(accentColor);
        accentIconView.setColorFilter(accentColor);
    }

    @Override
    public void setTextColor(int textColor) {
        // The text color covers the secondary text, the more and drag icons, and every control
        // button.
        artistView.setTextColor(textColor);
        subtitleView.setTextColor(textColor);
        moreView.setColorFilter(textColor);
        dragView.setColorFilter(textColor);
        controlsFavorite.setTextColor(textColor);
        controlsPlaylist.setTextColor(textColor);
        controlsQueue.setTextColor(textColor);
        controlsDownload.setTextColor(textColor);
        controlsDelete.setTextColor(textColor);
        controlsSwap.setTextColor(textColor);
        controlsDetails.setTextColor(textColor);
    }

    @Override
    public void setSwapModeVisible(boolean visible) {
        dragView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // With the more button hidden in swap mode, the controls panel cannot be opened from this
        // row.
        moreView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
