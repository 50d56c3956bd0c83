/*
 * Supplies a DownloadManager on each invoke via a freshly made DownloadManagerFactory and its
 * createDownloadManager method.
 */
package app.factory;

import app.download.DownloadManager;
import app.download.DownloadManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DownloadManagerSupplier extends Lambda<DownloadManager> implements Function0<DownloadManager>
{
    public static final DownloadManagerSupplier INSTANCE = new DownloadManagerSupplier();

    DownloadManagerSupplier()
    {
        super(0);
    }

    @Override
    public final DownloadManager invoke()
    {
        // No result is cached by this class, so repeated calls repeat the factory work.
        return new DownloadManagerFactory().createDownloadManager();
    }
}
