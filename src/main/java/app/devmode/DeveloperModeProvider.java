package app.devmode;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import context.ContextProvider;
import preferences.DeveloperModePreferences;

public final class DeveloperModeProvider {

    private final ContextProvider contextProvider;

    public DeveloperModeProvider(final ContextProvider contextProvider) {
        Intrinsics.checkNotNullParameter(contextProvider, "contextProvider");
        this.contextProvider = contextProvider;
    }

    /**
     * The file name "developer_mode" must stay the same, or stored values are no longer found.
     * MODE_PRIVATE limits the file to this app.
     */
    private SharedPreferences getPreferences() {
        return contextProvider.getContext().getSharedPreferences("developer_mode", Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new manager over the same preferences file.
     */
    public DeveloperMode createManager() {
        return new DeveloperModePreferences(getPreferences());
    }

    /**
     * The base URL set for the web hosts (a loopback stand-in server: http://127.0.0.1:port), which
     * replaces the host given here; the given host when unset.
     */
    public String getWebBaseUrl(final String host) {
        return getPreferences().getString("key.web_base_url", host);
    }
}
