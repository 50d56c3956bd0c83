package app.factory;

import app.ui.download.DownloadLauncher;
import app.ui.download.DownloadLauncherFactory;

import ej.a_2;
import fj.s_2;

final class DownloadLauncherSupplier extends s_2<DownloadLauncher> implements a_2<DownloadLauncher>
{
    public static final DownloadLauncherSupplier INSTANCE = new DownloadLauncherSupplier();

    DownloadLauncherSupplier()
    {
        super(0);
    }

    /**
     * Each call makes a new DownloadLauncherFactory; whether launchers are shared depends on
     * createLauncher.
     */
    @Override
    public final DownloadLauncher d()
    {
        return new DownloadLauncherFactory().createLauncher();
    }
}
