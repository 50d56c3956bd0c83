/*
 * Produces a StorageExport by calling createStorageExport on a freshly made StorageExportFactory
 * during every invoke.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import storage.export.StorageExport;
import storage.export.StorageExportFactory;

final class StorageExportSupplier extends Lambda<StorageExport> implements Function0<StorageExport>
{
    public static final StorageExportSupplier INSTANCE = new StorageExportSupplier();

    StorageExportSupplier()
    {
        // Arity 0: invoke takes no arguments.
        super(0);
    }

    @Override
    public final StorageExport invoke()
    {
        return new StorageExportFactory().createStorageExport();
    }
}
