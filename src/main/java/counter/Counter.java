/*
 * Read-only count contract, with a listener callback for when that count changes.
 */
package counter;

public interface Counter {
    long getCount();

    public interface CounterListener {
        void onChanged();
    }
}
