package app.factory;

import app.assets.AssetReader;
import app.assets.AssetReaderFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AssetReaderSupplier extends Lambda<AssetReader> implements Function0<AssetReader>
{
    public static final AssetReaderSupplier INSTANCE = new AssetReaderSupplier();

    AssetReaderSupplier()
    {
        super(0);
    }

    /**
     * ServiceLocator.accessor is read when this runs, so it must be assigned beforehand.
     */
    @Override
    public final AssetReader invoke()
    {
        return new AssetReaderFactory(ServiceLocator.accessor).createReader();
    }
}
