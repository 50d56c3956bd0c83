/*
 * Assembles onboarding managers from the service locator, and all of a module's managers share one
 * preference-backed onboarding repository. A Kotlin Lazy builds the repository the first time
 * createController runs and reuses it for every later manager. The other collaborators are fetched
 * from the locator on each call.
 */
package mainactivity;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConfig;
import app.factory.ServiceLocator;
import app.music.thumbnail.ThumbnailManager;
import app.navigation.NavigationActions;
import app.youtube5.YoutubeUrlManager;
import kotlin.jvm.internal.Lambda;
import music.database.MusicRepository;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class OnBoardingModule {

    /**
     * LazyKt.lazy with a single argument is synchronized, so concurrent first calls still create a
     * single repository.
     */
    private final Lazy repository = LazyKt.lazy(new RepositoryInitializer());

    /* Creates the repository on first access */
    private final class RepositoryInitializer extends Lambda<OnBoardingRepository>
            implements kotlin.jvm.functions.Function0<OnBoardingRepository> {

        /**
         * Arity 0 matches Function0: invoke takes no arguments.
         */
        RepositoryInitializer() {
            super(0);
        }

        @Override
        public final OnBoardingRepository invoke() {
            return createRepository();
        }
    }

    /**
     * Uses a private-mode preferences file named by
     * PreferenceOnBoardingRepository.preferencesName, read from the locator's context.
     */
    private OnBoardingRepository createRepository() {
        final SharedPreferences sharedPreferences = ServiceLocator.accessor.getContext().getSharedPreferences(
                PreferenceOnBoardingRepository.preferencesName.getName(), Context.MODE_PRIVATE
        );
        return  new PreferenceOnBoardingRepository(sharedPreferences);
    }

    private OnBoardingRepository getRepository() {
        // The cast is needed because the Lazy field is declared raw.
        return (OnBoardingRepository) repository.getValue();
    }

    /**
     * Each call returns a new manager, but the onboarding repository inside it is the shared
     * instance.
     */
    public final OnBoardingManager createController() {
        MusicRepository musicRepository = ServiceLocator.accessor.getMusicRepository();
        AppConfig remoteConfigManager = ServiceLocator.accessor.getAppConfig();
        NavigationActions screenManager = ServiceLocator.accessor.getNavigationActions();
        ThumbnailManager thumbnailManager = ServiceLocator.accessor.getThumbnailManager();
        YoutubeUrlManager youtubeUrlManager = ServiceLocator.accessor.getYoutubeUrlManager();
        return new OnBoardingManagerImpl(
                musicRepository,
                getRepository(),
                remoteConfigManager,
                screenManager,
                thumbnailManager,
                youtubeUrlManager
        );
    }

}
