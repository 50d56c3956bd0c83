/*
 * Style card view: takes a title and an int as color.
 */
package mainactivity.style;

public interface StyleScreen {

    void setTitle(String title);

    void setColor(int color);
}
