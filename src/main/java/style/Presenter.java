/*
 * Declares two lifecycle hooks: onStart before use and onStop after.
 */
package style;

/**
 * Presenter of the style row, started and stopped with its view.
 */
public interface Presenter {

    void onStart();

    void onStop();
}
