/*
 * Presenter contract for one section row: lifecycle, taps and assigning its section.
 */
package app.main.sections;

import app.navigation2.MainActivitySection;

public interface MainSectionPresenter {

    void start();

    void stop();

    void onSectionTapped();

    void selectSection(MainActivitySection mainActivitySection);
}
