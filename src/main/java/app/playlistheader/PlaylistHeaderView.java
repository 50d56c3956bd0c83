/*
 * Renders the header of one playlist and turns its five buttons into presenter calls. The
 * presenter is typed as PlaylistPresenter but built as PlaylistHeaderPresenter on first use. The
 * uuid given to setPlaylistUuid goes to the presenter and is also kept here, because the screen's
 * edit and play callbacks read it to call navigation and the playlist player directly. Colours,
 * name, subtitle and thumbnail come back through the anonymous screen from createScreen, and the
 * presenter runs between onStart on attach and onStop on detach.
 */
package app.playlistheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Header of an open playlist: first track's thumbnail, name, track count and the play, edit,
 * delete, download-all and open buttons. Its presenter is built on first use and listens only
 * while the view is attached.
 */
public final class PlaylistHeaderView extends FrameLayout {

    @NonNull
    private final CardView cardView;
    @NonNull
    private final ImageView thumbnailView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView subtitleView;
    /**
     * Kept only so setAccentColor can tint all five at once; the click handlers are set on the
     * local variables.
     */
    @NonNull
    private final ImageView[] buttons;
    /**
     * Built on the first getValue, which can come from a click, setPlaylistUuid or attach,
     * whichever happens first.
     */
    @NonNull
    private final Lazy presenter = LazyKt.lazy(() -> createPresenter());
    /**
     * Null until setPlaylistUuid is called. While it is null, showEditScreen and showPlayScreen do
     * nothing.
     */
    @Nullable
    private String playlistUuid;

    public PlaylistHeaderView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout here and returns this view.
        final View contentView = View.inflate(context, R.layout.playlist_header_view, this);
        cardView = contentView.findViewById(R.id.playlist_header_view_card);
        thumbnailView = contentView.findViewById(R.id.playlist_header_view_thumbnail);
        nameView = contentView.findViewById(R.id.playlist_header_view_name);
        subtitleView = contentView.findViewById(R.id.playlist_header_view_subtitle);
        final ImageView play = contentView.findViewById(R.id.playlist_header_view_play);
        final ImageView edit = contentView.findViewById(R.id.playlist_header_view_edit);
        final ImageView delete = contentView.findViewById(R.id.playlist_header_view_delete);
        final ImageView download = contentView.findViewById(R.id.playlist_header_view_download);
        final ImageView open = contentView.findViewById(R.id.playlist_header_view_open);
        buttons = new ImageView[]{play, edit, delete, download, open};
        play.setOnClickListener(v -> getPresenter().onPlayClicked());
        edit.setOnClickListener(v -> getPresenter().onEditClicked());
        delete.setOnClickListener(v -> getPresenter().onDeleteClicked());
        download.setOnClickListener(v -> getPresenter().onDownloadClicked());
        open.setOnClickListener(v -> getPresenter().onOpenClicked());
    }

    public PlaylistHeaderView(@NonNull final Context context) {
        this(context, null, 0);
    }

    public PlaylistHeaderView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setPlaylistUuid(@NonNull final String playlistUuid) {
        this.playlistUuid = playlistUuid;
        // The field is set before the presenter call. If the presenter asks for the edit or play
        // screen straight away, the uuid is already in place.
        getPresenter().setPlaylistUuid(playlistUuid);
    }

    private PlaylistPresenter getPresenter() {
        // The lazy value is untyped, so it is cast to the interface the presenter is used through.
        return (PlaylistPresenter) presenter.getValue();
    }

    @NonNull
    private PlaylistHeaderScreen createScreen() {
        return new PlaylistHeaderScreen() {
            @Override
            public void setAccentColor(@ColorInt final int color) {
                // All five buttons get the same colour filter, and a later call replaces it.
                for (ImageView button : buttons) {
                    button.setColorFilter(color);
                }
            }

            @Override
            public void setBackgroundColor(@ColorInt final int color) {
                cardView.setCardBackgroundColor(color);
            }

            @Override
            public void setTextColor(@ColorInt final int color) {
                nameView.setTextColor(color);
                subtitleView.setTextColor(color);
            }

            @Override
            public void setName(@NonNull final String name) {
                nameView.setText(name);
            }

            @Override
            public void setSubtitle(@NonNull final String subtitle) {
                subtitleView.setText(subtitle);
            }

            @Override
            public void setThumbnailUrl(final String thumbnailUrl) {
                // Glide loads the image asynchronously; each call starts a new load into the same
                // view.
                Glide.with(getContext()).load(thumbnailUrl).into(thumbnailView);
            }

            /**
             * Opens the rename screen of the shown playlist.
             */
            @Override
            public void showEditScreen() {
                if (playlistUuid != null) {
                    ServiceLocator.accessor.getNavigationActions().openRenamePlaylist(playlistUuid);
                }
            }

            /**
             * Plays the shown playlist.
             */
            @Override
            public void showPlayScreen() {
                if (playlistUuid != null) {
                    ServiceLocator.accessor.getPlaylistPlayer().play(playlistUuid);
                }
            }

            @Override
            public void openPlaylist(@NonNull final String uuid) {
                // Uses the uuid it is given, not the stored one, so it can open a playlist other
                // than the one shown.
                ServiceLocator.accessor.getPlaylistsView().showPlaylist(uuid);
            }
        };
    }

    @NonNull
    private PlaylistPresenter createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // Collaborators come from the service locator at first use. The screen is also created
        // here, so it exists only once the presenter does.
        return new PlaylistHeaderPresenter(
                createScreen(),
                accessor.getDownloadManager(),
                accessor.getSectionNavigator(),
                accessor.getMusicRepository(),
                accessor.getPlaylistManager(),
                accessor.getStringManager(),
                accessor.getThemeManager(),
                accessor.getThumbnailManager(),
                accessor.getToaster(),
                accessor.getYoutubeUrlManager()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach may be the first access to the presenter, building it before it starts.
        getPresenter().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before super, so the presenter lets go of its listeners while the view is still
        // attached.
        getPresenter().onStop();
        super.onDetachedFromWindow();
    }
}
