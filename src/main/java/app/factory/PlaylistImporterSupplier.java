/*
 * Supplies a PlaylistImporter, obtained from createImportRepository on a new ImportModule made
 * during each invoke.
 */
package app.factory;

import app.meltedex.ImportModule;
import app.meltedex.PlaylistImporter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlaylistImporterSupplier extends Lambda<PlaylistImporter> implements Function0<PlaylistImporter>
{
    public static final PlaylistImporterSupplier INSTANCE = new PlaylistImporterSupplier();

    PlaylistImporterSupplier()
    {
        super(0);
    }

    @Override
    public final PlaylistImporter invoke()
    {
        // Nothing is kept between calls, so whether importers are shared depends on the module.
        return new ImportModule().createImportRepository();
    }
}
