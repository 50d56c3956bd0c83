/*
 * Lifecycle callbacks the channel row view forwards to its logic.
 */
package app.channel.ui;

public interface ChannelRowUserAction {

    void onAttachedToWindow();

    void onDetachedFromWindow();
}
