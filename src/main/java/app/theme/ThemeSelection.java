/*
 * The seven theme choices. The preference manager falls back to SYSTEM when nothing valid is
 * stored.
 */
package app.theme;

public enum ThemeSelection {
    LIGHT,
    DARK,
    DARK_NEON,
    LIGHT_RED,
    DARK_RED,
    TRULY_DARK,
    SYSTEM
}
