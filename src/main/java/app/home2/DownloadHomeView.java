/*
 * Binds DownloadHomePresenter to a list. The presenter pushes rows through showItems into
 * HomeSectionList, sets the activated state through showDownloadMode, and sets visibility through
 * showLoading. startPresenter creates and starts the presenter, and the returned Runnable stops
 * it.
 */
package app.home2;

import android.content.Context;
import android.util.AttributeSet;


import java.util.List;

import app.factory.ServiceLocator;
import app.main.SectionListView;

/**
 * The downloads list of the main screen: while the DOWNLOAD section is selected it shows, over the
 * main list, the rows that DownloadHomePresenter gives (the download top row, the downloaded songs
 * and their music videos).
 */
public final class DownloadHomeView extends SectionListView implements HomeScreen {

    private final HomeSectionList sections = new HomeSectionList();

    public DownloadHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(sections);
    }

    @Override
    protected Runnable startPresenter(ServiceLocator.Accessor accessor) {
        final HomePresenter presenter = new DownloadHomePresenter(this, accessor.getDownloadManager(), accessor.getPlaylistsView(),
                accessor.getSectionNavigator(), accessor.getAppConfig(), accessor.getYoutubeUrlManager());
        presenter.start();
        return presenter::stop;
    }

    @Override
    public void showDownloadMode(boolean enabled) {
        // The activated state is a view flag that state-list drawables in the rows can react to.
        setActivated(enabled);
    }

    @Override
    public void showItems(List<? extends Object> list) {
        sections.setItems(list);
    }

    @Override
    public void showLoading(boolean loading) {
        // Visibility follows the flag directly: the list is VISIBLE while loading is true and GONE
        // otherwise.
        setVisibility(loading ? VISIBLE : GONE);
    }
}
