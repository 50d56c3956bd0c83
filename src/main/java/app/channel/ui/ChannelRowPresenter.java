/*
 * Fills the channel row with one cell per favorite channel id. While attached, it listens to the
 * favorite manager and, on each change, rebuilds the whole cell list and pushes it to the screen.
 * Attaching also renders once right away, and detaching stops the updates.
 */
package app.channel.ui;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.valtavia.MainActivityValtaViaViewModel;

import channelfavorite.ChannelFavoriteManager;

import java.util.ArrayList;
import java.util.List;

public final class ChannelRowPresenter implements ChannelRowUserAction {

    private final ChannelRowScreen screen;
    private final ChannelFavoriteManager favoriteManager;
    /**
     * Created once, so the same listener instance is added on attach and removed on detach.
     */
    private final ChannelFavoriteManager.ChannelFavoriteListener favoriteListener;

    public ChannelRowPresenter(@NonNull ChannelRowScreen screen,
                               @NonNull ChannelFavoriteManager channelFavoriteManager) {
        this.screen = screen;
        this.favoriteManager = channelFavoriteManager;
        this.favoriteListener = createFavoriteListener();
    }

    @NonNull
    @CheckResult
    private List<Object> buildCells() {
        final List<Object> list = new ArrayList<>();
        // Cells follow the order of the ids the favorite manager returns; an empty id list yields
        // an empty cell list.
        final List<String> favoriteIds = favoriteManager.getFavoriteIds();
        for (String favoriteId : favoriteIds) {
            list.add(
                    new MainActivityValtaViaViewModel(favoriteId)
            );
        }
        return list;
    }

    private ChannelFavoriteManager.ChannelFavoriteListener createFavoriteListener() {
        return this::renderCells;
    }

    private void renderCells() {
        screen.showCells(
                buildCells()
        );
    }

    private void reloadCells() {
        renderCells();
    }

    @Override
    public void onAttachedToWindow() {
        favoriteManager.addListener(favoriteListener);
        reloadCells();
    }

    @Override
    public void onDetachedFromWindow() {
        favoriteManager.removeListener(favoriteListener);
    }
}
