package app.channel.ui;

/**
 * List item that stands for the row of favorite channels; the row fills itself, so it carries no data.
 */
public final class ChannelRowModel {
}
