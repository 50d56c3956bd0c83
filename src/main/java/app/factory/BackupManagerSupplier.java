package app.factory;

import app.backup.BackupManager;
import app.backup.BackupManagerFactory;

import ej.a_2;
import fj.s_2;

final class BackupManagerSupplier extends s_2<BackupManager> implements a_2<BackupManager>
{
    public static final BackupManagerSupplier INSTANCE = new BackupManagerSupplier();

    BackupManagerSupplier()
    {
        super(0);
    }

    /**
     * Each call makes a new BackupManagerFactory; the supplier keeps no manager.
     */
    @Override
    public final BackupManager d()
    {
        return new BackupManagerFactory().create();
    }
}
