package app.main;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.factory.ServiceLocator;

/**
 * The settings list of the main screen: while the SETTINGS section is selected it shows, over the
 * main list, the sections that MainPresenterImpl gives (theme, store, sound, storage, export,
 * import, YouTube, product, about).
 */
public final class MainSectionsView extends RecyclerView implements MainView {

    private final MainSections sections = new MainSections();
    private MainPresenter presenter;

    public MainSectionsView(Context context, AttributeSet attrs) {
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
        presenter = new MainPresenterImpl(this, accessor.getPlaylistsView(), accessor.getSectionNavigator(),
                accessor.getFullVersionManager(), accessor.getYoutubeProductManager());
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
    public void setSectionsActive(boolean active) {
        setActivated(active);
    }

    @Override
    public void showItems(List<?> list) {
        sections.updateSections(list);
    }

    @Override
    public void setSettingsSelected(boolean selected) {
        setVisibility(selected ? VISIBLE : GONE);
    }
}
