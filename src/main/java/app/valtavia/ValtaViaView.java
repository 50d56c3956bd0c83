/*
 * Inflates one channel cell and hands a ValtaViaPresenterImpl a ValtaViaScreen that controls the
 * loading spinner, the title, a thumbnail loaded with Glide, and a retry label. The cell is bound
 * to its channel through setMainActivityValtaViaViewModel. A tap asks the presenter to play; a
 * long press opens a two-item popup whose choice becomes addFavorite or removeFavorite. The
 * presenter is built on first use, which may be the bind call before any attach. Window attach and
 * detach are forwarded outside edit mode.
 */
package app.valtavia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.bumptech.glide.Glide;
import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.Lazy;
import kotlin.LazyKt;

import ui.util.RecyclerViewUtils;

/**
 * One channel cell of the subscriptions row: thumbnail and title. A tap opens the channel's
 * musics once they are loaded; a long press offers to subscribe or unsubscribe.
 */
public final class ValtaViaView extends FrameLayout {

    private final View rootView;
    private final ImageView thumbnail;
    private final ProgressBar loading;
    private final TextView title;
    private final TextView retryView;
    /**
     * Created on the first bind, tap or attach, whichever comes first, and reused for the life of
     * the view.
     */
    private final Lazy<ValtaViaPresenter> presenterLazy;

    public ValtaViaView(Context context) {
        this(context, null, 0);
    }

    public ValtaViaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.rootView = RecyclerViewUtils.INSTANCE.inflateView(this, R.layout.main_activity_channel_cell_view);
        this.thumbnail = findView(R.id.main_activity_channel_cell_view_thumbnail);
        this.loading = findView(R.id.main_activity_channel_cell_view_loading);
        this.title = findView(R.id.main_activity_channel_cell_view_title);
        this.retryView = findView(R.id.main_activity_channel_cell_view_retry);
        // Built on first use, once the view is complete.
        this.presenterLazy = LazyKt.lazy(() -> ValtaViaView.this.createPresenter());
        this.rootView.setOnClickListener(view -> {
            // The retry label is hidden before the new attempt starts, so it shows again only if
            // the presenter calls showRetry.
            retryView.setVisibility(View.GONE);
            getPresenter().playMusic();
        });
        this.rootView.setOnLongClickListener(view -> {
            showFavoriteMenu(view);
            // Returning true consumes the long press, so the normal tap does not fire after the
            // popup opens.
            return true;
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(@IdRes int id) {
        return (T) this.rootView.findViewById(id);
    }

    private void showFavoriteMenu(View anchor) {
        // A new popup is built on every long press, with item ids 0 and 1 in that order.
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.getMenu().add(0, 0, 0, R.string.main_activity_channel_cell_view_subscribe);
        menu.getMenu().add(0, 1, 1, R.string.main_activity_channel_cell_view_unsubscribe);
        menu.setOnMenuItemClickListener(item -> {
            // Only id 0 subscribes; every other id, which here can only be 1, unsubscribes.
            if (item.getItemId() == 0) {
                getPresenter().addFavorite();
            } else {
                getPresenter().removeFavorite();
            }
            return true;
        });
        menu.show();
    }

    /**
     * Binds the cell to a channel; binding the same model again changes nothing.
     */
    public void setMainActivityValtaViaViewModel(MainActivityValtaViaViewModel model) {
        // Goes through getPresenter, so binding before the view is attached already builds the
        // presenter.
        getPresenter().bind(model);
    }

    private ValtaViaScreen createScreen() {
        return new ValtaViaScreen() {
            @Override
            public void setLoading(boolean state) {
                loading.setVisibility(state ? View.VISIBLE : View.GONE);
            }

            @Override
            public void setTitle(String titleText) {
                title.setText(titleText);
            }

            @Override
            public void setThumbnail(String thumbnailUrl) {
                // The Glide request is tied to this view's context and loads the URL into the
                // thumbnail ImageView.
                Glide.with(getContext()).load(thumbnailUrl).into(thumbnail);
            }

            @Override
            public void showRetry() {
                retryView.setVisibility(View.VISIBLE);
            }

            @Override
            public void setThemeColor(int color) {
                // Only the title takes the theme colour.
                title.setTextColor(color);
            }
        };
    }

    private ValtaViaPresenter createPresenter() {
        ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        // Six arguments: the screen, then five managers and views from ServiceLocator, read at
        // first use.
        return new ValtaViaPresenterImpl(
                createScreen(),
                accessor.getChannelFavoriteManager(),
                accessor.getJalleRaManager(),
                accessor.getChannelRepository(),
                accessor.getPlaylistsView(),
                accessor.getThemeManager()
        );
    }

    private ValtaViaPresenter getPresenter() {
        return this.presenterLazy.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter's callbacks have the same names as the view's; the layout preview skips
        // them.
        if (!isInEditMode()) {
            getPresenter().onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            getPresenter().onDetachedFromWindow();
        }
    }
}
