/*
 * View surface the rating presenter writes theme colors and dismiss visibility to.
 */
package music.rating;

public interface RatingScreen {

    void setFirstCount(int position);

    void setDismissVisible(boolean dismissVisible);

    void setSecondCount(int position);

    void setThirdCount(int position);
}
