package splash;

/**
 * Decides whether the store splash may appear for a given trigger.
 */
public interface SplashPolicy {

    enum Trigger {
        APP_LAUNCH,
        DOWNLOAD_SECTION,
        TUTORIAL_END,
        TUTORIAL_SKIP
    }

    boolean shouldShow(Trigger from);
}
