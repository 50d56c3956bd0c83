/*
 * A single shared Function0 that returns the application context from the service locator each
 * time it runs. AppDependencies uses it as the initializer of its context Lazy, so there the
 * lookup happens once.
 */
package app.audio3;

import android.content.Context;

import app.factory.ServiceLocator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContextProvider extends Lambda<Context>
        implements Function0<Context> {

    public static final ContextProvider instance;

    @Override
    public final Context invoke() {
        return ServiceLocator.accessor.getContext();
    }

    ContextProvider() {
        super(0);
    }

    static {
        instance = new ContextProvider();
    }
}
