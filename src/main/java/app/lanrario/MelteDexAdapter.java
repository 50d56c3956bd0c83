package app.lanrario;

import app.music2.MusicRowAdapter;
import app.music2.MusicRowViewModel;

import java.util.List;

import listadapter.AdapterItemDelegate;
import listadapter.BaseListPresenter;

/**
 * List presenter holding only music rows.
 */
public final class MelteDexAdapter extends BaseListPresenter<List<? extends Object>> {

    public MelteDexAdapter() {
        delegatesManager.addDelegate((AdapterItemDelegate) new MusicRowAdapter(null, 1, null));
    }

    /**
     * Replaces all rows and redraws.
     */
    public void setMusicRows(List<MusicRowViewModel> musicRowViewModels) {
        setItems(musicRowViewModels);
        notifyDataSetChanged();
    }
}
