/*
 * Builds a YoutubeListManager from the services held by ServiceLocator and backs its store with a
 * private SharedPreferences file named "YoutubeListRepository".
 */
package app.youtubelist;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import app.factory.ServiceLocator;

public final class YoutubeListFactory {
    private final SharedPreferences getPreferences() {
        SharedPreferences sharedPreferences = ServiceLocator.accessor.getContext().getSharedPreferences("YoutubeListRepository",
                0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026xt.MODE_PRIVATE\n        )");
        return sharedPreferences;
    }

    private final YoutubeListRepository createStore() {
        return new SharedPrefsYoutubeListRepository(getPreferences());
    }

    /**
     * Each call builds a new manager and a new repository, each with its own cache and synced
     * flag; a second instance shares neither of them.
     */
    public final YoutubeListManager createListRepository() {
        return new YoutubeListManagerImpl(ServiceLocator.accessor.getScheduler(), ServiceLocator.accessor.getMusicRepository(),
                ServiceLocator.accessor.getVideoMapper(), createStore());
    }
}
