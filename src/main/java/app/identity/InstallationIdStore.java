/*
 * Supplies a stable per-installation identifier kept in SharedPreferences under the key
 * "installation_id". The value is resolved lazily: the first access to the lazy field runs
 * loadOrCreateId, which reuses a stored ID or generates a random UUID string and saves it.
 */
package app.identity;

import android.content.SharedPreferences;

import installation.InstallationId;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstallationIdStore implements InstallationId {

    public static final Companion Companion = new Companion(null);

    private final Lazy installationId;
    private final SharedPreferences preferences;

    public InstallationIdStore(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;

        final class IdInitializer extends Lambda<String> implements Function0<String> {

            IdInitializer() {
                super(0);
            }

            @Override
            public final String invoke() {
                return InstallationIdStore.this.loadOrCreateId();
            }
        }

        // Kotlin's lazy uses synchronized mode by default, so the preference read and any UUID
        // generation happen at most once per instance, on first access rather than in the
        // constructor.
        this.installationId = LazyKt.lazy(new IdInitializer());
    }

    private final String loadOrCreateId() {
        String existingId = this.preferences.getString("installation_id", null);
        if (existingId != null) {
            return existingId;
        }

        String newId = generateId();
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // later reads return this ID even before the disk write finishes.
        this.preferences.edit().putString("installation_id", newId).apply();
        return newId;
    }

    private final String generateId() {
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "randomUUID().toString()");
        return id;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
