package music.settings.theme;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import fj.q_2;

import java.util.List;

import q7.b_2;

/**
 * Binds ThemeItem models to a ThemeView row.
 */
public final class ThemeAdapter extends b_2 {

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {

        public ThemeViewHolder(ThemeView view) {
            super(view);

            q_2.e(view, "view");
        }
    }

    @Override
    protected boolean h(Object o, List list, int position) {
        q_2.e(o, "o");
        q_2.e(list, "list");
        return o instanceof ThemeItem;
    }

    @Override
    public void j(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        // Narrows the holder type; a holder not made by c would fail this cast.
        j(o, (ThemeViewHolder) viewHolder, list);
    }

    /**
     * Binding only checks arguments; the row shows nothing model-specific.
     */
    protected void j(Object model, ThemeViewHolder viewHolder, List<?> list) {
        q_2.e(model, "model");
        q_2.e(viewHolder, "viewHolder");
        q_2.e(list, "list");
    }

    @Override
    protected ThemeViewHolder c(ViewGroup viewGroup) {
        q_2.e(viewGroup, "viewGroup");
        final Context context = viewGroup.getContext();
        q_2.d(context, "context");
        // Full-width row sized by the shared playlist layout params.
        final ThemeView themeView = new ThemeView(context, null, 0, 6, null);
        themeView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new ThemeViewHolder(themeView);
    }
}
