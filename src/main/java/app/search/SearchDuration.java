/*
 * Duration filter kept by the controller. It is part of each cache key and is mapped to the
 * provider's own enum before every provider call.
 */
package app.search;

import kotlin.NoWhenBranchMatchedException;

public enum SearchDuration {
    Default,
    Short,
    Long
    ;

    /**
     * Maps each constant one to one by name, for example Short to SearchProviderDuration.Short.
     * The default branch cannot be reached with the three current constants.
     */
    public SearchProvider.SearchProviderDuration toProviderDuration() {
        SearchProvider.SearchProviderDuration searchProviderDuration;
        switch (this) {
            case Default:
                searchProviderDuration = SearchProvider.SearchProviderDuration.Default;
                break;
            case Short:
                searchProviderDuration = SearchProvider.SearchProviderDuration.Short;
                break;
            case Long:
                searchProviderDuration = SearchProvider.SearchProviderDuration.Long;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return searchProviderDuration;
    }
}
