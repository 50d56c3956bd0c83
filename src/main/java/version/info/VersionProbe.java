/*
 * Reports the Kotlin runtime version, or null when the Kotlin standard library is missing at
 * runtime.
 */
package version.info;

public final class VersionProbe {

    public static String getVersion() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
