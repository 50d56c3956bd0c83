package com.zalnelia.android.apps.music.youtube_playlist_import_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.apps.music.R;

import java.util.List;

import app.factory.ServiceLocator;
import app.lanrario.MelteDexAdapter;
import app.lanrario.MelteDexPresenter;
import app.lanrario.MelteDexPresenterImpl;
import app.lanrario.MelteDexView;
import app.music2.MusicRowViewModel;

/**
 * Previews a YouTube playlist, given by its id, while it loads; leaving the screen saves it as a
 * local playlist. Everything shown is pushed by the MelteDexPresenter.
 */
public final class YoutubePlaylistImportActivity extends AppCompatActivity implements MelteDexView {

    public static final Companion Companion = new Companion();

    private static final String INTENT_EXTRA_PLAYLIST_ID = "PLAYLIST_ID";

    private View rootView;
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private ProgressBar loadingView;
    private ImageView shadowView;

    private final MelteDexAdapter adapter = new MelteDexAdapter();
    private MelteDexPresenter presenter;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_playlist_import_activity);
        rootView = findViewById(R.id.youtube_playlist_import_activity_root);
        imageView = findViewById(R.id.youtube_playlist_import_activity_image);
        titleView = findViewById(R.id.youtube_playlist_import_activity_title);
        subtitleView = findViewById(R.id.youtube_playlist_import_activity_subtitle);
        loadingView = findViewById(R.id.youtube_playlist_import_activity_loading);
        shadowView = findViewById(R.id.youtube_playlist_import_activity_shadow);
        final RecyclerView recyclerView = findViewById(R.id.youtube_playlist_import_activity_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        presenter = new MelteDexPresenterImpl(
                this,
                accessor.getPlaylistManager(),
                accessor.getThemeManager(),
                accessor.getToaster(),
                accessor.getPlaylistImporter()
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
        presenter.loadPlaylist(getIntent().getStringExtra(INTENT_EXTRA_PLAYLIST_ID));
    }

    @Override
    protected void onStop() {
        // The playlist is saved once, when the screen is left for good.
        if (isFinishing()) {
            presenter.stop();
        }
        super.onStop();
    }

    @Override
    public void setTitleColor(final int titleColor) {
        titleView.setTextColor(titleColor);
        subtitleView.setTextColor(titleColor);
    }

    @Override
    public void setBackgroundColor(final int backgroundColor) {
        rootView.setBackgroundColor(backgroundColor);
    }

    @Override
    public void setLoading(final boolean isLoading) {
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMusicRows(final List<MusicRowViewModel> rows) {
        adapter.setMusicRows(rows);
    }

    @Override
    public void setImageRes(final int drawableRes) {
        imageView.setImageResource(drawableRes);
    }

    @Override
    public void setDarkTheme(final boolean isDarkTheme) {
        // Dark status bar icons on a light theme.
        final View decorView = getWindow().getDecorView();
        final int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(isDarkTheme
                ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void setShadowRes(final int drawableRes) {
        shadowView.setImageResource(drawableRes);
    }

    @Override
    public void setStatusBarColor(final int color) {
        getWindow().setStatusBarColor(color);
    }

    @Override
    public void setPlaylistTitle(final String title) {
        titleView.setText(title);
    }

    @Override
    public void setPlaylistSubtitle(final String subtitle) {
        subtitleView.setText(subtitle);
    }

    @Override
    public void setNavigationBarColor(final int color) {
        getWindow().setNavigationBarColor(color);
    }

    public static final class Companion {

        private Companion() {
        }

        public final void start(final Context context, final String youtubePlaylistId) {
            final Intent intent = new Intent(context, YoutubePlaylistImportActivity.class);
            // Outside of an activity, the screen has to be started in a new task.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(INTENT_EXTRA_PLAYLIST_ID, youtubePlaylistId);
            context.startActivity(intent);
        }
    }
}
