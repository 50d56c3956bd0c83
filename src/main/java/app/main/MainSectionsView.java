/*
 * Binds a MainPresenterImpl to this list. The presenter pushes its items through showItems into
 * the single MainSections adapter, sets visibility through setSettingsSelected, and sets
 * activation through setSectionsActive.
 */
package app.main;

import android.content.Context;
import android.util.AttributeSet;


import java.util.List;

import app.factory.ServiceLocator;

/**
 * The settings list of the main screen: while the SETTINGS section is selected it shows, over the
 * main list, the sections that MainPresenterImpl gives (theme, store, sound, storage, export,
 * import, YouTube, product, about).
 */
public final class MainSectionsView extends SectionListView implements MainView {

    private final MainSections sections = new MainSections();

    public MainSectionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(sections);
    }

    @Override
    protected Runnable startPresenter(ServiceLocator.Accessor accessor) {
        final MainPresenter presenter = new MainPresenterImpl(this, accessor.getPlaylistsView(), accessor.getSectionNavigator(),
                accessor.getFullVersionManager(), accessor.getYoutubeProductManager());
        presenter.start();
        // SectionListView runs this stop on detach; each attach builds and starts a new presenter.
        return presenter::stop;
    }

    @Override
    public void setSectionsActive(boolean active) {
        setActivated(active);
    }

    @Override
    public void showItems(List<?> list) {
        sections.updateSections(list);
    }

    @Override
    public void setSettingsSelected(boolean selected) {
        // GONE, not INVISIBLE, so the hidden list takes no room in the layout.
        setVisibility(selected ? VISIBLE : GONE);
    }
}
