package style;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;
import delegate.DelegateAdapter;
import runtime.NullChecks;

import java.util.List;

/**
 * Delegate for StyleRowModel items. Each one is rendered as a single StyleRowView row.
 */
public final class ModelRowAdapter extends DelegateAdapter {

    @Override
    public void bindViewHolder(Object model, RecyclerView.ViewHolder viewHolder, List list) {
        // Narrows to the typed overload. The cast requires a holder this delegate created.
        bindViewHolder(model, (ModelViewHolder) viewHolder, list);
    }

    /**
     * Only validates its arguments. StyleRowView fetches its own styles through its presenter, so
     * there is no model data to bind.
     */
    protected void bindViewHolder(Object model, ModelViewHolder modelViewHolder, List<? extends Object> list) {
        NullChecks.checkParameter(model, "model");
        NullChecks.checkParameter(modelViewHolder, "viewHolder");
        NullChecks.checkParameter(list, "list");
    }

    @Override
    protected ModelViewHolder createViewHolder(ViewGroup viewGroup) {
        NullChecks.checkParameter(viewGroup, "viewGroup");
        Context context = viewGroup.getContext();
        NullChecks.checkExpression(context, "context");
        // Mask 6 sets bits 2 and 4, so attributeSet is null and defStyleAttr is 0.
        StyleRowView styleRowView = new StyleRowView(context, null, 0, 6, null);
        styleRowView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new ModelViewHolder(styleRowView);
    }

    @Override
    protected boolean isModelMatch(Object item, List list, int position) {
        NullChecks.checkParameter(item, "o");
        NullChecks.checkParameter(list, "list");
        // Matching is by type alone. The list and position are not consulted.
        return item instanceof StyleRowModel;
    }

    public static final class ModelViewHolder extends RecyclerView.ViewHolder {
        public ModelViewHolder(StyleRowView styleRowView) {
            super(styleRowView);
            NullChecks.checkParameter(styleRowView, "view");
        }
    }
}
