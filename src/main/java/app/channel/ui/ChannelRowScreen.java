/*
 * Receives the full list of cells the channel row should display.
 */
package app.channel.ui;

import androidx.annotation.NonNull;

import java.util.List;

public interface ChannelRowScreen {

    void showCells(@NonNull List<? extends Object> cells);
}
