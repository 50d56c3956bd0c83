/*
 * Starts the download flow for a single YouTube video id.
 */
package app.ui.download;

public interface DownloadLauncher {

    void launch(String youtubeId);
}
