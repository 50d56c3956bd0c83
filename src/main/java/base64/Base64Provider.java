/*
 * Access point for a Base64Manager, so users depend on the interface alone.
 */
package base64;

/**
 * Supplies the shared Base64Manager.
 */
public interface Base64Provider {
    Base64Manager getBase64Manager();
}
