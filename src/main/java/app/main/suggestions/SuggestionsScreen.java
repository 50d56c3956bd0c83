/*
 * The view side of the suggestions presenter: it hides or shows a suggestion list and takes a
 * background color.
 */
package app.main.suggestions;

import app.search.suggestion.SuggestionItem;

import java.util.List;

public interface SuggestionsScreen {
    void hideSuggestions();

    void setThemeColor(int themeColor);

    void showSuggestions(List<SuggestionItem> suggestionItemList);
}
