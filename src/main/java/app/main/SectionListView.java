/*
 * Subclasses supply only startPresenter. This class calls it with ServiceLocator.accessor on
 * attach, keeps the returned stop action, and runs it on detach.
 */
package app.main;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.ServiceLocator;

/**
 * A list of the main screen shown over the main list for one section: its presenter is built over the
 * container and started when the list is attached, and stopped when it is detached.
 */
public abstract class SectionListView extends RecyclerView {

    private Runnable stopPresenter;

    protected SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sections are laid out as a vertical list.
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Builds and starts this list's presenter; answers what stops it. */
    protected abstract Runnable startPresenter(ServiceLocator.Accessor accessor);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout editor preview attaches views too; no presenter is built there.
        if (isInEditMode()) {
            return;
        }
        stopPresenter = startPresenter(ServiceLocator.accessor);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Null when no presenter was started, as in edit mode.
        if (stopPresenter != null) {
            stopPresenter.run();
        }
        super.onDetachedFromWindow();
    }
}
