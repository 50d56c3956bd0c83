/*
 * Provides a BottomBarVisibility through a zero-argument invoke that constructs a
 * BottomBarVisibilityProvider and returns its create result.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import player.ui.BottomBarVisibility;
import player.ui.BottomBarVisibilityProvider;

final class BottomBarVisibilitySupplier extends Lambda<BottomBarVisibility> implements Function0<BottomBarVisibility>
{
    public static final BottomBarVisibilitySupplier INSTANCE = new BottomBarVisibilitySupplier();

    BottomBarVisibilitySupplier()
    {
        super(0);
    }

    @Override
    public final BottomBarVisibility invoke()
    {
        // The supplier stores nothing, so whether callers share one object rests on the provider.
        return new BottomBarVisibilityProvider().create();
    }
}
