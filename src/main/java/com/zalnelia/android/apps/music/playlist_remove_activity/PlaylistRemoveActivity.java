/*
 * Shows a card listing playlists for one track, identified by its music URL, and passes each user
 * action to a presenter. The Starter puts the URL into the launching intent, and onCreate reads it
 * back. onCreate then wires the dim area, the close button and list clicks to the presenter before
 * calling the presenter's onCreate. The presenter is built on first use from a view callback plus
 * the playlist manager, theme manager and scheduler from ServiceLocator, and it updates the screen
 * only through that callback. onDestroy notifies the presenter before the superclass runs.
 */
package com.zalnelia.android.apps.music.playlist_remove_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main2.PlaylistListAdapter;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import playlistremove.PlaylistRemovePresenter;
import playlistremove.PlaylistRemovePresenterImpl;
import playlistremove.PlaylistRemoveView;

import ui.util.PointerIconUtils;

import app.playlist.PlaylistView;

import app.ui.view.ActivityViews;

/**
 * Lists the playlists of a track so that it can be removed from one of them.
 */
public final class PlaylistRemoveActivity extends AppCompatActivity {

    /**
     * Shared launcher. Its private constructor makes this the only instance, so callers start the
     * screen through PlaylistRemoveActivity.starter.start(...).
     */
    public static final Starter starter = new Starter();
    /**
     * Key that start writes and onCreate reads. Both sides must use this same constant, or
     * onCreate finds no URL.
     */
    private static final String INTENT_EXTRA_MUSIC_URL = "MUSIC_URL";

    public static final class Starter {
        private Starter() {
        }

        /**
         * A null musicUrl is still put into the intent, but onCreate then throws
         * NullPointerException when it reads it back.
         */
        public final void start(
            final Context context,
            final String musicUrl
        ) {
            final Intent intent = new Intent(context, PlaylistRemoveActivity.class);
            // Outside of an activity, the screen has to be started in a new task.
            if (!(context instanceof Activity)) {
                // setFlags replaces any flags on the intent. When the caller is an Activity, no
                // flags are set and the screen joins the caller's task.
                intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                );
            }
            intent.putExtra(
                INTENT_EXTRA_MUSIC_URL,
                musicUrl
            );
            context.startActivity(intent);
        }
    }

    /**
     * Each view is a Lazy from ActivityViews, and the typed getters below cast its value. A layout
     * id paired with the wrong view type fails with ClassCastException on first use, not here.
     */
    private final Lazy dimView = ActivityViews.INSTANCE.findView(this, R.id.playlist_remove_activity_dim);
    private final Lazy cardView = ActivityViews.INSTANCE.findView(this, R.id.playlist_remove_activity_card);
    private final Lazy titleView = ActivityViews.INSTANCE.findView(this, R.id.playlist_remove_activity_title);
    private final Lazy closeButton = ActivityViews.INSTANCE.findView(this, R.id.playlist_remove_activity_close);
    private final Lazy topBar = ActivityViews.INSTANCE.findView(this, R.id.playlist_remove_activity_top_bar);
    private final Lazy recyclerView = ActivityViews.INSTANCE.findView(this, R.id.playlist_remove_activity_recycler_view);

    /**
     * One adapter serves the whole screen: the recycler view displays it, row clicks are set on
     * it, and showRows refills it.
     */
    private final PlaylistListAdapter adapter = new PlaylistListAdapter();

    /**
     * Built on the first getPresenter call rather than at construction, so the ServiceLocator
     * lookups happen once the activity is running. The Lazy keeps that single presenter for the
     * activity's life.
     */
    private final Lazy presenter = LazyKt.lazy(new Function0<PlaylistRemovePresenter>() {
        @Override
        public PlaylistRemovePresenter invoke() {
            return createPresenter();
        }
    });

    private CardView getCardView() {
        return (CardView) cardView.getValue();
    }

    private ImageView getCloseButton() {
        return (ImageView) closeButton.getValue();
    }

    private View getDimView() {
        return (View) dimView.getValue();
    }

    private RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerView.getValue();
    }

    private TextView getTitleView() {
        return (TextView) titleView.getValue();
    }

    private View getTopBar() {
        return (View) topBar.getValue();
    }

    private PlaylistRemovePresenter getPresenter() {
        return (PlaylistRemovePresenter) presenter.getValue();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call cannot move below
        // the next line.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.playlist_remove_activity);

        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setAdapter(adapter);

        // A missing extras bundle or URL throws NullPointerException here, so the screen fails at
        // start instead of asking the presenter about no track.
        final Bundle bundle = getIntent().getExtras();
        Objects.requireNonNull(bundle);
        final String musicUrl = bundle.getString(INTENT_EXTRA_MUSIC_URL);
        Objects.requireNonNull(musicUrl);

        getDimView().setOnClickListener(
            (v) -> {
                getPresenter().onDimClicked();
            }
        );
        PointerIconUtils.INSTANCE.setHandPointer(getCloseButton()).setOnClickListener(
            (v) -> {
                getPresenter().onCloseClicked();
            }
        );

        // A row click reports the playlist's UUID, and the presenter receives it unchanged.
        final PlaylistView.PlaylistClickListener listener = new PlaylistView.PlaylistClickListener() {
            @Override
            public void onPlaylistClick(final String playlistUuid) {
                getPresenter().onPlaylistClicked(playlistUuid);
            }
        };
        adapter.setListener(listener);

        // Called last, after the list and every listener are set up, so any callback the presenter
        // makes right away, such as showRows, finds the adapter attached.
        getPresenter().onCreate(musicUrl);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told before the superclass tears the activity down, while its views
        // still exist.
        getPresenter().onDestroy();
        super.onDestroy();
    }

    private PlaylistRemovePresenter createPresenter() {
        return new PlaylistRemovePresenterImpl(
            createViewListener(),
            ServiceLocator.accessor.getPlaylistManager(),
            ServiceLocator.accessor.getThemeManager(),
            ServiceLocator.accessor.getScheduler()
        );
    }

    /**
     * The presenter's only way to change this screen. Each method below maps one presenter request
     * onto the views or onto finish.
     */
    private PlaylistRemoveView createViewListener() {
        return new PlaylistRemoveView() {

            @Override
            public void setTextPrimaryColor(
                final int firstItemDividerColor
            ) {
                getTitleView().setTextColor(firstItemDividerColor);
                getCloseButton().setColorFilter(firstItemDividerColor);
            }

            @Override
            public void setTextSecondaryColor(int firstItemDecorationBackgroundColor) {
            }

            @Override
            public void quit() {
                finish();
            }

            @Override
            public void setCardBackgroundColor(int viewBackgroundColor) {
                getCardView().setCardBackgroundColor(viewBackgroundColor);
            }

            @Override
            public void setTopBarBackgroundColor(
                final int backgroundSuccessColor
            ) {
                getTopBar().setBackgroundColor(backgroundSuccessColor);
            }

            @Override
            public void showRows(final ArrayList<Object> rows) {
                // Replaces the adapter's contents with the rows the presenter supplies.
                adapter.updateList(rows, 0);
            }
        };
    }
}
