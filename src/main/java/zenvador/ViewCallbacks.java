/*
 * Styling callbacks for a window, each taking a color or resource plus a dark-mode flag. The
 * defaults helper supplies false when dark mode is omitted.
 */
package zenvador;

public interface ViewCallbacks {
    void onCreate(boolean darkMode);

    void setTitleRes(int resId);

    void updateColor(int color, boolean darkMode);

    void updateTint(int color, boolean darkMode);

    public static final class ViewCallbacksDefaults {
        public static void onCreate$default(ViewCallbacks viewCallbacks, boolean darkMode, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCreate");
            } else if ((mask & 1) != 0) {
                darkMode = false;
            }
            viewCallbacks.onCreate(darkMode);
        }
    }
}
