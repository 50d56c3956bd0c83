/*
 * Turns a whole dp value into a float pixel size.
 */
package app.ui.density;

public interface PixelConverter {

    float toPixels(int dp);
}
