/*
 * An immutable set of four timeouts in milliseconds (connect, call, read and write) with value
 * equality. The main constructor rejects any negative value with IllegalStateException. The no-arg
 * and default-args constructors fill in 10000 ms for connect, read and write, and 0 for call.
 */
package app.http;

public final class Timeouts {
    public static final Timeouts.Companion Companion = new Companion(null);
    private final long callTimeoutMs;
    private final long connectTimeoutMs;
    private final long readTimeoutMs;
    private final long writeTimeoutMs;

    public final long getCallTimeoutMs() {
        return this.callTimeoutMs;
    }

    public final long getConnectTimeoutMs() {
        return this.connectTimeoutMs;
    }

    public final long getReadTimeoutMs() {
        return this.readTimeoutMs;
    }

    public final long getWriteTimeoutMs() {
        return this.writeTimeoutMs;
    }

    public Timeouts() {
        // Mask 15 sets all four bits, so the zeros passed are ignored and the defaults 10000, 0,
        // 10000 and 10000 apply.
        this(0L, 0L, 0L, 0L, 15, null);
    }

    public Timeouts(long connectTimeoutMs, long callTimeoutMs, long readTimeoutMs, long writeTimeoutMs) {
        this.connectTimeoutMs = connectTimeoutMs;
        this.callTimeoutMs = callTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.writeTimeoutMs = writeTimeoutMs;
        // Each value must be zero or more, and the first negative one throws. For example, a
        // readTimeoutMs of -1 fails at the third check. Zero is accepted.
        boolean z = false;
        if (!(connectTimeoutMs >= 0)) {
            throw new IllegalStateException("Check failed.".toString());
        } else if (!(callTimeoutMs >= 0)) {
            throw new IllegalStateException("Check failed.".toString());
        } else if (!(readTimeoutMs >= 0)) {
            throw new IllegalStateException("Check failed.".toString());
        } else if (writeTimeoutMs >= 0) {
            z = true;
        }
        // z is still false here only when writeTimeoutMs is negative.
        if (!z) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    public Timeouts(long connectTimeoutMs, long callTimeoutMs, long readTimeoutMs, long writeTimeoutMs, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Each bit replaces one argument: 1 is connect, 2 is call, 4 is read and 8 is write. For
        // example, mask 2 keeps the three given values and sets call to 0.
        this((mask & 1) != 0 ? 10000 : connectTimeoutMs, (mask & 2) != 0 ? 0 : callTimeoutMs, (mask & 4) != 0 ? 10000 : readTimeoutMs, (mask & 8) != 0 ? 10000 : writeTimeoutMs);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Timeouts)) {
            return false;
        }
        Timeouts timeout = (Timeouts) obj;
        if (this.connectTimeoutMs != timeout.connectTimeoutMs) {
            return false;
        }
        if (this.callTimeoutMs != timeout.callTimeoutMs) {
            return false;
        }
        if (this.readTimeoutMs != timeout.readTimeoutMs) {
            return false;
        }
        if (this.writeTimeoutMs != timeout.writeTimeoutMs) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in order with the multiplier 31, so equal instances hash equally.
        int hashCode = Long.hashCode(this.connectTimeoutMs);
        int partialHash = ((hashCode * 31) + Long.hashCode(this.callTimeoutMs)) * 31;
        int readHash = Long.hashCode(this.readTimeoutMs);
        return (((partialHash + readHash) * 31) + Long.hashCode(this.writeTimeoutMs));
    }

    @Override
    public String toString() {
        return "Timeout(connectTimeoutMs=" + this.connectTimeoutMs + ", callTimeoutMs=" + this.callTimeoutMs + ", readTimeoutMs=" + this.readTimeoutMs + ", writeTimeoutMs=" + this.writeTimeoutMs + ")";
    }

    /**
     * An empty holder whose only use is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
