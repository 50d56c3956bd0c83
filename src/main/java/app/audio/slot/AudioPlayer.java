/*
 * Describes a playback slot as separate control objects rather than one large interface. A caller
 * checks handlesUrl to pick a slot, drives playback through getMediaSource, and reads state
 * through the position, progress, buffering and volume accessors. setUsage switches what the audio
 * is played for, between MEDIA and ALARM. Because the controls are separate, code that only tracks
 * position never needs the playback control.
 */
package app.audio.slot;

import app.audio.api.Equalizer;
import app.audio.api.MediaSource;
import app.audio.api.Observable;
import app.audio.api.PositionTracker;
import app.audio.api.ProgressObservable;
import app.audio.api.SeekableProgress;

/**
 * One playback slot of the queue player (ExoPlayer, YouTube web view, ...). A slot plays the URLs
 * it handles and exposes its state through separate controls.
 */
public interface AudioPlayer {

    /**
     * Loads and plays a URL (setUri), stops, and reports when the current media finishes.
     */
    MediaSource getMediaSource();

    /**
     * Position and duration of the current media, in milliseconds.
     */
    PositionTracker getPositionTracker();

    /**
     * Playing state: whether the slot is running, with pause/resume and play-state change events.
     */
    ProgressObservable getProgressObservable();

    /**
     * Active while the slot is buffering.
     */
    Observable getObservable();

    /**
     * The slot's volume as a fraction.
     */
    SeekableProgress getSeekableProgress();

    /**
     * The slot's equalizer; may be null when no slot is current (router).
     */
    Equalizer getEqualizer();

    /**
     * Whether this slot can play the given URL.
     */
    boolean handlesUrl(String url);

    void setUsage(Usage usage);

    /**
     * What the played audio is for; it sets the audio attributes' usage.
     */
    enum Usage {
        MEDIA,
        ALARM
    }
}
