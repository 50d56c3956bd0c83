/*
 * Custom row view that inflates its layout, wires two click listeners to a presenter, and hands
 * that presenter a screen object through which it paints the row. The presenter is created lazily,
 * from the screen and managers taken from ServiceLocator. Channel ids, clicks and attach/detach
 * all reach it through getPresenter. Attach calls start and detach calls stop, so the presenter's
 * work follows the window lifetime. The screen methods only write to child views and never call
 * back into the presenter.
 */
package app.search.channel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
 * Search result row for a YouTube channel: avatar, title, a subscribe button and a loading
 * spinner. A tap loads the channel's music and opens it; the button subscribes or unsubscribes.
 */
public final class SearchChannelView extends FrameLayout {

    @NonNull
    private final CardView cardView;
    @NonNull
    private final ImageView avatarView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final TextView subscribeView;
    @NonNull
    private final ProgressBar loadingView;
    /**
     * Built on the first getValue rather than in the constructor, so every view the screen writes
     * to is already assigned when the presenter starts using it. getPresenter casts the untyped
     * value on each read.
     */
    @NonNull
    private final Lazy presenter = LazyKt.lazy(() -> createPresenter());

    public SearchChannelView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final View contentView = View.inflate(context, R.layout.search_channel_row_view, this);
        cardView = contentView.findViewById(R.id.search_channel_row_view_card);
        avatarView = contentView.findViewById(R.id.search_channel_row_view_avatar);
        titleView = contentView.findViewById(R.id.search_channel_row_view_title);
        subtitleView = contentView.findViewById(R.id.search_channel_row_view_subtitle);
        subscribeView = contentView.findViewById(R.id.search_channel_row_view_subscribe);
        loadingView = contentView.findViewById(R.id.search_channel_row_view_loading);
        // The listeners call getPresenter when tapped, so the presenter is first built by
        // whichever comes first: a click, an id or an attach.
        cardView.setOnClickListener(v -> getPresenter().load());
        subscribeView.setOnClickListener(v -> getPresenter().toggleFavorite());
    }

    public SearchChannelView(@NonNull final Context context) {
        this(context, null, 0);
    }

    public SearchChannelView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Forwards the id. Calling this creates the presenter if it does not exist yet, so it works
     * before the view is attached.
     */
    public void setSearchChannelId(final String searchChannelId) {
        getPresenter().setChannelId(searchChannelId);
    }

    private SearchChannelPresenter getPresenter() {
        return (SearchChannelPresenter) presenter.getValue();
    }

    @NonNull
    private SearchChannelScreen createScreen() {
        // Adapter from presenter output to views. Each setter maps one value onto one or two child
        // views and keeps no state of its own.
        return new SearchChannelScreen() {
            @Override
            public void setBackgroundColor(final int color) {
                cardView.setCardBackgroundColor(color);
            }

            @Override
            public void setTextColor(final int color) {
                titleView.setTextColor(color);
                // Title and subtitle always share a single text colour.
                subtitleView.setTextColor(color);
            }

            @Override
            public void setSubscribeButtonColor(final int color) {
                subscribeView.setBackgroundColor(color);
            }

            @Override
            public void setTitle(final String title) {
                titleView.setText(title);
            }

            @Override
            public void setLoading(final boolean loading) {
                // ViewUtils.toVisibility turns the flag into the visibility constant that
                // setVisibility takes.
                loadingView.setVisibility(ViewUtils.INSTANCE.toVisibility(loading));
            }

            @Override
            public void setAvatarUrl(final String avatarUrl) {
                // Glide binds the request to the view's context and loads the URL into the avatar,
                // replacing any earlier image.
                Glide.with(getContext()).load(avatarUrl).into(avatarView);
            }

            @Override
            public void setSubtitle(final String subtitle) {
                subtitleView.setText(subtitle);
            }

            @Override
            public void setAccentColor(final int color) {
                // The accent colour tints only the spinner, wrapped in a single-state
                // ColorStateList.
                loadingView.setIndeterminateTintList(ColorStateList.valueOf(color));
            }

            @Override
            public void setSubscribeText(final String text) {
                subscribeView.setText(text);
            }
        };
    }

    @NonNull
    private SearchChannelPresenter createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // Each row view gets its own presenter. Its dependencies are read from the static
        // ServiceLocator.accessor when it is created.
        return new SearchChannelPresenterImpl(
                createScreen(),
                accessor.getChannelFavoriteManager(),
                accessor.getJalleRaManager(),
                accessor.getPlaylistsView(),
                accessor.getChannelRepository(),
                accessor.getThemeManager()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // super runs first, so the presenter starts updating a view that is already attached.
        getPresenter().start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // stop runs before super, so updates end while the view is still attached. A later attach
        // calls start again on the same presenter.
        getPresenter().stop();
        super.onDetachedFromWindow();
    }
}
