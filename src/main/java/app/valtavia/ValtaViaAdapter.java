/*
 * Adapter delegate that creates a ValtaViaView per row, wraps it in a holder, and on bind hands
 * the row's MainActivityValtaViaViewModel to that view. isForViewType decides which items reach
 * this delegate, which is what makes the unchecked casts in the bind path hold.
 */
package app.valtavia;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

/**
 * Binds MainActivityValtaViaViewModel items to ValtaViaView rows.
 */
public final class ValtaViaAdapter extends AbsListItemAdapterDelegate {

    /**
     * Keeps the view typed so binding needs no cast of itemView.
     */
    public static final class ValtaViaViewHolder extends RecyclerView.ViewHolder {
        private final ValtaViaView view;

        public ValtaViaViewHolder(ValtaViaView view) {
            super(view);
            this.view = view;
        }

        public ValtaViaView getView() {
            return view;
        }
    }

    @Override
    protected boolean isForViewType(Object o, List list, int pos) {
        // Claims only MainActivityValtaViaViewModel items; anything else is left for other
        // adapters.
        return o instanceof MainActivityValtaViaViewModel;
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        // The cast holds because onCreateViewHolder only creates ValtaViaViewHolder.
        j(o, (ValtaViaViewHolder) viewHolder, list);
    }

    protected void j(
            Object model,
            ValtaViaViewHolder viewHolder,
            List<? extends Object> list
    ) {
        viewHolder.getView().setMainActivityValtaViaViewModel((MainActivityValtaViaViewModel) model);
    }

    @Override
    protected ValtaViaViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        ValtaViaView view = new ValtaViaView(context);
        // Rows are built in code rather than inflated, so layout params are set here; both
        // dimensions wrap the view's own size.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        ));

        return new ValtaViaViewHolder(view);
    }
}
