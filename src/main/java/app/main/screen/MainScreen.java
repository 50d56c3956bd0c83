/*
 * View contract the main presenter drives: it reports the search text and active state, and
 * accepts section badges, enabled tabs, colours and which panels are visible.
 */
package app.main.screen;

import app.library.LibrarySection;

public interface MainScreen {

  String getSearchText();

  void setSearchText(String text);

  boolean isSearchActive();

  void hideKeyboard();

  void showHome();

  void showSearchResults();

  void showMainContent();

  void showBottomBar();

  void showSearchBar();

  void showSearchEmptyState();

  void showEmptyView();

  void selectSection(LibrarySection section);

  /**
   * The presenter passes the theme's primary text and seek bar colours, with visible true only for
   * the current section.
   */
  void setSectionBadge(LibrarySection section, int primaryColor, int accentColor, boolean visible);

  void openSection(LibrarySection section);

  void setBackgroundColor(int color);

  void setPrimaryColor(int color);

  void setAccentColor(int color);

  void setLoadingVisible(boolean visible);

  void setClearButtonVisible(boolean visible);

  void setSearchResultsVisible(boolean visible);

  void setSearchBadge(int accentColor, boolean visible);

  void setFabVisible(boolean visible);

  void setSectionEnabled(LibrarySection section, boolean enabled);

  void clearSearchResults();
}
