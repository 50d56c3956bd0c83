/*
 * Adapter delegate for theme rows. It claims ThemeItem list items and builds a code-created
 * ThemeView holder that uses the playlist list's shared layout params.
 */
package music.settings.theme;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class ThemeAdapter extends AbsListItemAdapterDelegate {

    /**
     * Typed holder, so the narrowed onBindViewHolder can rely on a ThemeView item view.
     */
    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {

        public ThemeViewHolder(ThemeView view) {
            super(view);

            // RecyclerView.ViewHolder already rejects a null view inside super, so this check runs
            // after that one.
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    @Override
    protected boolean isForViewType(Object o, List list, int position) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        return o instanceof ThemeItem;
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        // Narrows the holder type; a holder not made by onCreateViewHolder would fail this cast.
        onBindViewHolder(o, (ThemeViewHolder) viewHolder, list);
    }

    protected void onBindViewHolder(Object model, ThemeViewHolder viewHolder, List<?> list) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override
    protected ThemeViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        final Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        final ThemeView themeView = new ThemeView(context, null, 0, 6, null);
        // Needed because the view is constructed directly, not inflated against a parent.
        themeView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        return new ThemeViewHolder(themeView);
    }
}
