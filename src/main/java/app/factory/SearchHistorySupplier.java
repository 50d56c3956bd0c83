package app.factory;

import ej.a_2;
import fj.s_2;

import search.SearchHistory;
import search.SearchHistoryFactory;

final class SearchHistorySupplier extends s_2<SearchHistory> implements a_2<SearchHistory>
{
    public static final SearchHistorySupplier INSTANCE = new SearchHistorySupplier();

    SearchHistorySupplier()
    {
        super(0);
    }

    /**
     * A new SearchHistoryFactory is built on every call; any reuse of histories depends on create.
     */
    @Override
    public final SearchHistory d()
    {
        return new SearchHistoryFactory().create();
    }
}
