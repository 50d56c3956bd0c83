/*
 * Produces a BackupManager through a fresh BackupManagerFactory on each invoke; the supplier holds
 * no state, so one INSTANCE serves all callers.
 */
package app.factory;

import app.backup.BackupManager;
import app.backup.BackupManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BackupManagerSupplier extends Lambda<BackupManager> implements Function0<BackupManager>
{
    public static final BackupManagerSupplier INSTANCE = new BackupManagerSupplier();

    BackupManagerSupplier()
    {
        // Zero arity, matching Function0.
        super(0);
    }

    @Override
    public final BackupManager invoke()
    {
        return new BackupManagerFactory().create();
    }
}
