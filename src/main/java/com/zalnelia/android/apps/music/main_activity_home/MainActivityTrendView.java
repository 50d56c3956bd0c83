/*
 * Shows one music trend as a card. A TrendPresenter fills in the title, artist, thumbnail and
 * colours through the TrendView built in createScreen. The home panel adds the card and then calls
 * setMusicTrend, which creates the presenter if needed and passes the trend on. Attaching to a
 * window starts the presenter and detaching stops it.
 */
package com.zalnelia.android.apps.music.main_activity_home;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;
import kotlin.Lazy;
import kotlin.LazyKt;
import music.trend.MusicTrend;
import trend.TrendPresenter;
import trend.TrendPresenterImpl;
import trend.TrendView;

/**
 * One music trend of the home panel: thumbnail, title and artist; a tap searches "title - artist".
 */
public final class MainActivityTrendView extends FrameLayout {

    private final ImageView thumbnailView;
    private final TextView titleView;
    private final TextView artistView;
    /**
     * Lazy, so the presenter and its screen are made once per card, whichever of a click,
     * setMusicTrend or attach comes first.
     */
    private final Lazy presenter = LazyKt.lazy(() -> createPresenter());

    public MainActivityTrendView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.main_activity_trend_view, this);
        thumbnailView = findViewById(R.id.main_activity_trend_view_thumbnail);
        titleView = findViewById(R.id.main_activity_trend_view_title);
        artistView = findViewById(R.id.main_activity_trend_view_artist);
        // The whole card is clickable, and a tap calls share on the presenter.
        setOnClickListener(v -> getPresenter().share());
    }

    public void setMusicTrend(MusicTrend musicTrend) {
        getPresenter().showTrend(musicTrend);
    }

    private TrendPresenter getPresenter() {
        return (TrendPresenter) presenter.getValue();
    }

    private TrendView createScreen() {
        return new TrendView() {
            @Override
            public void setTitle(String title) {
                titleView.setText(title);
            }

            @Override
            public void setArtist(String artist) {
                artistView.setText(artist);
            }

            @Override
            public void setThumbnail(String thumbnailUrl) {
                // Glide ties the load to this view's context and replaces any earlier request on
                // thumbnailView, so a new trend never shows the old image once it loads.
                Glide.with(getContext()).load(thumbnailUrl).into(thumbnailView);
            }

            @Override
            public void setBackgroundColor(int color) {
                // Qualified so it calls the FrameLayout method rather than this interface method
                // of the same name, which would call itself without end.
                MainActivityTrendView.this.setBackgroundColor(color);
            }

            @Override
            public void setTextColor(int color) {
                // The title and artist share one text colour.
                titleView.setTextColor(color);
                artistView.setTextColor(color);
            }
        };
    }

    private TrendPresenter createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new TrendPresenterImpl(
                createScreen(),
                accessor.getPlaylistsView(),
                accessor.getSearchController(),
                accessor.getThemeManager()
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On first attach this may be what creates the presenter, when setMusicTrend has not run
        // yet.
        getPresenter().start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // onStop runs before super, so the presenter stops while the card is still attached.
        getPresenter().stop();
        super.onDetachedFromWindow();
    }
}
