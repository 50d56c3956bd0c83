/*
 * Supplies a RecyclerView adapter delegate that takes SoundSettingsItem entries and shows each one
 * as a SoundSettingsRowView inside a SoundSettingsViewHolder. The row is built in code and given
 * PlaylistListAdapter's layout params, the same as playlist rows. Binding only checks for null:
 * the row drives itself through its own presenter, which starts on attach, so no item data is
 * passed in here.
 */
package soundsettings;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.main2.PlaylistListAdapter;

import org.jetbrains.annotations.NotNull;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class SoundSettingsAdapterDelegate extends AbsListItemAdapterDelegate {

    public SoundSettingsAdapterDelegate() {
    }

    @Override
    protected boolean isForViewType(@NotNull Object o, @NotNull List list, int i) {
        Intrinsics.checkNotNullParameter(o, "o");
        Intrinsics.checkNotNullParameter(list, "list");
        return o instanceof SoundSettingsItem;
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        // The cast to SoundSettingsViewHolder holds because holders for this view type are created
        // by onCreateViewHolder below.
        onBindViewHolder(o, (SoundSettingsViewHolder) viewHolder, list);
    }

    protected void onBindViewHolder(@NotNull Object model,
                     @NotNull SoundSettingsViewHolder viewHolder,
                     @NotNull List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @NotNull
    @Override
    protected SoundSettingsViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        final Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Mask 6 sets bits 2 and 4, so the row's synthetic constructor replaces the null attribute
        // set and the 0 style with their defaults.
        final SoundSettingsRowView playlistView = new SoundSettingsRowView(context, null, 0, 6, null);
        playlistView.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
        final SoundSettingsViewHolder viewHolder = new SoundSettingsViewHolder(playlistView);
        return viewHolder;
    }

    /**
     * Only narrows the item view type to SoundSettingsRowView.
     */
    public static final class SoundSettingsViewHolder extends RecyclerView.ViewHolder {

        public SoundSettingsViewHolder(@NotNull SoundSettingsRowView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
