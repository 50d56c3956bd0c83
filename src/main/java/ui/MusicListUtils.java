package ui;

import app.factory.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Row lists of the main screen's music sections.
 */
public final class MusicListUtils {

    private MusicListUtils() {
    }

    /**
     * The home rows as the main list provider builds them now, in a list of their own.
     */
    public static List<Object> getMusicRows() {
        return new ArrayList<>(ServiceLocator.accessor.getMainListProvider().getItems());
    }
}
