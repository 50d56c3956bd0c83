/*
 * Base for log sinks with an enabled flag fixed at construction. The static block builds two
 * shared instances: one that discards every message and one that prints each message to standard
 * output. The companion hands out the discarding one.
 */
package pg;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Logger {

    public static final Companion companion;
    private static final Logger disabled;
    private static final Logger verbose;
    /**
     * Set once by the constructor; false for the discarding instance and true for the printing
     * one.
     */
    private final boolean enabled;

    public Logger(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void log(String message);

    public final boolean isEnabled() {
        return this.enabled;
    }

    static {
        companion = new Companion(null);
        // Still rejects a null message, but writes nothing anywhere.
        disabled = new Logger(false) {
            @Override
            public void log(String message) {
                Intrinsics.checkNotNullParameter(message, "message");
            }
        };
        verbose = new Logger(true) {
            @Override
            public void log(String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                System.out.println((Object) message);
            }
        };
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Logger getDisabled() {
            return Logger.disabled;
        }
    }
}
