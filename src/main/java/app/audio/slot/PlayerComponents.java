/*
 * Adds to the slot contract a listener type that passes raw decoded audio out, each buffer paired
 * with the format values needed to read it.
 */
package app.audio.slot;

/**
 * The AudioPlayer slot built by MediaButtonControllerFactory (ExoPlayer with audio focus and media
 * buttons); it also hands out the decoded audio buffers.
 */
public interface PlayerComponents extends AudioPlayer {

    /**
     * Receives each decoded PCM buffer with its sample rate and channel count.
     */
    interface BufferListener {
        void onBuffer(byte[] buffer, int sampleRate, int channelCount);
    }
}
