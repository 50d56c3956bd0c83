/*
 * Shows the playlist screen as a vertical list of sections with a loading container, driven by a
 * presenter that is tied to window attachment. The presenter is built lazily on first use from
 * ServiceLocator services and a PlaylistScreen callback. That callback pushes rows into the
 * adapter and sets the container's visibility from the loading flag. In the layout editor a no-op
 * presenter stands in instead. Attaching to a window starts the presenter and detaching stops it.
 */
package com.zalnelia.android.apps.music.playlist_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.playlist2.PlaylistPresenter;
import app.playlist2.PlaylistScreen;
import app.playlist2.PlaylistSectionList;
import app.playlist2.Presenter;

import ui.util.ViewUtils;

public final class PlaylistView extends FrameLayout {

    private final View root;
    @NonNull
    private final View container;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final PlaylistSectionList adapter = new PlaylistSectionList();
    @NonNull
    private final Lazy<Presenter> userAction = LazyKt.lazy(new Function0<Presenter>() {
        @NonNull
        @Override
        public Presenter invoke() {
            return createUserAction();
        }
    });

    public PlaylistView(@NonNull final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PlaylistView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        // Inflates into this view itself, so findView searches the inflated children under root.
        this.root = inflate(context, R.layout.playlist_view, this);
        this.container = findView(R.id.playlist_view_container);
        this.recyclerView = findView(R.id.playlist_view_recycler_view);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.recyclerView.setAdapter(adapter);
    }

    @NonNull
    private <T extends View> T findView(final int id) {
        return root.findViewById(id);
    }

    @NonNull
    private PlaylistScreen createRowsListener() {
        return new PlaylistScreen() {
            @Override
            public void showItems(@NonNull final List<?> rows) {
                adapter.setItems(rows);
            }

            @Override
            public void showLoading(final boolean loading) {
                container.setVisibility(ViewUtils.INSTANCE.toVisibility(loading));
            }
        };
    }

    @NonNull
    private Presenter createUserAction() {
        // In the layout editor no services are looked up, and the returned presenter does nothing
        // on start and stop.
        if (isInEditMode()) {
            return new NoOpUserAction();
        }
        return new PlaylistPresenter(
                createRowsListener(),
                ServiceLocator.accessor.getDownloadAvailableManager(),
                ServiceLocator.accessor.getSectionNavigator(),
                ServiceLocator.accessor.getPlaylistViewManager(),
                ServiceLocator.accessor.getAppConfig()
        );
    }

    @NonNull
    private Presenter getUserAction() {
        return userAction.getValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getUserAction().start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the presenter before the superclass detaches, while the view is still attached.
        getUserAction().stop();
        super.onDetachedFromWindow();
    }
}
