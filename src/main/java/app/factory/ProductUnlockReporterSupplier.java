package app.factory;

import app.analytics3.AnalyticsReporterFactory;
import app.analytics3.ProductUnlockReporter;

import ej.a_2;
import fj.s_2;

final class ProductUnlockReporterSupplier extends s_2<ProductUnlockReporter> implements a_2<ProductUnlockReporter>
{
    public static final ProductUnlockReporterSupplier INSTANCE = new ProductUnlockReporterSupplier();

    ProductUnlockReporterSupplier()
    {
        super(0);
    }

    /**
     * A new AnalyticsReporterFactory is made per call; the supplier keeps no reporter between
     * calls.
     */
    @Override
    public final ProductUnlockReporter d()
    {
        return new AnalyticsReporterFactory().createReporter();
    }
}
