/*
 * Count for a badge, with listeners told when it may change.
 */
package app.counter;

public interface BadgeCounter {
    long getCount();

    void addListener(BadgeListener listener);

    void removeListener(BadgeListener listener);

    interface BadgeListener {
        void onChanged();
    }
}
