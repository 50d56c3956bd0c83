package app.factory;

import app.download.DownloadManager;
import app.download.DownloadManagerFactory;

import ej.a_2;
import fj.s_2;

final class DownloadManagerSupplier extends s_2<DownloadManager> implements a_2<DownloadManager>
{
    public static final DownloadManagerSupplier INSTANCE = new DownloadManagerSupplier();

    DownloadManagerSupplier()
    {
        super(0);
    }

    /**
     * A new DownloadManagerFactory is made per call; sharing of managers rests on
     * createDownloadManager.
     */
    @Override
    public final DownloadManager d()
    {
        return new DownloadManagerFactory().createDownloadManager();
    }
}
