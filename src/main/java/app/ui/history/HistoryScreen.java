/*
 * View contract the history presenter writes to: item slots addressed by position, a subtitle and
 * header, two color values, and thumbnail or empty display modes.
 */
package app.ui.history;

public interface HistoryScreen {
    void setIconRes(int iconRes);
    void setItemVisible(int position, boolean visible);
    void setItemTitle(int position, String title);
    void setSubtitle(String s);
    void setHeader(String header);
    void setColor(int color);
    void showThumbnails();
    void showEmpty();
    int getItemCount();
}
