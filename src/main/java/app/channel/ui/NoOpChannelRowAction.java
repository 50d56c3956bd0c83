/*
 * Channel row action that ignores both lifecycle callbacks; layout previews use it.
 */
package app.channel.ui;

public final class NoOpChannelRowAction implements ChannelRowUserAction {

    NoOpChannelRowAction() {
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
    }
}
