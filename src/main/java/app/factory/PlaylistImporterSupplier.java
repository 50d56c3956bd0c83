package app.factory;

import app.meltedex.ImportModule;
import app.meltedex.PlaylistImporter;

import ej.a_2;
import fj.s_2;

final class PlaylistImporterSupplier extends s_2<PlaylistImporter> implements a_2<PlaylistImporter>
{
    public static final PlaylistImporterSupplier INSTANCE = new PlaylistImporterSupplier();

    PlaylistImporterSupplier()
    {
        super(0);
    }

    /**
     * A new ImportModule is made per call; whether importers are shared depends on
     * createImportRepository.
     */
    @Override
    public final PlaylistImporter d()
    {
        return new ImportModule().createImportRepository();
    }
}
