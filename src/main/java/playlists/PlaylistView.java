/*
 * Inflates its row layout into itself, keeps the title and count text views, and wires a click
 * that asks the presenter to open the playlists section. The presenter is created lazily from the
 * ServiceLocator. It talks back through an anonymous PlaylistsScreen that writes a pluralised
 * count and the accent colour. Attaching to a window calls onStart and detaching calls onStop, so
 * the presenter's subscriptions last only while the view is attached.
 */
package playlists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.util.RecyclerViewUtils;

/**
 * Playlists row: a title and the number of playlists, in the theme's accent. A tap opens the
 * playlists section. The presenter listens to playlists and theme while attached to a window.
 */
public final class PlaylistView extends FrameLayout {

    private final View rootView;
    private final TextView title;
    private final TextView count;
    private final Lazy<PlaylistsPresenter> presenterLazy;

    public PlaylistView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are looked up through rootView, so the ids used below must exist in this
        // layout.
        this.rootView = RecyclerViewUtils.INSTANCE.inflateView(this, R.layout.main_activity_playlists_row_view);
        this.title = findView(R.id.main_activity_playlists_row_view_title);
        this.count = findView(R.id.main_activity_playlists_row_view_count);
        // Built on first use, once the view is complete.
        this.presenterLazy = LazyKt.lazy(() -> PlaylistView.this.createPresenter());
        // The click goes through getPresenter, so if the view was never attached, the first tap
        // may be what builds the presenter.
        this.rootView.setOnClickListener(view -> getPresenter().openPlaylistsSection());
    }

    public PlaylistView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask means attrs is null; bit 4 means defStyleAttr is 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(@IdRes int id) {
        return (T) this.rootView.findViewById(id);
    }

    private PlaylistsScreen createScreen() {
        return new PlaylistsScreen() {
            @Override
            public void setPlaylists(@NonNull List<String> playlists) {
                // The size is passed twice: once to pick the plural form and once as the format
                // argument. For example, 1 and 3 pick different quantity strings from the same
                // resource.
                final int size = playlists.size();
                count.setText(getResources().getQuantityString(
                        R.plurals.main_activity_playlists_row_view_count, size, size));
            }

            @Override
            public void setAccentColor(int color) {
                title.setTextColor(color);
            }
        };
    }

    private PlaylistsPresenter createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new PlaylistsPresenterImpl(
                createScreen(),
                accessor.getSectionNavigator(),
                accessor.getPlaylistManager(),
                accessor.getFavoritesStore(),
                accessor.getThemeManager()
        );
    }

    private PlaylistsPresenter getPresenter() {
        return presenterLazy.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getPresenter().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // onStop runs before super, so the presenter lets go while the view is still attached.
        getPresenter().onStop();
        super.onDetachedFromWindow();
    }
}
