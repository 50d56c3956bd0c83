/*
 * A single boolean flag that carries the unlock state to analytics.
 */
package app.analytics3;

/**
 * Reports to analytics whether the user has the full version unlocked.
 */
public interface ProductUnlockReporter {
    void setProductUnlocked(boolean isUnlocked);
}
