/*
 * Hands out the Android-backed Base64Manager behind its interface.
 */
package base64;

public final class Base64ManagerFactory {

    /**
     * The manager keeps no state, so a new one per call is fine.
     */
    public Base64Manager create() {
        return new AndroidBase64Manager();
    }
}
