/*
 * Builds a MainMoodViewManager from the service locator's section navigator and mood manager; each
 * call makes a new instance with its own section listener.
 */
package app.branenia;

import app.factory.ServiceLocator;
import app.navigation2.SectionNavigator;
import mood.MoodManager;

public final class MoodViewManagerFactory {
    public final MoodViewManager createMoodViewManager() {
        SectionNavigator sectionManager = ServiceLocator.accessor.getSectionNavigator();
        MoodManager moodManager = ServiceLocator.accessor.getMoodManager();
        return new MainMoodViewManager(sectionManager, moodManager);
    }
}
