/*
 * Defines a search mode that can be switched on or off and given query text, with listeners told
 * when the mode changes.
 */
package app.library;

public interface SearchController
{
    boolean isActive();

    void addStateListener(final StateListener listener);

    void setActive(final boolean active);

    void setQuery(final String input);

    void removeStateListener(final StateListener listener);

    public interface QueryListener
    {
        void onQueryChanged();
    }

    public interface StateListener
    {
        void onStateChanged();
    }
}
