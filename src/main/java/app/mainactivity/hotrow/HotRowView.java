/*
 * Horizontal strip of music video cards: the view inflates its layout, wires a RecyclerView to an
 * internal adapter, and creates its presenter lazily on the first window attach. On attach the
 * presenter starts and, through a HotRowScreen callback, pushes track URLs into the adapter. The
 * adapter replaces its whole list and shows one card per URL. In the layout editor a no-op
 * presenter is used instead, so no service is looked up.
 */
package app.mainactivity.hotrow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;
import app.music.list.MusicVideoCardView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HotRowView extends FrameLayout {
    /**
     * Because this view is passed as the parent, inflate returns this view itself, and findView
     * searches within it.
     */
    private final View inflatedView;
    private final RecyclerView recyclerView;
    private final MusicUrlAdapter adapter;
    /**
     * Holds the presenter, which is built on the first getUserAction call rather than in the
     * constructor.
     */
    private final Lazy userAction$delegate;

    public HotRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        this.inflatedView = inflate(context, R.layout.main_activity_hot_row_view, this);
        this.recyclerView = findView(R.id.main_activity_hot_row_view_recycler_view);
        this.adapter = new MusicUrlAdapter();
        this.userAction$delegate = LazyKt.lazy(new Function0<HotRowPresenter>() {
            @Override
            public HotRowPresenter invoke() {
                return createPresenter();
            }
        });
        // Orientation 0 is horizontal, and the false flag means the order is not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        this.recyclerView.setAdapter(this.adapter);
    }

    private HotRowScreen createPresenterCallback() {
        return new HotRowScreen() {
            @Override
            public void onMusicUrlsLoaded(List<String> musicUrls) {
                Intrinsics.checkNotNullParameter(musicUrls, "musicUrls");
                // Each load fully overwrites the URLs that were shown before.
                adapter.setMusicUrls(musicUrls);
            }
        };
    }

    private HotRowPresenter createPresenter() {
        HotRowPresenter presenter;
        // Edit mode gets the no-op presenter, so the ServiceLocator is never consulted while the
        // layout is previewed.
        if (this.isInEditMode()) {
            presenter = new HotRowNoOpPresenter();
        } else {
            HotRowScreen presenterCallback = this.createPresenterCallback();
            presenter = new HotRowPresenterImpl(presenterCallback, ServiceLocator.accessor.getPlaylistSource());
        }

        return presenter;
    }

    private HotRowPresenter getUserAction() {
        Lazy delegate = this.userAction$delegate;
        return (HotRowPresenter)delegate.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach triggers presenter creation; later re-attaches reuse the same presenter
        // and start it again, which reloads the tracks.
        this.getUserAction().start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stop runs before the superclass detach, mirroring start, which runs after the superclass
        // attach.
        this.getUserAction().stop();
        super.onDetachedFromWindow();
    }

    // Bits 2 and 4 of mask select the default attrs and defStyle.
    public HotRowView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // With mask 6, as both adapters pass it, 6 & 2 and 6 & 4 are both nonzero, so the call
        // becomes this(context, null, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    private <T extends View> T findView(int id) {
        View view = this.inflatedView.findViewById(id);
        Intrinsics.checkNotNullExpressionValue(view, "view.findViewById(id)");
        // The cast is unchecked, so a wrong T only fails where the caller uses the result.
        return (T) view;
    }

    private static final class MusicUrlAdapter extends RecyclerView.Adapter<MusicUrlAdapter.MusicUrlViewHolder> {
        /**
         * Owned copy of the URLs; setMusicUrls copies into it, so later changes to the caller's
         * list do not reach the adapter.
         */
        private final ArrayList<String> musicUrls;

        public final void setMusicUrls(List<String> musicUrls) {
            Intrinsics.checkNotNullParameter(musicUrls, "musicUrls");
            this.musicUrls.clear();
            this.musicUrls.addAll(musicUrls);
            // The whole list is reported as changed, so every visible card rebinds.
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return this.musicUrls.size();
        }

        @Override
        public void onBindViewHolder(MusicUrlAdapter.MusicUrlViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Object musicUrl = this.musicUrls.get(position);
            Intrinsics.checkNotNullExpressionValue(musicUrl, "musicUrls[position]");
            holder.bindMusicUrl((String)musicUrl);
        }

        @Override
        public MusicUrlAdapter.MusicUrlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            // Each card is created with null attrs and a zero defStyle through mask 6, and no
            // layout params are set here.
            MusicVideoCardView musicUrlView = new MusicVideoCardView(context, null, 0, 6, null);
            return new MusicUrlViewHolder(musicUrlView);
        }

        public MusicUrlAdapter() {
            this.musicUrls = new ArrayList<>();
        }

        public static final class MusicUrlViewHolder extends RecyclerView.ViewHolder {
            private final MusicVideoCardView view;

            public final void bindMusicUrl(String musicUrl) {
                Intrinsics.checkNotNullParameter(musicUrl, "musicUrl");
                this.view.setMusicUrl(musicUrl);
            }

            public MusicUrlViewHolder(MusicVideoCardView view) {
                super(view);
                Intrinsics.checkNotNullParameter(view, "view");
                this.view = view;
            }
        }
    }
}
