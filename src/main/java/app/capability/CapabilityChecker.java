/*
 * Contract for asking whether a capability, identified by an integer, is available.
 */
package app.capability;

public interface CapabilityChecker {
    boolean isAvailable(int i);
}
