package app.settings4;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fj.q_2;

import java.util.List;

import app.main2.PlaylistListAdapter;

/**
 * Delegate for ModelItem.
 */
public final class ModelDelegate extends q7.b_2 {

    @Override
    protected boolean h(Object o, List list, int position) {
        q_2.e(o, "o");
        q_2.e(list, "list");
        return o instanceof ModelItem;
    }

    @Override
    public void j(Object o, RecyclerView.ViewHolder holder, List list) {
        bindModel(o, (ModelViewHolder) holder, list);
    }

    protected void bindModel(Object model, ModelViewHolder viewHolder, List<?> payloads) {
        q_2.e(model, "model");
        q_2.e(viewHolder, "viewHolder");
        q_2.e(payloads, "list");
    }

    @Override
    protected ModelViewHolder c(ViewGroup viewGroup) {
        q_2.e(viewGroup, "viewGroup");
        Context context = viewGroup.getContext();
        q_2.d(context, "context");
        ModelItemView itemView = new ModelItemView(context, null, 0, 6, null);
        itemView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new ModelViewHolder(itemView);
    }

    public static final class ModelViewHolder extends RecyclerView.ViewHolder {
        public ModelViewHolder(ModelItemView view) {
            super(view);
            q_2.e(view, "view");
        }
    }

}
