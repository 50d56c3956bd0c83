package showwhenlocked;

/**
 * Implementations keep one flag and tell registered listeners when it changes.
 */
public interface ShowWhenLockedManager {

    /**
     * Sets whether the main activity can be
     * displayed when device is locked
     *
     * @param isShowWhenLocked {@code true} if the activity can be displayed when device locked
     */
    void setShowWhenLocked(boolean isShowWhenLocked);

    /**
     * Adds the listener which will be notified when
     * a property value of the ShowWhenLockedManager changes
     *
     * @param listener the listener
     */
    void addListener(Listener listener);

    /**
     * @return {@code true} if Display on Lock Screen supported
     */
    boolean isSupported();

    /**
     * Show When Locked
     *
     * @return {@code true} if the activity can be displayed in lock state
     */
    boolean isShowWhenLocked();

    /**
     * Removes the listener
     *
     * @param listener the listener
     */
    void removeListener(Listener listener);

    /**
     * Called after a real change only; setting the value it already has notifies no one.
     */
    interface Listener {

        void onChanged();
    }
}
