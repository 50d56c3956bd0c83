/*
 * Checks that an equalizer band set by dragging reaches the equalizer service and the audio
 * player's equalizer, and that it survives a restart. Each start resets the container over the
 * same application, so the stored settings remain. open hosts a new EqualizerView in a plain
 * activity and returns the AudioEqualizerView inside it. drag sends a down, move and up touch
 * sequence to one band's slider.
 */
package equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.sdk.audio_equalizer_view.AudioEqualizerView;

import app.factory.ServiceLocator;
import app.playlist3.FreshStart;

@RunWith(RobolectricTestRunner.class)
public class EqualizerViewTest {
    /** A fresh start of the app over this test's application and its stored settings. */
    private static void start() {
        FreshStart.container();
    }

    private static AudioEqualizerView open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EqualizerView view = new EqualizerView(activity, null, 0);
        activity.setContentView(view);
        // Runs layout and posted work so the sliders get a size; the drag needs a non-zero height.
        ShadowLooper.idleMainLooper();
        return view.findViewById(R.id.settings_sound_equalizer_view_audio_equalizer_view);
    }

    private static void drag(View slider, float fromY, float toY) {
        // All three events share the down time t, and their event times are 10 ms apart, as one
        // gesture requires.
        long t = SystemClock.uptimeMillis();
        // The horizontal centre of the slider stays fixed, so only Y changes.
        float x = slider.getWidth() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, toY, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** A band dragged to the top turns the effect on, reaches the players and comes back on a fresh start. */
    @Test
    public void draggedBandIsKeptAcrossARestart() {
        start();
        AudioEqualizerView equalizer = open();
        // Seven bands, each starting at the halfway value 0.5.
        assertEquals(7, equalizer.getEqualizerSize());
        assertEquals(0.5f, equalizer.getValuePercent(2), 0f);
        View band2 = equalizer.findViewById(R.id.audio_equalizer_view_slider_2)
                .findViewById(R.id.audio_equalizer_slider_container_view_slider);
        assertTrue(band2.getHeight() > 0);
        // Drags from the slider's middle to 10 px above its top, which the asserts show ends at
        // the top value 1.
        drag(band2, band2.getHeight() / 2f, -10f);
        assertEquals(1f, equalizer.getValuePercent(2), 0f);
        assertEquals(1f, ServiceLocator.accessor.getEqualizer().getBandLevel(2), 0f);
        // Moving a band also turns the effect on.
        assertTrue(ServiceLocator.accessor.getEqualizer().isEnabled());
        assertEquals(1f, ServiceLocator.accessor.getAudioPlayer().getEqualizer().getBandLevel(2), 0f);

        // On the second start, band 2 keeps 1 while the untouched band 3 stays at 0.5.
        start();
        AudioEqualizerView reopened = open();
        assertEquals(1f, reopened.getValuePercent(2), 0f);
        assertEquals(0.5f, reopened.getValuePercent(3), 0f);
        assertEquals(1f, ServiceLocator.accessor.getAudioPlayer().getEqualizer().getBandLevel(2), 0f);
    }
}
