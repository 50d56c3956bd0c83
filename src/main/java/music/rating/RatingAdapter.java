/*
 * Adapter delegate for rating rows. It claims list items that are RatingItem instances and creates
 * a code-built RatingView holder that uses the playlist list's shared layout params.
 */
package music.rating;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class RatingAdapter extends AbsListItemAdapterDelegate {

    /**
     * Holder whose item view is a RatingView, as the constructor's parameter type requires.
     */
    public static final class RatingViewHolder extends RecyclerView.ViewHolder {

        public RatingViewHolder(RatingView view) {
            super(view);

            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    /**
     * Position and the rest of the list are not consulted; only the item's type decides.
     */
    @Override
    protected boolean isForViewType(Object o, List list, int position) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        return o instanceof RatingItem;
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        // The cast holds only for holders this delegate created; any other holder type throws
        // ClassCastException here.
        onBindViewHolder(o, (RatingViewHolder) viewHolder, list);
    }

    protected void onBindViewHolder(Object model, RatingViewHolder viewHolder, List<?> list) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    protected RatingViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        final Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Built in code rather than inflated, so the layout params are set explicitly on the next
        // line.
        final RatingView ratingView = new RatingView(context, null, 0, 6, null);
        ratingView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new RatingViewHolder(ratingView);
    }
}
