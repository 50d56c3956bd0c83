/*
 * Creates a new, separate SearchControllerImpl on each call and returns it as the SearchController
 * interface.
 */
package app.library;

public final class SearchControllerFactory
{
    public final SearchController createController()
    {
        return new SearchControllerImpl();
    }
}
