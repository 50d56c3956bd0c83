package app.factory;

import ej.a_2;
import fj.s_2;

import storage.export.StorageExport;
import storage.export.StorageExportFactory;

final class StorageExportSupplier extends s_2<StorageExport> implements a_2<StorageExport>
{
    public static final StorageExportSupplier INSTANCE = new StorageExportSupplier();

    StorageExportSupplier()
    {
        super(0);
    }

    /**
     * A new StorageExportFactory is made per call; the supplier keeps no export object.
     */
    @Override
    public final StorageExport d()
    {
        return new StorageExportFactory().createStorageExport();
    }
}
