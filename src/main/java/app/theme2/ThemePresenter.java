/*
 * Presenter contract covering lifecycle start and stop, back handling, and navigation.
 */
package app.theme2;

public interface ThemePresenter {

    void onStart();

    void onStop();

    void onBack();

    void openScreen();
}
