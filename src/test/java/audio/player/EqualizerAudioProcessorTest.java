/*
 * Feeds a 16-bit stereo sine through EqualizerAudioProcessor in eight chunks of 4096 frames and
 * measures only the last chunk, as 10·log10 of output energy over input energy. The test sets band
 * 3 and enables the equalizer before configure, in the order the controller and the sink use. It
 * then checks the boost at 1 kHz, no change at 12 kHz, the cut at level 0, and an exact
 * pass-through when disabled.
 */
package audio.player;

import static org.junit.Assert.assertEquals;

import android.media.AudioFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

import com.google.android.exoplayer2.audio.AudioProcessor;

import app.audio.api.Equalizer;

/** 16-bit stereo PCM through the processor that the local player's audio sink runs, fed as the sink feeds it. */
public class EqualizerAudioProcessorTest {
    private static final int RATE = 44100;
    private static final int FRAMES = 4096;

    /** A tone on both channels, in chunks; the level change of the last chunk, once the filters settled, in dB. */
    private static double gainDb(EqualizerAudioProcessor processor, double frequency) {
        double in = 0;
        double out = 0;
        for (int chunk = 0; chunk < 8; chunk++) {
            // Four bytes per frame, two channels of two bytes each, in native order like the
            // sink's buffers.
            ByteBuffer input = ByteBuffer.allocateDirect(FRAMES * 4).order(ByteOrder.nativeOrder());
            for (int i = 0; i < FRAMES; i++) {
                // The phase runs on across chunks through chunk * FRAMES + i, so chunk edges add
                // no jump; the amplitude of 2000 keeps a 1000 Hz boost of about 8× (peak about
                // 16000) within the short range.
                short sample = (short) Math.round(2000 * Math.sin(2 * Math.PI * frequency * (chunk * FRAMES + i) / RATE));
                input.putShort(sample).putShort(sample);
            }
            input.flip();
            processor.queueInput(input);
            ByteBuffer output = processor.getOutput();
            // The processor must return all the bytes it was given for each chunk.
            assertEquals(FRAMES * 4, output.remaining());
            in = 0;
            out = 0;
            for (int i = 0; i < FRAMES * 2; i++) {
                in += Math.pow(input.getShort(i * 2), 2);
                // The input is read from index 0 after flip; the output is read from its own
                // position.
                out += Math.pow(output.getShort(output.position() + i * 2), 2);
            }
        }
        // For example, output energy 63.1 times the input's gives 10 · log10(63.1), which is 18.0
        // dB.
        return 10 * Math.log10(out / in);
    }

    @Test
    public void bandLevelChangesItsFrequencyByItsGainAndEffectsOffLeaveThePcm() {
        EqualizerAudioProcessor processor = new EqualizerAudioProcessor(null);
        Equalizer control = processor.getControl();
        // The controller pushes its stored levels before playback; the sink configures on the first format.
        control.setBandLevel(3, 1f);
        control.setEnabled(true);
        processor.configure(new AudioProcessor.AudioFormat(RATE, 2, AudioFormat.ENCODING_PCM_16BIT));
        assertEquals(18, gainDb(processor, 1000), 0.2);
        assertEquals(0, gainDb(processor, 12000), 0.2);

        control.setBandLevel(3, 0f);
        assertEquals(-24, gainDb(processor, 1000), 0.2);

        control.setEnabled(false);
        // Zero tolerance: when disabled, the output must be an exact copy of the input.
        assertEquals(0, gainDb(processor, 1000), 0);
    }
}
