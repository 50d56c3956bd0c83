/*
 * Resets user data through three collaborators given at construction: init and clearAll both call
 * musicRepository.clear first and remoteConfigManager.fetch last, and differ only in the middle
 * step, where init starts the history manager and clearAll clears it.
 */
package app.reset;

import app.config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import app.history.HistoryManager;
import music.database.MusicRepository;
import reset.ResetManager;

public final class ClearUserDataManager implements ResetManager {

    private final HistoryManager historyManager;

    private final MusicRepository musicRepository;

    private final AppConfig remoteConfigManager;

    /**
     * A null collaborator fails its Intrinsics check and throws before any field is set.
     */
    public ClearUserDataManager(HistoryManager historyManager, MusicRepository musicRepository, AppConfig remoteConfigManager) {
        Intrinsics.checkNotNullParameter(historyManager, "historyManager");
        Intrinsics.checkNotNullParameter(musicRepository, "musicRepository");
        Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
        this.historyManager = historyManager;
        this.musicRepository = musicRepository;
        this.remoteConfigManager = remoteConfigManager;
    }

    /**
     * Run by ServiceLocator.install: loads the stored musics (MusicRepository.clear loads them, once),
     * starts recording the played songs into the history and starts the remote config fetch.
     */
    @Override
    public void init() {
        this.musicRepository.clear();
        this.historyManager.start();
        this.remoteConfigManager.fetch();
    }

    /**
     * Unlike init, this clears the history instead of starting it; the remote config is fetched
     * again on every reset, not only at init.
     */
    @Override
    public void clearAll() {
        this.musicRepository.clear();
        this.historyManager.clear();
        this.remoteConfigManager.fetch();
    }
}
