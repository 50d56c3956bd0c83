/*
 * Playlist search row. It inflates its layout, sends taps on the card and the play button to the
 * same presenter action, and gives the presenter a screen object that paints name, subtitle,
 * thumbnail, colours and loading state. The presenter is built lazily from the screen and from
 * repositories taken from ServiceLocator. setSearchPlaylistId reaches it directly, even before
 * attach. Attach starts it and detach stops it, so updates only arrive while the row is in a
 * window.
 */
package app.searchplaylist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

import ui.util.ViewUtils;

/**
 * Search result row for a YouTube playlist: thumbnail, name, track count and a play button. Its
 * presenter is built on first use and listens only while the view is attached.
 */
public final class SearchPlaylistView extends FrameLayout {

    @NonNull
    private final CardView cardView;
    @NonNull
    private final ImageView thumbnailView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final ImageView playView;
    @NonNull
    private final ProgressBar loadingView;
    /**
     * Created on the first getPresenter call, after the constructor has assigned every view the
     * screen writes to. The value is cast on each read.
     */
    @NonNull
    private final Lazy presenter = LazyKt.lazy(() -> createPresenter());

    public SearchPlaylistView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final View contentView = View.inflate(context, R.layout.search_playlist_row_view, this);
        cardView = contentView.findViewById(R.id.search_playlist_row_view_card);
        thumbnailView = contentView.findViewById(R.id.search_playlist_row_view_thumbnail);
        nameView = contentView.findViewById(R.id.search_playlist_row_view_name);
        subtitleView = contentView.findViewById(R.id.search_playlist_row_view_subtitle);
        playView = contentView.findViewById(R.id.search_playlist_row_view_play);
        loadingView = contentView.findViewById(R.id.search_playlist_row_view_loading);
        // The whole card plays the playlist, like its play button.
        cardView.setOnClickListener(v -> getPresenter().onPlayClicked());
        playView.setOnClickListener(v -> getPresenter().onPlayClicked());
    }

    public SearchPlaylistView(@NonNull final Context context) {
        this(context, null, 0);
    }

    public SearchPlaylistView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Forwards the id. The first call here may be what creates the presenter.
     */
    public void setSearchPlaylistId(@NonNull final String searchPlaylistId) {
        getPresenter().setSearchPlaylistId(searchPlaylistId);
    }

    private SearchPlaylistPresenter getPresenter() {
        return (SearchPlaylistPresenter) presenter.getValue();
    }

    @NonNull
    private SearchPlaylistScreen createScreen() {
        return new SearchPlaylistScreen() {
            @Override
            public void setAccentColor(@ColorInt final int color) {
                // The accent colour tints both the play icon and the spinner, and setLoading shows
                // only one of them at a time.
                playView.setColorFilter(color);
                loadingView.setIndeterminateTintList(ColorStateList.valueOf(color));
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
            public void setThumbnailUrl(@NonNull final String thumbnailUrl) {
                // Glide loads the URL into the thumbnail, bound to the view's context.
                Glide.with(getContext()).load(thumbnailUrl).into(thumbnailView);
            }

            @Override
            public void setLoading(final boolean isLoading) {
                // Spinner and play button always have opposite visibility. While loading, the play
                // button is hidden and gets no taps, but the card can still be tapped.
                loadingView.setVisibility(ViewUtils.INSTANCE.toVisibility(isLoading));
                playView.setVisibility(ViewUtils.INSTANCE.toVisibility(!isLoading));
            }
        };
    }

    @NonNull
    private SearchPlaylistPresenter createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // One presenter per row, with playlist and search repositories taken from the static
        // ServiceLocator.accessor.
        return new SearchPlaylistPresenterImpl(
                createScreen(),
                accessor.getPlaylistsView(),
                accessor.getPlaylistSearchRepository(),
                accessor.getSearchPlaylistRepository(),
                accessor.getThemeManager()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts after super, so the presenter updates an attached view.
        getPresenter().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before super detaches the view. A later attach restarts the same presenter.
        getPresenter().onStop();
        super.onDetachedFromWindow();
    }
}
