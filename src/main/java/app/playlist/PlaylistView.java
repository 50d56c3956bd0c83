/*
 * Shows one playlist as a card, with the view acting only as a shell. A lazily built
 * PlaylistPresenter receives the playlist and every user action, and paints the card back through
 * an anonymous PlaylistScreen made in createScreen. The presenter is created by whichever comes
 * first of setPlaylist, a tap, a menu choice or attach, and it runs between onStart on attach and
 * onStop on detach. The stored popup lets the presenter close the menu, and the click listener
 * lets it hand a chosen uuid to the host.
 */
package app.playlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;
import app.playlist3.Playlist;

import kotlin.Lazy;
import kotlin.LazyKt;

import ui.util.ViewUtils;

/**
 * Playlist card row: name, track count and up to 6 track thumbnails. A tap opens the playlist
 * through the click listener; the more button offers open, rename and delete.
 */
public final class PlaylistView extends FrameLayout {

    /**
     * Told which playlist the user tapped.
     */
    public interface PlaylistClickListener {
        void onPlaylistClick(String playlistUuid);
    }

    /**
     * Item ids for the popup. showMenu adds them, and its click handler switches on the same
     * values.
     */
    private static final int MENU_OPEN = 1;
    private static final int MENU_RENAME = 2;
    private static final int MENU_DELETE = 3;

    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final ImageView moreView;
    @NonNull
    private final View tracksView;
    @NonNull
    private final ImageView[] trackViews;
    /**
     * Created on the first getValue, so the presenter's services are looked up only once something
     * needs them. Kotlin's lazy returns that same instance on every later call.
     */
    @NonNull
    private final Lazy presenter = LazyKt.lazy(() -> createPresenter());
    @Nullable
    private PlaylistClickListener listener;
    @Nullable
    private PopupMenu menu;

    public PlaylistView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this as root, the layout is attached to this view and the root is returned, so
        // contentView is this view itself.
        final View contentView = View.inflate(context, R.layout.playlist_row_view, this);
        cardView = contentView.findViewById(R.id.playlist_row_view_card);
        titleView = contentView.findViewById(R.id.playlist_row_view_title);
        subtitleView = contentView.findViewById(R.id.playlist_row_view_subtitle);
        moreView = contentView.findViewById(R.id.playlist_row_view_more);
        tracksView = contentView.findViewById(R.id.playlist_row_view_tracks);
        // The order matters: indexes 0 to 5 in setTrackThumbnail and setTrackVisible select these
        // views, and any other index throws ArrayIndexOutOfBoundsException.
        trackViews = new ImageView[]{
                contentView.findViewById(R.id.playlist_row_view_track_0),
                contentView.findViewById(R.id.playlist_row_view_track_1),
                contentView.findViewById(R.id.playlist_row_view_track_2),
                contentView.findViewById(R.id.playlist_row_view_track_3),
                contentView.findViewById(R.id.playlist_row_view_track_4),
                contentView.findViewById(R.id.playlist_row_view_track_5)
        };
        cardView.setOnClickListener(v -> getPresenter().onPlaylistClicked());
        moreView.setOnClickListener(v -> showMenu());
    }

    public PlaylistView(@NonNull final Context context) {
        this(context, null, 0);
    }

    public PlaylistView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnPlaylistClickListener(@Nullable final PlaylistClickListener listener) {
        this.listener = listener;
    }

    public void setPlaylist(@NonNull final Playlist playlist) {
        // The presenter fills the row through the screen; the first call here also creates the
        // presenter.
        getPresenter().onPlaylistChanged(playlist);
    }

    private PlaylistContract getPresenter() {
        // Lazy is untyped here, hence the cast to the contract type the presenter is built as.
        return (PlaylistContract) presenter.getValue();
    }

    private void showMenu() {
        // A new popup, anchored to the more button, is built on every tap of that button.
        final PopupMenu popupMenu = new PopupMenu(getContext(), moreView);
        popupMenu.getMenu().add(Menu.NONE, MENU_OPEN, Menu.NONE, R.string.playlist_row_view_menu_open);
        popupMenu.getMenu().add(Menu.NONE, MENU_RENAME, Menu.NONE, R.string.playlist_row_view_menu_rename);
        popupMenu.getMenu().add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.playlist_row_view_menu_delete);
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case MENU_OPEN:
                    getPresenter().onOpen();
                    return true;
                case MENU_RENAME:
                    getPresenter().onRename();
                    return true;
                case MENU_DELETE:
                    getPresenter().onDelete();
                    return true;
                default:
                    // Any other id is left unhandled by returning false.
                    return false;
            }
        });
        // Clearing menu on dismissal means a later closeScreen does not act on a popup that is
        // already closed.
        popupMenu.setOnDismissListener(dismissed -> menu = null);
        menu = popupMenu;
        popupMenu.show();
    }

    @NonNull
    private PlaylistScreen createScreen() {
        return new PlaylistScreen() {
            @Override
            public void setTitle(@NonNull final String title) {
                titleView.setText(title);
            }

            @Override
            public void setSubtitle(@NonNull final String subtitle) {
                subtitleView.setText(subtitle);
            }

            @Override
            public void closeScreen() {
                if (menu != null) {
                    menu.dismiss();
                }
            }

            @Override
            public void openPlaylist(final String uuid) {
                // With no listener set, the tap is dropped. The field is read at call time, so the
                // listener can be set after the presenter exists.
                if (listener != null) {
                    listener.onPlaylistClick(uuid);
                }
            }

            @Override
            public void showEmptyState() {
                // Hides only the thumbnail strip; setTrackVisible with true brings it back.
                tracksView.setVisibility(View.GONE);
            }

            @Override
            public void setTextColor(@ColorInt final int color) {
                titleView.setTextColor(color);
                subtitleView.setTextColor(color);
                moreView.setColorFilter(color);
            }

            @Override
            public void setBackgroundColor(@ColorInt final int color) {
                cardView.setCardBackgroundColor(color);
            }

            @Override
            public void setTrackThumbnail(final int index, @NonNull final String resource) {
                // Glide loads the image asynchronously into the slot picked by index.
                Glide.with(getContext()).load(resource).into(trackViews[index]);
            }

            @Override
            public void setTrackVisible(final int index, final boolean visible) {
                if (visible) {
                    // A visible track also shows the strip, but hiding a track never hides the
                    // strip itself; showEmptyState does that.
                    tracksView.setVisibility(View.VISIBLE);
                }
                trackViews[index].setVisibility(ViewUtils.INSTANCE.toVisibilityOrInvisible(visible));
            }
        };
    }

    @NonNull
    private PlaylistContract createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // All collaborators come from the service locator at the moment the presenter is first
        // needed.
        return new PlaylistPresenter(
                createScreen(),
                accessor.getAnalyticsEventManager(),
                accessor.getMusicRepository(),
                accessor.getPlaylistManager(),
                accessor.getFavoritesStore(),
                accessor.getNavigationActions(),
                accessor.getThemeManager(),
                accessor.getThumbnailManager()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach may be what first builds the presenter, which then starts.
        getPresenter().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before super, so the presenter's listeners are removed while the view is still
        // attached.
        getPresenter().onStop();
        super.onDetachedFromWindow();
    }
}
