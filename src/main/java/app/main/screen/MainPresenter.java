/*
 * Callbacks the main screen's view sends to its presenter: start, stop, search events, tutorial
 * skip, back navigation and bottom-bar taps.
 */
package app.main.screen;

import app.library.LibrarySection;

public interface MainPresenter {

  void onStart();

  void onStop();

  void onSearchOpened();

  void onSearchClosed();

  void onSearchTextChanged();

  void onSearchSubmitted();

  void onSearchStateChanged();

  void onSkipTutorial();

  void onNavigateBack();

  void onBottomBarSectionSelected(LibrarySection section);
}
