/*
 * Shows the main screen's start bar, a vertical list of sections whose contents and visibility a
 * MainScreenPresenter pushes through the MainScreen listener built here. The constructor inflates
 * the layout, finds the container and the list, and wires the list to a SectionsAdapter. That
 * adapter keeps its own copy of the sections and binds each one to a SectionView row. The
 * presenter is built lazily on the first attach from services in the service locator, started on
 * every attach and stopped on every detach. In the layout editor a no-op lifecycle stands in for
 * it.
 */
package com.zalnelia.android.apps.music.main_activity_start_bar_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.ServiceLocator;

import app.main.sections.SectionView;

import app.mainscreen.MainScreen;
import app.mainscreen.MainScreenPresenter;
import app.mainscreen.PresenterLifecycle;

import app.navigation2.MainActivitySection;

import com.zalnelia.android.apps.music.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import ui.util.ViewUtils;

public final class MainActivityStartBarView extends FrameLayout {

    @NonNull
    private final View rootView;
    @NonNull
    private final View containerView;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final MainActivityStartBarView.SectionsAdapter adapter;
    @NonNull
    private final Lazy userActionLazy;

    public MainActivityStartBarView(@NonNull Context context,
                                    @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // rootView is this frame, since inflating with this as root attaches the layout and
        // returns the root.
        rootView = inflate(
                context,
                R.layout.main_activity_start_bar_view,
                this
        );
        containerView = findTypedView(R.id.main_activity_start_bar_view_container);
        recyclerView = findTypedView(R.id.main_activity_start_bar_view_recycler_view);
        adapter = new MainActivityStartBarView.SectionsAdapter();
        // Building waits for the first getUserAction call, so the presenter and its five services
        // are only created once the view reaches a window, and the same instance serves later
        // attaches.
        userActionLazy = LazyKt.lazy(new MainActivityStartBarView.UserActionProvider());

        // Vertical and not reversed, so the first section sits at the top of the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @NonNull
    private MainScreen createListener() {
        return new MainScreen() {
            @Override
            public void showTabs(@NonNull List<? extends MainActivitySection> mainActivitySections) {
                // The adapter copies the elements into its own list, so later changes to the
                // presenter's list show only after showTabs is called again.
                adapter.setSections(mainActivitySections);
            }

            @Override
            public void setStartBarVisible(boolean isVisible) {
                // The whole container is toggled, not just the list, so hiding the bar hides
                // everything inside it.
                containerView.setVisibility(ViewUtils.INSTANCE.toVisibility(isVisible));
            }
        };
    }

    @NonNull
    private PresenterLifecycle createUserAction() {
        // In the layout editor no presenter or services are built.
        if (isInEditMode()) {
            return new NoOpUserAction();
        }
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new MainScreenPresenter(
                createListener(),
                accessor.getCapabilityChecker(),
                accessor.getDownloadManager(),
                accessor.getFavoriteManager(),
                accessor.getHistoryManager(),
                accessor.getPlaylistManager()
        );
    }

    /**
     * The result type comes from the assignment target; a wrong view type throws
     * ClassCastException at the caller, and a missing id gives null.
     */
    private <T extends View> T findTypedView(@IdRes int id) {
        T view = rootView.findViewById(id);
        return view;
    }

    @NonNull
    private PresenterLifecycle getUserAction() {
        return (PresenterLifecycle) userActionLazy.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // super runs first so the view is attached before the presenter may call showTabs or
        // setStartBarVisible.
        getUserAction().onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is stopped on detach, and the next attach calls onStart on the same
        // instance.
        getUserAction().onStop();
        super.onDetachedFromWindow();
    }

    public MainActivityStartBarView(@NonNull Context context,
                                    @Nullable AttributeSet attrs) {
        // Passing 0 means no default style attribute is applied.
        this(context, attrs, 0);
    }

    /**
     * Sections live only in the adapter's own list, filled by setSections; until it is first
     * called the count is 0 and no rows are drawn.
     */
    private static final class SectionsAdapter extends RecyclerView.Adapter<MainActivityStartBarView.SectionsAdapter.SectionViewHolder> {

        private final ArrayList<MainActivitySection> sections = new ArrayList<>();

        public SectionsAdapter() {
        }

        public final void setSections(@NonNull List<? extends MainActivitySection> mainActivitySections) {
            // Clearing and then adding replaces the whole list. An empty argument leaves zero
            // rows, and notifyDataSetChanged makes the RecyclerView rebind every visible row
            // because no item-level change is reported.
            sections.clear();
            sections.addAll(mainActivitySections);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return sections.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MainActivityStartBarView.SectionsAdapter.SectionViewHolder holder, int pos) {
            // Every element entered through setSections as a MainActivitySection, so the cast back
            // from Object holds.
            Object o = sections.get(pos);
            holder.bindSection((MainActivitySection) o);
        }

        @NonNull
        @Override
        public MainActivityStartBarView.SectionsAdapter.SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            SectionView view = new SectionView(
                    context, null, 0, 6, null);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the list's width and
            // is as tall as its content.
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new MainActivityStartBarView.SectionsAdapter.SectionViewHolder(view);
        }

        public static final class SectionViewHolder extends RecyclerView.ViewHolder {

            @NonNull
            private final SectionView sectionView;

            /**
             * A recycled holder is rebound here, so its SectionView switches to the new section.
             */
            public final void bindSection(@NonNull MainActivitySection mainActivitySection) {
                sectionView.setMainActivitySection(mainActivitySection);
            }

            public SectionViewHolder(@NonNull SectionView view) {
                super(view);
                sectionView = view;
            }
        }
    }

    final class UserActionProvider implements Function0<PresenterLifecycle> {

        @NonNull
        @Override
        public PresenterLifecycle invoke() {
            return createUserAction();
        }
    }
}
