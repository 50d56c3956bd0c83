/*
 * Reads the track URL from the starting intent. It then fills a list with the playlists that the
 * PlaylistManager does not report as containing that track. A parallel list of Playlist objects
 * lets a tapped row map back to its playlist by position. Picking a row, or creating a playlist
 * with a typed name, adds the track, shows a toast and finishes. Playlist and theme listeners
 * added in onCreate keep the rows and colors current until onDestroy removes them.
 */
package com.zalnelia.android.apps.music.playlist_add_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnelia.android.apps.music.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.factory.ServiceLocator;
import app.playlist3.Playlist;
import app.playlist3.PlaylistManager;
import theme.Theme;
import theme.ThemeManager;
import toast.Toaster;

/**
 * Lists the playlists a track is not in yet, so that it can be added to one of them, or to a new
 * playlist named here. Counterpart of the remove screen.
 */
public final class PlaylistAddActivity extends AppCompatActivity {

    /**
     * Single entry point for opening this screen, so the extra key stays private to this class.
     */
    public static final Starter starter = new Starter();
    /**
     * Extra key written by Starter and read back in onCreate.
     */
    private static final String INTENT_EXTRA_MUSIC_URL = "MUSIC_URL";

    public static final class Starter {
        private Starter() {
        }

        public final void start(final Context context, final String musicUrl) {
            final Intent intent = new Intent(context, PlaylistAddActivity.class);
            // Outside of an activity, the screen has to be started in a new task.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.putExtra(INTENT_EXTRA_MUSIC_URL, musicUrl);
            context.startActivity(intent);
        }
    }

    /**
     * Fetched at construction, so ServiceLocator.accessor must already be set when the activity is
     * created.
     */
    private final PlaylistManager playlistManager = ServiceLocator.accessor.getPlaylistManager();
    private final ThemeManager themeManager = ServiceLocator.accessor.getThemeManager();
    private final Toaster toaster = ServiceLocator.accessor.getToaster();

    /**
     * Held in fields so that onDestroy removes the same instances that onCreate added.
     */
    private final PlaylistManager.PlaylistListener playlistListener = this::refreshRows;
    private final ThemeManager.ThemeListener themeListener = this::applyTheme;

    /**
     * Row i of rows is item i of the adapter; refreshRows always rebuilds both together.
     */
    private final List<Playlist> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String musicUrl;

    private TextView titleView;
    private EditText newNameView;
    private Button createView;
    private Button closeView;
    private ListView listView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_add_activity);
        titleView = findViewById(R.id.playlist_add_activity_title);
        newNameView = findViewById(R.id.playlist_add_activity_new_name);
        createView = findViewById(R.id.playlist_add_activity_create);
        closeView = findViewById(R.id.playlist_add_activity_close);
        listView = findViewById(R.id.playlist_add_activity_list);

        final Bundle bundle = getIntent().getExtras();
        // Without the URL the screen cannot know which track to add, so it fails fast.
        Objects.requireNonNull(bundle);
        musicUrl = bundle.getString(INTENT_EXTRA_MUSIC_URL);
        Objects.requireNonNull(musicUrl);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // The list position indexes rows directly, which relies on rows and the adapter staying in
        // step.
        listView.setOnItemClickListener((parent, view, position, id) -> addTo(rows.get(position)));
        createView.setOnClickListener(v -> createAndAdd());
        closeView.setOnClickListener(v -> finish());

        playlistManager.addListener(playlistListener);
        themeManager.addListener(themeListener);
        // Runs after the adapter exists, since refreshRows writes into it.
        refreshRows();
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        playlistManager.removeListener(playlistListener);
        themeManager.removeListener(themeListener);
        super.onDestroy();
    }

    private void refreshRows() {
        final Set<String> containing = playlistManager.getPlaylistUuidsContaining(musicUrl);
        // With playlists A, B and C and the track already in B, rows become [A, C] and the list
        // shows their names in that order.
        rows.clear();
        final List<String> names = new ArrayList<>();
        for (Playlist playlist : playlistManager.getAll()) {
            if (!containing.contains(playlist.getUuid())) {
                rows.add(playlist);
                names.add(playlist.getName());
            }
        }
        // The adapter's contents are replaced rather than the adapter itself, so the list keeps
        // its adapter and its click listener.
        adapter.clear();
        adapter.addAll(names);
    }

    private void applyTheme() {
        final Theme theme = themeManager.getTheme();
        findViewById(R.id.playlist_add_activity_root).setBackgroundColor(theme.getBackgroundColor());
        titleView.setTextColor(theme.getPrimaryTextColor());
        newNameView.setTextColor(theme.getPrimaryTextColor());
        newNameView.setHintTextColor(theme.getSecondaryTextColor());
    }

    private void addTo(final Playlist playlist) {
        playlistManager.addMusic(playlist.getUuid(), musicUrl);
        toaster.toast("Added to " + playlist.getName(), false);
        finish();
    }

    private void createAndAdd() {
        // The name is trimmed, so a name of only spaces does nothing and the screen stays open.
        final String name = newNameView.getText().toString().trim();
        if (name.isEmpty()) {
            return;
        }
        // Beyond the free limit no playlist comes back: the full-version screen opens instead.
        final Playlist playlist = playlistManager.createPlaylist(name, false);
        if (playlist != null) {
            addTo(playlist);
        } else {
            // With no playlist returned, the screen closes without adding the track.
            finish();
        }
    }
}
