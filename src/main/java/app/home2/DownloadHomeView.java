package app.home2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.factory.ServiceLocator;

/**
 * The downloads list of the main screen: while the DOWNLOAD section is selected it shows, over the
 * main list, the rows that DownloadHomePresenter gives (the download top row, the downloaded songs
 * and their music videos).
 */
public final class DownloadHomeView extends RecyclerView implements HomeScreen {

    private final HomeSectionList sections = new HomeSectionList();
    private HomePresenter presenter;

    public DownloadHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(sections);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        presenter = new DownloadHomePresenter(this, accessor.getDownloadManager(), accessor.getPlaylistsView(),
                accessor.getSectionNavigator(), accessor.getAppConfig(), accessor.getYoutubeUrlManager());
        presenter.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (presenter != null) {
            presenter.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void showDownloadMode(boolean enabled) {
        setActivated(enabled);
    }

    @Override
    public void showItems(List<? extends Object> list) {
        sections.setItems(list);
    }

    @Override
    public void showLoading(boolean loading) {
        setVisibility(loading ? VISIBLE : GONE);
    }
}
