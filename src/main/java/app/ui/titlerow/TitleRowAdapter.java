/*
 * Adapter delegate for the plain String entries of a RecyclerView list. isForViewType claims every
 * String, onCreateViewHolder inflates a TextView row, and onBindViewHolder puts the string into
 * it. The delegate keeps no state between calls.
 */
package app.ui.titlerow;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.zalnelia.android.apps.music.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Delegate that claims the plain String entries of a row list (section titles such as
 * "Subscriptions") and renders each as a title row.
 */
public final class TitleRowAdapter extends AbsListItemAdapterDelegate {

    @Override
    protected boolean isForViewType(Object o, List list, int position) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        // Only the item's type matters here; the position and the rest of the list are ignored, so
        // every String in the list is rendered here.
        return o instanceof String;
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        ((TitleViewHolder) viewHolder).bind((String) o);
    }

    @Override
    protected TitleViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // The layout's root must be a TextView or this cast throws; attachToRoot is false because
        // RecyclerView adds the row itself.
        TextView view = (TextView) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.main_activity_title_row_view, viewGroup, false);
        return new TitleViewHolder(view);
    }

    /**
     * Holds the TextView so that bind can set the text without looking it up again.
     */
    public static final class TitleViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;

        public TitleViewHolder(TextView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.titleView = view;
        }

        public void bind(String title) {
            this.titleView.setText(title);
        }
    }
}
