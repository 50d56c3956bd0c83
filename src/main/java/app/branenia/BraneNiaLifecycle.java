/*
 * Two callbacks that mark the start and the end of the presenter's active period.
 */
package app.branenia;

/**
 * Lifecycle of the mood view's presenter: it works only between onAttached and onDetached of its
 * view.
 */
public interface BraneNiaLifecycle {

    void onAttached();

    void onDetached();
}
