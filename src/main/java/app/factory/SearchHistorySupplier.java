/*
 * Produces a SearchHistory by constructing SearchHistoryFactory and returning the result of create
 * on every zero-argument invoke.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import search.SearchHistory;
import search.SearchHistoryFactory;

final class SearchHistorySupplier extends Lambda<SearchHistory> implements Function0<SearchHistory>
{
    public static final SearchHistorySupplier INSTANCE = new SearchHistorySupplier();

    SearchHistorySupplier()
    {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final SearchHistory invoke()
    {
        return new SearchHistoryFactory().create();
    }
}
