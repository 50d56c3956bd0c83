/*
 * Presenter that, on start, reads the current track list from a PlaylistSource and hands it
 * straight to the screen; stop does nothing, and every start reloads the list.
 */
package app.mainactivity.hotrow;

import app.music.PlaylistSource;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HotRowPresenterImpl implements HotRowPresenter {
    private final HotRowScreen screen;
    private final PlaylistSource hotRowManager;
    
    public HotRowPresenterImpl(
            HotRowScreen screen,
            PlaylistSource mainActivityHotManager
    ) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(mainActivityHotManager, "mainActivityHotManager");
        this.screen = screen;
        this.hotRowManager = mainActivityHotManager;
    }
    
    private void loadHotMusic() {
        // The list is read synchronously on the calling thread, so start does not return until
        // getTracks does.
        List<String> data = this.hotRowManager.getTracks();
        this.screen.onMusicUrlsLoaded(data);
    }
    
    private void refresh() {
        this.loadHotMusic();
    }
    
    @Override
    public void start() {
        this.refresh();
    }
    
    @Override
    public void stop() {
    }
    
}
