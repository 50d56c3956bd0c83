/*
 * Keeps search state in memory: an active flag and query text, starting inactive with an empty
 * query. Each setter changes state only when the new value differs, then calls every listener in
 * the matching list, so repeating a value notifies no one.
 */
package app.library;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SearchControllerImpl implements SearchController
{
    private final ArrayList<QueryListener> queryListeners;
    private final ArrayList<StateListener> stateListeners;
    private boolean active;
    private String query;

//SearchController

    @Override
    public final boolean isActive()
    {
        return this.active;
    }

    /**
     * Adding a listener that is already in the list does nothing, so each listener is called at
     * most once per change.
     */
    @Override
    public final void addStateListener(final StateListener listener)
    {
        Intrinsics.checkNotNullParameter(listener, "listener");

        if (!this.stateListeners.contains(listener))
        {
            this.stateListeners.add(listener);
        }
    }

    @Override
    public final void setActive(final boolean active)
    {
        // Calling setActive(true) twice fires the listeners only on the first call.
        if (this.active != active)
        {
            this.active = active;

            for (SearchController.StateListener stateListener : stateListeners)
            {
                stateListener.onStateChanged();
            }
        }
    }

    @Override
    public final void setQuery(String input)
    {
        Intrinsics.checkNotNullParameter(input, "input");

        // areEqual compares content, so an equal string held in a different instance counts as no
        // change.
        if (!Intrinsics.areEqual(this.query, input))
        {
            this.query = input;

            for (SearchController.QueryListener queryListener : queryListeners)
            {
                queryListener.onQueryChanged();
            }
        }
    }

    @Override
    public final void removeStateListener(final StateListener listener)
    {
        Intrinsics.checkNotNullParameter(listener, "listener");
        stateListeners.remove(listener);
    }

    public SearchControllerImpl()
    {
        this.queryListeners = new ArrayList<>();
        this.stateListeners = new ArrayList<>();
        this.query = "";
    }
}
