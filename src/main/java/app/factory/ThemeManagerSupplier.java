package app.factory;

import app.theme.ThemeManager;
import app.theme.ThemeManagerProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ThemeManagerSupplier extends Lambda<ThemeManager> implements Function0<ThemeManager>
{
    public static final ThemeManagerSupplier INSTANCE = new ThemeManagerSupplier();

    ThemeManagerSupplier()
    {
        super(0);
    }

    /**
     * A new ThemeManagerProvider is made per call; the supplier keeps no manager.
     */
    @Override
    public final ThemeManager invoke()
    {
        return new ThemeManagerProvider().getThemeManager();
    }
}
