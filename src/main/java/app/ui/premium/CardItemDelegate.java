/*
 * Plugs premium cards into a delegate-based RecyclerView adapter. Only PremiumCardModel items are
 * claimed, and each holder wraps a PremiumCardView built in code with the shared playlist list
 * layout params. Binding copies nothing from the model.
 */
package app.ui.premium;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

/** Definition of a [DelegateAdapter] for provided item type: [PremiumCardModel] */
public final class CardItemDelegate extends AbsListItemAdapterDelegate {

    public static final class CardViewHolder extends RecyclerView.ViewHolder {

        public CardViewHolder(PremiumCardView view) {
            super(view);
        }
    }

    @Override
    protected boolean isForViewType(Object o, List list, int position) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");

        return o instanceof PremiumCardModel;
    }

    /**
     * Untyped entry point called by the adapter base; it casts to CardViewHolder, so a holder
     * created by a different delegate would throw ClassCastException here.
     */
    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List list) {
        onBindViewHolder(item, (CardViewHolder) holder, list);
    }

    /**
     * Nothing is bound, so a recycled holder keeps its view exactly as it was created.
     */
    protected void onBindViewHolder(Object model, CardViewHolder viewHolder, List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "list");

        // no op
    }

    @Override
    protected CardViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        PremiumCardView v = new PremiumCardView(context, null, 0, 6, null);
        // Without explicit params the RecyclerView would give this child its default layout
        // params, because the card is built in code rather than inflated.
        v.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());

        return new CardViewHolder(v);
    }
}
