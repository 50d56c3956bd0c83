/*
 * Equalizer that remembers a level per band and pushes each level straight to the YouTube web view
 * player. Turning it off sets bands 0 to 7 to 0.5. Turning it on restores each stored level, or
 * 0.5 for a band never set. The player is taken from the Lazy only when a level is applied.
 */
package music.player.youtube;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import app.audio.api.Equalizer;

import kotlin.Lazy;

import kotlin.collections.MapsKt;

import youtubeplayer.YoutubePlayerWebView;

public final class ChannelVolumes implements Equalizer {

    private final Lazy<YoutubePlayerWebView> playerLazy;

    /**
     * Maps a band number to the last level set for it; entries persist across disable and enable.
     */
    private final HashMap<Integer, Float> channelVolumes;

    private boolean enabled;

    public ChannelVolumes(final Lazy<? extends YoutubePlayerWebView> youtubePlayerWebViewLazy) {
        Intrinsics.checkNotNullParameter(youtubePlayerWebViewLazy, "youtubePlayerWebViewLazy");

        this.playerLazy = (Lazy<YoutubePlayerWebView>) youtubePlayerWebViewLazy;
        channelVolumes = new HashMap<>();
    }

    private YoutubePlayerWebView getPlayer() {
        return playerLazy.getValue();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void addListener(EqualizerListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A repeat call with the current value returns early, so no band updates reach the player.
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        // Example: after setBandLevel(3, 0.8f), enabling sends 0.8 to band 3 and 0.5 to the other
        // seven bands.
        for (int band = 0; band < 8; band++) {
            final float level;
            if (!enabled) {
                level = 0.5f;
            } else if (channelVolumes.containsKey(band)) {
                level = ((Number) MapsKt.getValue(channelVolumes, band)).floatValue();
            } else {
                level = 0.5f;
            }
            getPlayer().setEqualizerBand(band, level);
        }
    }

    @Override
    public void setBandLevel(int band, float level) {
        // Stored and applied even while disabled; the stored value is what a later
        // setEnabled(true) restores.
        channelVolumes.put(band, level);
        getPlayer().setEqualizerBand(band, level);
    }

    @Override
    public void removeListener(final EqualizerListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
    }

    @Override
    public float getBandLevel(int band) {
        if (channelVolumes.containsKey(band)) {
            return ((Number) MapsKt.getValue(channelVolumes, band)).floatValue();
        }
        return 0.5f;
    }

    @Override
    public void setPreampLevel(float preampLevel) {
    }
}
