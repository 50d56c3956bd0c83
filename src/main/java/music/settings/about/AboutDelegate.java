/*
 * Adapter delegate that claims AboutItem entries of a RecyclerView list and gives each one an
 * AboutView row in a plain holder. The delegate manager calls isForViewType to pick this delegate,
 * onCreateViewHolder to build the row, and onBindViewHolder for each position. Binding has nothing
 * to set, because the row fills in its version text and colours itself when attached to a window.
 */
package music.settings.about;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

/**
 * Binds AboutItem models to an AboutView row.
 */
public final class AboutDelegate extends AbsListItemAdapterDelegate {

    /**
     * The holder only wraps the view and keeps no fields, since binding needs none.
     */
    public static final class AboutViewHolder extends RecyclerView.ViewHolder {

        public AboutViewHolder(AboutView view) {
            super(view);

            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    @Override
    protected boolean isForViewType(Object o, List list, int position) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        // Matches by type alone, so every AboutItem in the list gets this row, whatever its
        // position.
        return o instanceof AboutItem;
    }

    /**
     * Binding only checks arguments; the row shows nothing model-specific.
     */
    @Override
    public void onBindViewHolder(Object model, RecyclerView.ViewHolder viewHolder, List list) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    protected AboutViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        final Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Full-width row sized by the shared playlist layout params.
        final AboutView aboutView = new AboutView(context, null, 0, 6, null);
        // The layout params come from the playlist adapter, so this row matches the sizing of
        // those list rows.
        aboutView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new AboutViewHolder(aboutView);
    }
}
