/*
 * create builds a new SuggestionSourceProvider, passing ServiceLocator.accessor for both
 * constructor arguments, and returns the SuggestionSource it produces.
 */
package search.suggest;

import app.factory.ServiceLocator;
import suggestion.SuggestionSource;
import suggestion.SuggestionSourceProvider;

public final class SuggestionLoader {

    public SuggestionLoader() {
        super();
    }

    public SuggestionSource create() {
        return new SuggestionSourceProvider(
                ServiceLocator.accessor,
                ServiceLocator.accessor
        ).createSuggestionSource();
    }

}
