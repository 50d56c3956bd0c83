package app.factory;

import ej.a_2;
import fj.s_2;

import app.search.SearchController;
import app.search.SearchModule;

final class SearchControllerSupplier extends s_2<SearchController> implements a_2<SearchController>
{
    public static final SearchControllerSupplier INSTANCE = new SearchControllerSupplier();

    SearchControllerSupplier()
    {
        super(0);
    }

    /**
     * A new SearchModule is created per call; the supplier holds no controller between calls.
     */
    @Override
    public final SearchController d()
    {
        return new SearchModule().createSearchController();
    }
}
