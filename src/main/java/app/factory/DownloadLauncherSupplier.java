/*
 * Returns a DownloadLauncher from invoke by building a new DownloadLauncherFactory and calling
 * createLauncher; INSTANCE is the single shared supplier and holds no state.
 */
package app.factory;

import app.ui.download.DownloadLauncher;
import app.ui.download.DownloadLauncherFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DownloadLauncherSupplier extends Lambda<DownloadLauncher> implements Function0<DownloadLauncher>
{
    public static final DownloadLauncherSupplier INSTANCE = new DownloadLauncherSupplier();

    DownloadLauncherSupplier()
    {
        // Arity 0: invoke takes no arguments.
        super(0);
    }

    @Override
    public final DownloadLauncher invoke()
    {
        return new DownloadLauncherFactory().createLauncher();
    }
}
