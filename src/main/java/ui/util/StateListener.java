/*
 * Callback pair that reports either readiness or failure.
 */
package ui.util;

public interface StateListener {

    void onReady();

    void onFailure();

}
