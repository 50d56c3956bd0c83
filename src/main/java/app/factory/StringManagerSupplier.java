package app.factory;

import strings.StringManager;
import app.strings.StringManagerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StringManagerSupplier extends Lambda<StringManager> implements Function0<StringManager>
{
    public static final StringManagerSupplier INSTANCE = new StringManagerSupplier();

    StringManagerSupplier()
    {
        super(0);
    }

    /**
     * Reads ServiceLocator.accessor at call time; it must be assigned before this runs.
     */
    @Override
    public final StringManager invoke()
    {
        return new StringManagerFactory(ServiceLocator.accessor).create();
    }
}
