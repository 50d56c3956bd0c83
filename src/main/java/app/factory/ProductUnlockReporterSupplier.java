/*
 * Supplies a ProductUnlockReporter, created by createReporter on a freshly built
 * AnalyticsReporterFactory each time invoke is called.
 */
package app.factory;

import app.analytics3.AnalyticsReporterFactory;
import app.analytics3.ProductUnlockReporter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProductUnlockReporterSupplier extends Lambda<ProductUnlockReporter> implements Function0<ProductUnlockReporter>
{
    public static final ProductUnlockReporterSupplier INSTANCE = new ProductUnlockReporterSupplier();

    ProductUnlockReporterSupplier()
    {
        super(0);
    }

    @Override
    public final ProductUnlockReporter invoke()
    {
        // The supplier stores no reporter, so repeated calls rebuild the factory.
        return new AnalyticsReporterFactory().createReporter();
    }
}
