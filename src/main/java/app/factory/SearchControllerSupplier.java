/*
 * Supplies a SearchController from createSearchController on a SearchModule, with a new module
 * built on each invoke.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.search.SearchController;
import app.search.SearchModule;

final class SearchControllerSupplier extends Lambda<SearchController> implements Function0<SearchController>
{
    public static final SearchControllerSupplier INSTANCE = new SearchControllerSupplier();

    SearchControllerSupplier()
    {
        super(0);
    }

    @Override
    public final SearchController invoke()
    {
        // Nothing is cached; identity across calls depends on the module.
        return new SearchModule().createSearchController();
    }
}
