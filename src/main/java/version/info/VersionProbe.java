package version.info;

public final class VersionProbe {

    public static String getVersion() {
        // Returns null when the runtime class is absent at run time.
        try {
            return coroutine.RuntimeVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
