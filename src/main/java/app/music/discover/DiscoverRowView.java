/*
 * Row view that shows a title and a horizontal list of music video cards, backed by a presenter
 * that supplies the URLs and the title colour. A field initializer inflates the layout into this
 * view, the constructor looks up the child views, and the presenter is built lazily on first
 * attach. Attach starts the presenter and detach stops it, and the presenter reports back through
 * a callbacks object that writes to the title and the adapter. In edit mode a lifecycle with empty
 * methods is used instead, so ServiceLocator is never reached.
 */
package app.music.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.ServiceLocator;
import app.youtubelist.YoutubeListFactory;
import app.music.list.MusicVideoCardView;

import com.zalnelia.android.apps.music.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Lazy;
import kotlin.LazyKt;

import ui.util.RecyclerViewUtils;

/**
 * Discover playlist {@link DiscoverRowView}
 */
public final class DiscoverRowView extends FrameLayout {

    /**
     * Field initializers run after the FrameLayout constructor and before the constructor body, so
     * the layout is already inflated when findChild is called.
     */
    @NotNull
    private final View inflatedView =
            RecyclerViewUtils.INSTANCE.inflateView(
                this,
                R.layout.main_activity_discover_row_view
            );

    @NotNull
    private final TextView title;

    @NotNull
    private final RecyclerView recyclerView;

    @NotNull
    private final MusicUrlAdapter adapter = new MusicUrlAdapter();

    /**
     * Defers building the presenter until first use, which is onAttachedToWindow; by then title
     * and adapter are set, and the callbacks object writes to both.
     */
    @NotNull
    private final Lazy<DiscoverRowLifecycle> userActionLazy = LazyKt.lazy(new Function0<DiscoverRowLifecycle>() {
        @Override
        public DiscoverRowLifecycle invoke() {
            return createUserAction();
        }
    });

    public DiscoverRowView(@NotNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        title = findChild(R.id.main_activity_discover_row_view_title);
        recyclerView = findChild(R.id.main_activity_discover_row_view_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Unchecked cast: the caller's target type decides T, so an id whose view has a different type
     * fails with ClassCastException at the assignment.
     */
    @NotNull
    private <T extends View> T findChild(@IdRes final int id) {
        final View view = this.inflatedView.findViewById(id);
        return (T) view;
    }

    @NotNull
    private DiscoverRowCallbacks createScreenListener() {
        return new DiscoverRowCallbacks() {

            @Override
            public void setTitleColor(final int titleTextColor) {
                title.setTextColor(titleTextColor);
            }

            @Override
            public void showMusicUrls(@NotNull final List<String> musicUrls) {
                adapter.setMusicUrls(musicUrls);
            }

        };
    }

    @NotNull
    private DiscoverRowLifecycle createUserAction() {
        // isInEditMode is true in layout design tools, where the preview lifecycle does nothing
        // and no repository is built.
        if (isInEditMode()) {
            return new PreviewLifecycle();
        } else {
            // Each row builds its own list repository through a new YoutubeListFactory.
            return new DiscoverRowPresenter(
                    this.createScreenListener(),
                    ServiceLocator.accessor.getThemeManager(),
                    new YoutubeListFactory().createListRepository()
            );
        }
    }

    private DiscoverRowLifecycle getUserAction() {
        return this.userActionLazy.getValue();
    }

    /**
     * start runs after the base attach handling, and stop runs before the base detach, so the
     * theme listener is registered only while the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getUserAction().start();
    }

    @Override
    protected void onDetachedFromWindow() {
        getUserAction().stop();
        super.onDetachedFromWindow();
    }

    public static final class PreviewLifecycle implements DiscoverRowLifecycle {

        PreviewLifecycle() {
        }

        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

    }

    private static final class MusicUrlAdapter
            extends RecyclerView.Adapter<MusicUrlAdapter.MusicUrlViewHolder> {

        private final ArrayList<String> musicUrls = new ArrayList<>();

        public MusicUrlAdapter() {
        }

        /**
         * Copies the given URLs into the adapter's own list, replacing what was there, then
         * redraws all rows.
         */
        public final void setMusicUrls(@NotNull final List<String> musicUrls) {
            this.musicUrls.clear();
            this.musicUrls.addAll(musicUrls);

            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return this.musicUrls.size();
        }

        @Override
        public void onBindViewHolder(MusicUrlViewHolder holder, int position) {
            final String musicUrl = this.musicUrls.get(position);
            holder.bindMusicUrl(musicUrl);
        }

        @NotNull
        @Override
        public MusicUrlViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Mask 6 gives each card a null AttributeSet and defStyleAttr 0.
            final MusicVideoCardView musicUrlView = new MusicVideoCardView(context, null, 0, 6, null);
            return new MusicUrlViewHolder(musicUrlView);
        }

        public static final class MusicUrlViewHolder
                extends RecyclerView.ViewHolder {

            private final MusicVideoCardView musicView;

            public MusicUrlViewHolder(MusicVideoCardView view) {
                super(view);
                this.musicView = view;
            }

            public final void bindMusicUrl(String musicUrl) {
                this.musicView.setMusicUrl(musicUrl);
            }

        }

    }


    // Uses the default value for each argument whose bit is set in mask.
    public DiscoverRowView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker)
    {
        // With mask 6, bits 0x2 and 0x4 are set, so attrs becomes null and defStyleAttr 0, as in
        // DiscoverRowDelegate. Bit 0x1 is not checked, so context is always passed through.
        this(context, (mask & 0x2) != 0 ? null : attrs, (mask & 0x4) != 0 ? 0 : defStyleAttr);
    }
}
