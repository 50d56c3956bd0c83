/*
 * Returns a HistoryManager from a zero-argument invoke that constructs HistoryManagerFactory and
 * calls create every time.
 */
package app.factory;

import app.history.HistoryManager;
import app.history.HistoryManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HistoryManagerSupplier extends Lambda<HistoryManager> implements Function0<HistoryManager>
{
    public static final HistoryManagerSupplier INSTANCE = new HistoryManagerSupplier();

    HistoryManagerSupplier()
    {
        super(0);
    }

    @Override
    public final HistoryManager invoke()
    {
        // The supplier caches nothing; reuse, if any, comes from the factory.
        return new HistoryManagerFactory().create();
    }
}
