/*
 * RecyclerView adapter for the main screen's settings list. It registers one delegate per settings
 * item kind, and the AdapterDelegates manager picks the delegate that accepts each item.
 * updateSections replaces the item list and redraws it in full. The nested Companion has only a
 * private constructor and no members.
 */
package app.main;

import java.util.List;

import app.export.ExportItemDelegate;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import music.settings.about.AboutDelegate;
import app.settings4.ModelDelegate;
import app.settings2.SettingsProductAdapter;
import app.storage.StorageItemDelegate;
import app.ui.premium.CardItemDelegate;
import music.settings.theme.ThemeAdapter;
import app.home3.ItemDelegate;

import soundsettings.SoundSettingsAdapterDelegate;

public final class MainSections extends ListDelegationAdapter<List<? extends Object>> {

    public static final Companion companion = new Companion();

    public MainSections() {
        // Each item type built by the main presenter's section list needs a matching delegate
        // here.
        delegatesManager.addDelegate((AdapterDelegate) new AboutDelegate())
                .addDelegate((AdapterDelegate) new CardItemDelegate())
                .addDelegate((AdapterDelegate) new StorageItemDelegate())
                .addDelegate((AdapterDelegate) new SettingsProductAdapter())
                .addDelegate((AdapterDelegate) new SoundSettingsAdapterDelegate())
                .addDelegate((AdapterDelegate) new ExportItemDelegate())
                .addDelegate((AdapterDelegate) new ModelDelegate())
                .addDelegate((AdapterDelegate) new ThemeAdapter())
                .addDelegate(new ItemDelegate());
    }

    public void updateSections(List<? extends Object> list) {
        setItems(list);
        notifyDataSetChanged();
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
