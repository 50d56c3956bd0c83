package app.rating;

/**
 * View side of the rating prompt; every user choice dismisses it.
 */
public interface RatingScreen {

    /**
     * Should dismiss the view.
     */
    void dismiss();
}
