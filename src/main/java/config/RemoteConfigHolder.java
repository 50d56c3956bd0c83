/*
 * Builds an integrity checker whose callbacks read their settings from an AppConfig. That
 * AppConfig is fetched from ServiceLocator on first use and then reused. createSignatureChecker
 * passes the callbacks, three fixed hex strings and several ServiceLocator services to an
 * IntegrityVerifier and returns the result of its build(). The callbacks read the config each time
 * they are called, and the banned installer names are parsed from a JSON array string held in that
 * config.
 */
package config;

import app.config.AppConfig;
import app.factory.ServiceLocator;
import app.security.IntegrityChecker;
import app.security.IntegrityVerifier;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class RemoteConfigHolder {

    /**
     * Kotlin's default lazy is synchronized, so ConfigLoader.invoke runs on the first getValue
     * call rather than in the constructor, and its result is reused after that.
     */
    private final Lazy<AppConfig> configLazy;

    public RemoteConfigHolder() {
        this.configLazy = LazyKt.lazy(ConfigLoader.INSTANCE);
    }

    public IntegrityChecker createSignatureChecker() {
        final IntegrityVerifier.VerifierCallbacks callbacks = new IntegrityVerifier.VerifierCallbacks() {

            @Override
            public boolean isEnabled() {
                // Only the INITIALIZED status turns checking on; any other status returns false.
                return getConfig().getInitStatus() == AppConfig.InitStatus.INITIALIZED;
            }

            @Override
            public String getInvalidApkAction() {
                return getConfig().getSecurityApkInvalidAction();
            }

            @Override
            public void reportError(final Exception exception) {
                ServiceLocator.accessor.getErrorCallback().onError(exception);
            }

            @Override
            public Set<String> getBannedInstallerPackageNames() {
                // Parsed afresh from the config's JSON string on every call; the resulting set is
                // not cached.
                return readStringSet();
            }
        };

        final List<String> devSignatureSha256HashList = CollectionsKt.listOf(
                "50ef730f9552ad6bbfc230330ea49a5e56646b8a9b965d7686b3eaf68aa901aa",
                "d1e4f85bad9d8c6ca63639c69790fa4579d2e0aab76e4f8432454bd91865b5c2",
                "1db00f4470e8f2fe1b498239f2cf61441ee10d7ea1bdfecdd82b1def7fb5e1d4"
        );
        return new IntegrityVerifier(
                callbacks,
                false,
                "355e759ac0688f26f1206c3dacd89774a883dd16c28528e577931a4cb6a06207",
                ServiceLocator.accessor,
                ServiceLocator.accessor,
                ServiceLocator.accessor,
                devSignatureSha256HashList,
                ServiceLocator.accessor
        ).build();
    }

    private Set<String> readStringSet() {
        final HashSet<String> ids = new HashSet<>();

        final String bannedInstallerPackageNamesJson = getConfig().getBannedInstallerPackageNamesJson();
        // A blank string, whether empty or whitespace only, returns an empty set without any
        // parsing.
        if (StringsKt.isBlank(bannedInstallerPackageNamesJson)) {
            return ids;
        }

        // Parse errors are swallowed. A malformed array fails in the constructor and gives an
        // empty set, and a failure at index i keeps the names read before it. Duplicates collapse
        // in the HashSet, so ["a","a","b"] gives {a, b}.
        try {
            final JSONArray jsonArray = new JSONArray(bannedInstallerPackageNamesJson);
            final int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                ids.add(jsonArray.getString(i));
            }
        } catch (final JSONException e) {
            return ids;
        }
        return ids;
    }

    private AppConfig getConfig() {
        return configLazy.getValue();
    }
}
