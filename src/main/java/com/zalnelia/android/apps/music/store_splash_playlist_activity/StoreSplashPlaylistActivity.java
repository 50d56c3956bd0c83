package com.zalnelia.android.apps.music.store_splash_playlist_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

import playlistcreate.PlaylistCreatePresenter;
import playlistcreate.PlaylistCreatePresenterImpl;
import playlistcreate.PlaylistCreateScreen;

/**
 * Shown when a playlist is to be created beyond what the free version allows: it offers the full
 * version, and the presenter creates the named playlist once the full version is reported.
 */
public final class StoreSplashPlaylistActivity extends AppCompatActivity {

    /**
     * Single entry point for opening this screen, so the extra key stays private to this class.
     */
    public static final Launcher launcher = new Launcher();
    private static final String INTENT_EXTRA_PLAYLIST_NAME = "PLAYLIST_NAME";

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(final Context context, final String playlistNameToCreate) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(playlistNameToCreate, "playlistNameToCreate");
            final Intent intent = new Intent(context, StoreSplashPlaylistActivity.class);
            // Outside of an activity, the screen has to be started in a new task.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.putExtra(INTENT_EXTRA_PLAYLIST_NAME, playlistNameToCreate);
            context.startActivity(intent);
        }
    }

    private View rootView;
    private ImageView iconView;
    private TextView titleView;
    private TextView textView;
    private Button buyView;
    private Button closeView;

    private PlaylistCreatePresenter presenter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_splash_playlist_activity);
        rootView = findViewById(R.id.store_splash_playlist_activity_root);
        iconView = findViewById(R.id.store_splash_playlist_activity_icon);
        titleView = findViewById(R.id.store_splash_playlist_activity_title);
        textView = findViewById(R.id.store_splash_playlist_activity_text);
        buyView = findViewById(R.id.store_splash_playlist_activity_buy);
        closeView = findViewById(R.id.store_splash_playlist_activity_close);

        final String playlistNameToCreate = getIntent().getStringExtra(INTENT_EXTRA_PLAYLIST_NAME);
        presenter = createPresenter();
        // The buy button hands this activity to the presenter, which starts the purchase with it.
        buyView.setOnClickListener(v -> presenter.onStart(StoreSplashPlaylistActivity.this));
        closeView.setOnClickListener(v -> finish());
        // The full-version check (and its analytics) runs only on the first creation, not when the
        // activity is recreated after a configuration change.
        presenter.createPlaylist(savedInstanceState == null,
                playlistNameToCreate == null ? "" : playlistNameToCreate);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    private PlaylistCreatePresenter createPresenter() {
        final ServiceLocator.Accessor accessor = ServiceLocator.accessor;
        return new PlaylistCreatePresenterImpl(
                createScreen(),
                accessor.getAnalyticsEventManager(),
                accessor.getPlaylistManager(),
                accessor.getFullVersionManager(),
                accessor.getThemeManager(),
                accessor.getToaster()
        );
    }

    private PlaylistCreateScreen createScreen() {
        return new PlaylistCreateScreen() {
            @Override
            public void setAccentColor(final int color) {
                buyView.setTextColor(color);
                closeView.setTextColor(color);
            }

            @Override
            public void setBackgroundColor(final int color) {
                rootView.setBackgroundColor(color);
            }

            @Override
            public void setTextColor(final int color) {
                titleView.setTextColor(color);
                textView.setTextColor(color);
            }

            /**
             * Called once the full version is there: nothing is left to offer, so the screen
             * closes.
             */
            @Override
            public void showUpgradePrompt() {
                finish();
            }

            @Override
            public void setIconColor(final int color) {
                iconView.setColorFilter(color);
            }
        };
    }
}
