/*
 * Shows search suggestions in a bottom-anchored list, driven by a SuggestionsScreenPresenter
 * through the SuggestionsScreen listener built here. Through that listener the presenter can show
 * the list with new items, hide it, or set its background colour. The constructor inflates the
 * layout and wires the list to a PlaylistListAdapter. The presenter is built lazily on the first
 * attach from service-locator dependencies, started on each attach and stopped on each detach,
 * with a no-op lifecycle in the layout editor.
 */
package com.zalnelia.android.apps.music.main_activity_suggestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.ServiceLocator;

import app.main.suggestions.Lifecycle;
import app.main.suggestions.SuggestionsScreen;
import app.main.suggestions.SuggestionsScreenPresenter;

import com.zalnelia.android.apps.music.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.search.suggestion.SuggestionItem;

import app.main2.PlaylistListAdapter;

public final class MainActivitySuggestionView extends FrameLayout {

    @NonNull
    private final View rootView;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final PlaylistListAdapter adapter;
    @NonNull
    private final Lazy userActionLazy;

    public MainActivitySuggestionView(@NonNull Context context,
                                      @Nullable AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // rootView is this frame, since inflating with this as root attaches the layout and
        // returns the root.
        rootView = inflate(
                context,
                R.layout.main_activity_suggestion_view,
                this
        );
        recyclerView = findTypedView(R.id.main_activity_suggestion_view_recycler_view);
        adapter = new PlaylistListAdapter();
        // The presenter and its six dependencies are built only on the first getUserAction call,
        // then reused across attach and detach cycles.
        userActionLazy = LazyKt.lazy(new MainActivitySuggestionView.UserActionProvider());

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Reverse layout places item 0 at the bottom and stacks later items upward, so the first
        // suggestion lands nearest the bottom edge.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @NonNull
    private SuggestionsScreen createListener() {
        return new SuggestionsScreen() {
            @Override
            public void showSuggestions(
                    @NonNull List<SuggestionItem> suggestions) {
                // The list is made visible before its items change, so a list hidden earlier by
                // hideSuggestions comes back showing the new items.
                recyclerView.setVisibility(VISIBLE);
                adapter.updateList(suggestions, 0);
            }

            @Override
            public void hideSuggestions() {
                // GONE, unlike INVISIBLE, also frees the space the list took in the layout.
                recyclerView.setVisibility(GONE);
            }

            @Override
            public void setThemeColor(int themeIndex) {
                // The received value is set directly as the list's background colour.
                recyclerView.setBackgroundColor(themeIndex);
            }
        };
    }

    @NonNull
    private Lifecycle createUserAction() {
        // In the layout editor no presenter or services are built.
        if (isInEditMode()) {
            return new NoOpUserAction();
        }
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new SuggestionsScreenPresenter(
                createListener(),
                accessor.getPlaylistsView(),
                accessor.getLibrarySearchController(),
                accessor.getSearchController(),
                accessor.getSuggestionSource(),
                accessor.getThemeManager()
        );
    }

    private <T extends View> T findTypedView(@IdRes int id) {
        T view = rootView.findViewById(id);
        return view;
    }

    @NonNull
    private Lifecycle getUserAction() {
        return (Lifecycle) userActionLazy.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getUserAction().start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before super detaches ends presenter updates while the view still belongs to
        // the window; the next attach restarts the same instance.
        getUserAction().stop();
        super.onDetachedFromWindow();
    }

    public MainActivitySuggestionView(@NonNull Context context,
                                      @Nullable AttributeSet attrs) {
        // Passing 0 means no default style attribute is applied.
        this(context, attrs, 0);
    }

    final class UserActionProvider implements Function0<Lifecycle> {

        @NonNull
        @Override
        public Lifecycle invoke() {
            return createUserAction();
        }
    }
}
