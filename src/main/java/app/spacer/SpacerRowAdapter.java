/*
 * Adapter delegate for a RecyclerView list. isForViewType selects Spacer items, onCreateViewHolder
 * inflates the spacer layout without attaching it, and binding does nothing because the row shows
 * no data.
 */
package app.spacer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.zalnelia.android.apps.music.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Delegate that claims the Spacer entries of a row list and draws each as an empty gap of fixed
 * height; there is nothing to bind.
 */
public final class SpacerRowAdapter extends AbsListItemAdapterDelegate {

    @Override
    protected boolean isForViewType(Object o, List list, int position) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        // Only the item's type matters. List and position are ignored, so every Spacer at any
        // position uses this delegate.
        return o instanceof Spacer;
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        // Only null-checks the holder. Spacer rows look the same after recycling because nothing
        // is bound.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    protected SpacerViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // With attachToRoot false, RecyclerView adds the view itself, while the parent still
        // supplies layout params so the layout's height is kept.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.spacer_row_view, viewGroup, false);
        return new SpacerViewHolder(view);
    }

    public static final class SpacerViewHolder extends RecyclerView.ViewHolder {

        public SpacerViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
