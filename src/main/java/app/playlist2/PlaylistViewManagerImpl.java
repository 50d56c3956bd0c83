/*
 * Keeps the selected playlist id in memory and serves that playlist's music urls from
 * PlaylistManager. The constructor subscribes to the section navigator, so leaving the PLAYLIST
 * section resets the id to null. setPlaylistId notifies each registered listener only when the id
 * really changes; that is how PlaylistPresenter learns to rebuild.
 */
package app.playlist2;

import app.navigation2.MainActivitySection;
import app.navigation2.SectionNavigator;
import app.navigation2.SectionNavigator.SectionListener;
import app.playlist3.PlaylistManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistViewManagerImpl implements PlaylistViewManager {
    private final ArrayList<PlaylistViewManager.PlaylistChangeListener> listeners;
    private String playlistId;
    private final PlaylistManager playlistManager;
    private final SectionNavigator sectionManager;
    private final SectionListener sectionListener;

    public PlaylistViewManagerImpl(SectionNavigator mainActivitySectionManager, PlaylistManager playlistManager) {
        Intrinsics.checkNotNullParameter(mainActivitySectionManager, "mainActivitySectionManager");
        Intrinsics.checkNotNullParameter(playlistManager, "playlistManager");
        this.sectionManager = mainActivitySectionManager;
        this.playlistManager = playlistManager;
        this.listeners = new ArrayList<>();
        this.sectionListener = createSectionListener();
        // The section listener is registered as soon as the object exists, so the reset on leaving
        // PLAYLIST works without any start call.
        mainActivitySectionManager.addListener(this.sectionListener);
    }

    private final SectionListener createSectionListener() {
        return new SectionListener() {
            @Override
            public void onSameSectionSelected() {
                SectionNavigator.SectionListener.DefaultImpls.onSameSectionSelected(this);
            }

            @Override
            public void onSectionChanged() {
                // Staying in or entering PLAYLIST keeps the id; any other section clears it, and
                // setPlaylistId skips the notification when the id is already null.
                if (PlaylistViewManagerImpl.this.sectionManager.getSection() == MainActivitySection.PLAYLIST) {
                    return;
                }
                PlaylistViewManagerImpl.this.setPlaylistId(null);
            }
        };
    }

    @Override
    public List<String> getPlaylistItems() {
        String playlistId = getPlaylistId();
        if (playlistId == null) {
            // No selection yields an empty list without asking PlaylistManager.
            return CollectionsKt.emptyList();
        }
        return this.playlistManager.getPlaylist(playlistId).getMusicUrls();
    }

    @Override
    public void setPlaylistId(String playlistId) {
        // Equal ids, both null included, return early, so selecting the same playlist twice
        // notifies nobody.
        if (Intrinsics.areEqual(this.playlistId, playlistId)) {
            return;
        }
        this.playlistId = playlistId;
        // Listeners run in registration order over the live list, so one that adds or removes a
        // listener from its callback would make this loop throw ConcurrentModificationException.
        for (PlaylistViewManager.PlaylistChangeListener listener : this.listeners) {
            listener.onPlaylistChanged();
        }
    }

    @Override
    public void removeListener(PlaylistViewManager.PlaylistChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    @Override
    public void addListener(PlaylistViewManager.PlaylistChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // An instance already present is not added again, so it is notified once per change.
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    @Override
    public String getPlaylistId() {
        return this.playlistId;
    }
}
