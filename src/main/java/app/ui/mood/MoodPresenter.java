package app.ui.mood;

import mood.MoodManager;

/**
 * Acts as a bridge between the MoodManager which reads the list of moods, and the View which needs
 * to render it.
 */
public final class MoodPresenter implements UserAction {

    private final MoodsScreen screen;

    private final MoodManager moodManager;

    public MoodPresenter(final MoodsScreen screen, final MoodManager moodManager) {
        this.screen = screen;
        this.moodManager = moodManager;
    }

    /**
     * Reads the moods once per call; they are not observed, so later changes show only on the next
     * attach.
     */
    private void pushMoods() {
        screen.showMoods(moodManager.getPlaylists());
    }

    @Override
    public void onAttached() {
        pushMoods();
    }

    @Override
    public void onDetached() {
        // Nothing.
    }

}
