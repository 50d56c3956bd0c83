/*
 * Lets a presenter push the list of section tabs and the start bar's visibility to the main screen
 * view.
 */
package app.mainscreen;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.navigation2.MainActivitySection;

public interface MainScreen {

  void showTabs(@NotNull List<? extends MainActivitySection> tabs);

  void setStartBarVisible(boolean isVisible);
}
