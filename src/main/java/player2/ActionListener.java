/*
 * One-method callback; implementations decide what each action string triggers.
 */
package player2;

/**
 * Receives the action names sent to the player service (for example "stop").
 */
public interface ActionListener {

    void onAction(String action);
}
