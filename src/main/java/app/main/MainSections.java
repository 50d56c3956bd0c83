package app.main;

import java.util.List;

import app.export.ExportItemDelegate;

import listadapter.AdapterItemDelegate;
import listadapter.BaseListPresenter;

import music.settings.about.AboutDelegate;
import music.settings.misc.MiscDelegate;
import app.settings2.SettingsProductAdapter;
import app.storage.StorageItemDelegate;
import music.settings.store.StoreDelegate;
import music.settings.theme.ThemeAdapter;
import app.home3.ItemDelegate;

import soundsettings.SoundSettingsAdapterDelegate;

/**
 * List presenter for the settings sections; each delegate renders one item type.
 */
public final class MainSections extends BaseListPresenter<List<? extends Object>> {

    public static final Companion companion = new Companion();

    public MainSections() {
        // A type with no matching delegate cannot be shown, so a new item added to the sections
        // list needs a delegate here too.
        delegatesManager.addDelegate((AdapterItemDelegate) new AboutDelegate())
                .addDelegate((AdapterItemDelegate) new StoreDelegate())
                .addDelegate((AdapterItemDelegate) new StorageItemDelegate())
                .addDelegate((AdapterItemDelegate) new SettingsProductAdapter())
                .addDelegate((AdapterItemDelegate) new SoundSettingsAdapterDelegate())
                .addDelegate((AdapterItemDelegate) new ExportItemDelegate())
                .addDelegate((AdapterItemDelegate) new MiscDelegate())
                .addDelegate((AdapterItemDelegate) new ThemeAdapter())
                .addDelegate(new ItemDelegate());
    }

    /**
     * Replaces all items and redraws the whole list.
     */
    public void updateSections(List<? extends Object> list) {
        setItems(list);
        notifyDataSetChanged();
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
