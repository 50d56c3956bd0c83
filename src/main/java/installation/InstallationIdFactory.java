package installation;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import context.ContextProvider;
import app.identity.InstallationIdStore;

/**
 * Creates InstallationIdManager instances.
 */
public final class InstallationIdFactory {
    private final ContextProvider contextProvider;

    /**
     * Creates a new InstallationIdFactory instance.
     *
     * @param contextProvider The ContextProvider to access preferences store.
     */
    public InstallationIdFactory(ContextProvider contextProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
    }

    /**
     * A fixed file name means every store from this factory shares one preferences file, private
     * to the app.
     */
    private SharedPreferences getPreferences() {
        Context context = this.contextProvider.getContext();
        String preferencesId = "InstallationIdManager";
        return context.getSharedPreferences(preferencesId, Context.MODE_PRIVATE);
    }

    /**
     * Creates new InstallationIdManager instance.
     *
     * @return New instance.
     */
    public InstallationId create() {
        SharedPreferences preferences = this.getPreferences();
        return new InstallationIdStore(preferences);
    }
}
