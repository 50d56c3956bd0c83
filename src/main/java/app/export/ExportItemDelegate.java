/*
 * Lets a list adapter render ExportItem entries: isForViewType claims them, onCreateViewHolder
 * builds an ExportItemView with the playlist adapter's shared layout params, and binding does
 * nothing.
 */
package app.export;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import java.util.List;

public final class ExportItemDelegate extends AbsListItemAdapterDelegate {

  @Override
  protected boolean isForViewType(Object o, List list, int i) {
    return o instanceof ExportItem;
  }

  @Override
  public void onBindViewHolder(Object item, RecyclerView.ViewHolder viewHolder, List list) {
    // The cast relies on the holder having come from this delegate's onCreateViewHolder.
    bindItem(item, (ExportItemViewHolder) viewHolder, list);
  }

  protected void bindItem(Object model, ExportItemViewHolder viewHolder, List<? extends Object> list) {
    // The export item shows no per-item data, so there is nothing to bind.
  }

  @Override
  protected ExportItemViewHolder onCreateViewHolder(ViewGroup viewGroup) {
    Context context = viewGroup.getContext();
    ExportItemView view = new ExportItemView(context, null, 0, 6, null);
    // Takes its layout params from PlaylistListAdapter's companion helper rather than from the
    // parent ViewGroup.
    view.setLayoutParams(PlaylistListAdapter.Companion.createLayoutParams());
    return new ExportItemViewHolder(view);
  }

  /**
   * Adds nothing to the base holder; it only types the held view as ExportItemView.
   */
  public static final class ExportItemViewHolder extends RecyclerView.ViewHolder {
    public ExportItemViewHolder(ExportItemView view) {
      super(view);
    }
  }
}
