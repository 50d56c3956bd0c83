/*
 * Drives one playlist header row in a RecyclerView adapter that is built from delegates.
 * isForViewType claims every PlaylistHeaderViewModel item. onCreateViewHolder wraps a new
 * PlaylistHeaderView that is sized with the layout params from PlaylistListAdapter.
 * onBindViewHolder passes the model's playlist uuid to that view through the holder. Only the uuid
 * crosses into the view, so anything else the header shows is worked out on the view's side.
 */
package app.playlistheader;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import app.main2.PlaylistListAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class PlaylistHeaderDelegate extends AbsListItemAdapterDelegate<Object, Object, PlaylistHeaderDelegate.PlaylistHeaderViewHolder> {

    /**
     * Matches on the item's runtime type alone. The list and position are ignored, so every
     * PlaylistHeaderViewModel gets this delegate wherever it sits.
     */
    @Override
    protected boolean isForViewType(@NotNull Object o, @NotNull List<Object> list, int i) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        return o instanceof PlaylistHeaderViewModel;
    }

    @Override
    protected void onBindViewHolder(@NonNull @NotNull Object model, @NonNull @NotNull PlaylistHeaderViewHolder viewHolder, @NonNull @NotNull List<Object> list) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "list");
        // The cast holds only because isForViewType accepted this model first; binding any other
        // type throws ClassCastException.
        viewHolder.bind((PlaylistHeaderViewModel) model);
    }

    /**
     * Builds the view in code from the parent's context, with no layout inflation. It takes the
     * same layout params from PlaylistListAdapter that SearchPlaylistDelegate uses.
     */
    @NotNull
    @Override
    protected PlaylistHeaderViewHolder onCreateViewHolder(@NotNull final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        PlaylistHeaderView view = new PlaylistHeaderView(context);
        view.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new PlaylistHeaderViewHolder(view);
    }

    /**
     * Keeps the concrete PlaylistHeaderView so bind can call its setter without casting itemView.
     */
    public static final class PlaylistHeaderViewHolder extends RecyclerView.ViewHolder {

        private final PlaylistHeaderView view;

        public PlaylistHeaderViewHolder(@NonNull PlaylistHeaderView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        /**
         * Runs on every rebind, including when a recycled holder shows another playlist, so the
         * view is always handed the uuid of the row now being shown.
         */
        public void bind(PlaylistHeaderViewModel playlistHeaderViewModel) {
            Intrinsics.checkNotNullParameter(playlistHeaderViewModel, "playlistHeaderViewModel");
            view.setPlaylistUuid(playlistHeaderViewModel.getPlaylistUuid());
        }
    }
}
