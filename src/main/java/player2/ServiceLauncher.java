/*
 * Two-call contract whose implementations control the player service's lifetime.
 */
package player2;

/**
 * Starts and stops the background audio player service.
 */
public interface ServiceLauncher {

    void start();

    void stop();
}
