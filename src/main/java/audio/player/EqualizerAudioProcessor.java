/*
 * Implements an ExoPlayer AudioProcessor. When enabled, it copies each input chunk into a byte
 * array, runs it through an AudioEffect for equalizer and bass boost, reports it to an optional
 * BufferListener and returns it in a reused direct buffer. When disabled, input passes straight
 * through. The Equalizer from getControl() stores band and preamp settings in this processor's
 * fields. configure() replays those settings into a new AudioEffect when the first format arrives
 * and whenever the sample rate changes, and settings made while an effect exists go to it at once.
 */
package audio.player;

import com.zalnelia.android.sdk.audio_player.exo.internal.AudioEffect;

import app.audio.api.Equalizer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.exoplayer2.audio.AudioProcessor;

public final class EqualizerAudioProcessor implements AudioProcessor {
    /**
     * Seven band frequencies handed to the AudioEffect together with the band count 7.
     */
    private static final float[] BAND_FREQUENCIES_HZ = {50.0f, 150.0f, 400.0f, 1000.0f, 2500.0f, 6000.0f, 12000.0f};
    public static final Companion Companion = new Companion(null);
    /**
     * Initialised in its declaration, so the anonymous control shares this processor's fields from
     * construction on.
     */
    private final Equalizer control = createControl();
    private final BufferListener listener;
    private boolean inputEnded;
    /**
     * Bass boost level waiting for the next effect; -1 means none is pending, and configure()
     * restores -1 once the level is applied.
     */
    private float bassBoostLevel = -1.0f;
    private boolean enabled;
    private AudioEffect effect;
    private int sampleRate;
    private int channelCount;
    private byte[] pcmBuffer;
    private ByteBuffer reusableBuffer;
    private ByteBuffer outputBuffer;
    /**
     * Set when bass boost is turned on while no effect exists, so the next effect built by
     * configure() enables it.
     */
    private boolean bassBoostPending;
    /**
     * Band index to gain, kept for getBandLevel and for replay into every newly built effect.
     */
    private final HashMap<Integer, Float> bandLevels = new HashMap<>();
    /**
     * Last scaled preamp value, null until setPreampLevel runs; configure() uses it to restore
     * bass boost when the effect is rebuilt.
     */
    private Float preampLevel;

    public interface BufferListener {
        void onBuffer(byte[] buffer, int sampleRate, int channelCount);
    }

    public EqualizerAudioProcessor(BufferListener bufferListener) {
        this.listener = bufferListener;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.reusableBuffer = AudioProcessor.EMPTY_BUFFER;
    }

    private final void applyEffects(byte[] buffer, int length) {
        AudioEffect audioEffect = this.effect;
        if (audioEffect != null) {
            // The effect receives a quarter of the byte length, cast to short, so 4096 bytes give
            // 1024.
            audioEffect.process(buffer, (short) (length / 4));
        }
        // The listener sees the chunk after effects, with the sample rate and channel count from
        // the last configure().
        BufferListener bufferListener = this.listener;
        if (bufferListener != null) {
            bufferListener.onBuffer(buffer, this.sampleRate, this.channelCount);
        }
    }

    private final Equalizer createControl() {
        return new Equalizer() {
            private final ArrayList<EqualizerListener> listeners = new ArrayList<>();

            @Override
            public void addListener(EqualizerListener equalizerListener) {
                ArrayList<EqualizerListener> arrayList = this.listeners;
                // Adding a listener that is already present does nothing, so it is never notified
                // twice.
                if (!arrayList.contains(equalizerListener)) {
                    arrayList.add(equalizerListener);
                }
            }

            @Override
            public void removeListener(EqualizerListener equalizerListener) {
                this.listeners.remove(equalizerListener);
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            @Override
            public void setEnabled(boolean z) {
                // Listeners hear only a real change; setting the current value again is silent.
                if (enabled != z) {
                    enabled = z;
                    for (EqualizerListener equalizerListener : this.listeners) {
                        equalizerListener.onChanged();
                    }
                }
            }

            @Override
            public void setBandLevel(int band, float gain) {
                // Stored even without an effect, so configure() can replay it into the next one.
                bandLevels.put(band, gain);
                AudioEffect audioEffect = effect;
                if (audioEffect != null) {
                    audioEffect.setEqGain(band, gain);
                }
            }

            @Override
            public float getBandLevel(int band) {
                // Returns the last level set for the band, or 0 when the band was never set.
                Float level = bandLevels.get(band);
                return level != null ? level : 0.0f;
            }

            @Override
            public void setPreampLevel(float f) {
                AudioEffect audioEffect = effect;
                // Scaled by 0.7, so a preamp of 1.0 becomes a bass boost level of 0.7, which is
                // also kept in preampLevel for rebuilds.
                float level = f * 0.7f;
                preampLevel = level;
                if (audioEffect != null) {
                    audioEffect.setBassBoostActive(true);
                    audioEffect.setBassBoostLevel(level);
                } else {
                    // Without an effect, activation and level wait in these fields until
                    // configure() creates one.
                    bassBoostPending = true;
                    bassBoostLevel = level;
                }
            }
        };
    }

    @Override
    public boolean isActive() {
        // Always active, so audio is routed through queueInput even while the equalizer is
        // disabled.
        return true;
    }

    @Override
    public void queueEndOfStream() {
        this.inputEnded = true;
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer byteBuffer = this.outputBuffer;
        // Output is handed out once. Later calls return the empty buffer until queueInput() produces more.
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public boolean isEnded() {
        return this.inputEnded;
    }

    @Override
    public void flush() {
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
    }

    @Override
    public void reset() {
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        if (!this.enabled) {
            // Disabled: the input buffer is handed on as is, with no copy, no effects and no
            // listener callback.
            this.outputBuffer = inputBuffer;
        } else if (inputBuffer.hasRemaining()) {
            // Reached only when enabled and the input has bytes; an empty input leaves
            // outputBuffer as it was.
            int remaining = inputBuffer.remaining();
            byte[] buffer = this.pcmBuffer;
            // The scratch array is replaced only when too small, so it grows to the largest chunk
            // seen and is reused otherwise.
            if (buffer == null || buffer.length < remaining) {
                this.pcmBuffer = new byte[remaining];
            }
            byte[] pcm = this.pcmBuffer;
            // Reading the bytes consumes the input buffer, marking the whole chunk as taken.
            inputBuffer.get(pcm, 0, remaining);
            applyEffects(pcm, remaining);
            // A new buffer gets twice the chunk size, so later chunks up to that size reuse it
            // after clear(). A 4096-byte chunk allocates 8192 bytes, and a later 6000-byte chunk
            // reuses them.
            if (this.reusableBuffer.capacity() < remaining * 2) {
                this.reusableBuffer = ByteBuffer.allocateDirect(remaining * 2).order(ByteOrder.nativeOrder());
            } else {
                ((Buffer) this.reusableBuffer).clear();
            }
            this.reusableBuffer.put(pcm);
            ((Buffer) this.reusableBuffer).position(0);
            ((Buffer) this.reusableBuffer).limit(remaining);
            // The same buffer is refilled by the next queueInput(), so its contents hold only
            // until then.
            this.outputBuffer = this.reusableBuffer;
        }
    }

    @Override
    public AudioProcessor.AudioFormat configure(AudioProcessor.AudioFormat inputAudioFormat) {
        int newSampleRate = inputAudioFormat.sampleRate;
        int newChannelCount = inputAudioFormat.channelCount;
        // The effect is built on the first format seen and rebuilt, with the current settings,
        // when the sample rate changes.
        if (!(this.sampleRate == newSampleRate && this.channelCount == newChannelCount)) {
            // Only a sample-rate change discards the effect; a channel-count change alone keeps it
            // and just updates channelCount.
            if (this.effect != null && this.sampleRate != newSampleRate) {
                this.effect = null;
                // The preamp is queued again as a pending bass boost so the rebuilt effect gets it
                // back, while band levels are replayed below.
                if (this.preampLevel != null) {
                    this.bassBoostPending = true;
                    this.bassBoostLevel = this.preampLevel;
                }
            }
            this.sampleRate = newSampleRate;
            this.channelCount = newChannelCount;
            if (this.effect == null) {
                // Built for the current sample rate with the seven bands in BAND_FREQUENCIES_HZ.
                AudioEffect audioEffect = new AudioEffect(8192, this.sampleRate, 7, BAND_FREQUENCIES_HZ, -24.0f, 18.0f);
                // Apply settings made before the effect existed.
                if (this.bassBoostPending) {
                    audioEffect.setBassBoostActive(true);
                    this.bassBoostPending = false;
                }
                // A pending level of 0 or more is applied once and the -1 marker restored, so a
                // later effect does not receive it again.
                if (this.bassBoostLevel >= 0.0f) {
                    audioEffect.setBassBoostLevel(this.bassBoostLevel);
                    this.bassBoostLevel = -1.0f;
                }
                // Every band level set so far is replayed. Any band set after this point goes
                // straight to the effect.
                for (Integer band : this.bandLevels.keySet()) {
                    audioEffect.setEqGain(band, this.bandLevels.get(band));
                }
                this.effect = audioEffect;
            }
        }
        // The format is returned unchanged, because the processor alters samples but never the
        // sample rate, channel count or encoding.
        return inputAudioFormat;
    }

    public final Equalizer getControl() {
        // setEnabled on this object gates queueInput, and band and preamp changes reach the effect
        // at once if one exists, otherwise at the next configure().
        return this.control;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
