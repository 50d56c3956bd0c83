package app.factory;

import app.assets.AssetReader;
import app.assets.AssetReaderFactory;

import ej.a_2;
import fj.s_2;

final class AssetReaderSupplier extends s_2<AssetReader> implements a_2<AssetReader>
{
    public static final AssetReaderSupplier INSTANCE = new AssetReaderSupplier();

    AssetReaderSupplier()
    {
        super(0);
    }

    /**
     * ServiceLocator.resolver is read when this runs, so it must be assigned beforehand.
     */
    @Override
    public final AssetReader d()
    {
        return new AssetReaderFactory(ServiceLocator.resolver).createReader();
    }
}
