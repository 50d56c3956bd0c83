package app.provider;

/**
 * Marker for the app's default provider; it declares no members of its own.
 */
public interface Provider {
}
