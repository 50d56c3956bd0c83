/*
 * Checks the sound settings row on a plain activity. The effect switch drives the equalizer's
 * enabled flag, and the app volume bar sets the player volume and a percent label. The system
 * volume bar sets the music stream volume, and the equalizer row opens a dialog. In the first test
 * a fresh start comes between the two opens, so the checks after it read what was kept in the
 * stored settings.
 */
package soundsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.zalnelia.android.apps.music.R;

import app.factory.ServiceLocator;
import app.playlist3.FreshStart;
import equalizer.EqualizerView;

@RunWith(RobolectricTestRunner.class)
public class SoundSettingsRowViewTest {
    /** A fresh start of the app over this test's application and its stored settings. */
    private static void start() {
        FreshStart.container();
    }

    /**
     * Builds a bare Activity and attaches a new row as its whole content. It then idles the main
     * looper, so work the row posted has run before the test reads it.
     */
    private static SoundSettingsRowView open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SoundSettingsRowView row = new SoundSettingsRowView(activity, null, 0);
        activity.setContentView(row);
        ShadowLooper.idleMainLooper();
        return row;
    }

    /**
     * Sends a press and a release 10 ms apart, at the same x and at half the bar's height. For a
     * seek bar, x as a share of its width picks the value, so a tap at a quarter of the width aims
     * at a quarter of the range.
     */
    private static void tap(View bar, float x) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    /** The effect switch and the volumes set on the row are applied; switch and app volume are kept. */
    @Test
    public void effectSwitchAndAppVolumeAreKept() {
        start();
        SoundSettingsRowView row = open();
        SwitchCompat effect = row.findViewById(R.id.settings_sound_row_view_audio_processor_switch);
        assertFalse(effect.isChecked());
        // The click goes to the whole row, not to the switch, and still turns the effect on and
        // checks the switch.
        row.findViewById(R.id.settings_sound_row_view_audio_processor_row).performClick();
        assertTrue(ServiceLocator.accessor.getEqualizer().isEnabled());
        assertTrue(effect.isChecked());

        View volumes = row.findViewById(R.id.settings_sound_row_view_volume_container);
        row.findViewById(R.id.settings_sound_row_view_volume_row).performClick();
        assertEquals(View.VISIBLE, volumes.getVisibility());
        // Runs main-looper work queued since the volume container was shown, before the bars'
        // widths are used for the taps.
        ShadowLooper.idleMainLooper();
        View appBar = row.findViewById(R.id.settings_sound_row_view_volume_app_seek_bar);
        tap(appBar, appBar.getWidth() / 4f);
        float volume = ServiceLocator.accessor.getPlayerProvider().getPlayer().getParameters().getVolume();
        // A tap at a quarter of the width is allowed to miss 0.25 by 0.05.
        assertEquals(0.25f, volume, 0.05f);
        // The label is the volume times 100 cut to an int, followed by "%": 0.25 gives "25%" and
        // 0.249 gives "24%".
        assertEquals((int) (volume * 100) + "%",
                ((TextView) row.findViewById(R.id.settings_sound_row_view_volume_app_percent)).getText().toString());
        View systemBar = row.findViewById(R.id.settings_sound_row_view_volume_system_seek_bar);
        tap(systemBar, systemBar.getWidth() / 2f);
        AudioManager audio = (AudioManager) row.getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Half the width aims at half the stream's range and may miss by 1: with a maximum of 15,
        // 6, 7 or 8 passes.
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC), 1);

        // A second start over the same stored settings. The reopened switch must be checked again,
        // and the player volume must equal the earlier one exactly, with zero tolerance.
        start();
        SoundSettingsRowView reopened = open();
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.settings_sound_row_view_audio_processor_switch)).isChecked());
        assertEquals(volume, ServiceLocator.accessor.getPlayerProvider().getPlayer().getParameters().getVolume(), 0f);
        ((SwitchCompat) reopened.findViewById(R.id.settings_sound_row_view_audio_processor_switch)).performClick();
        // The click on the switch itself just above has turned the equalizer off again.
        assertFalse(ServiceLocator.accessor.getEqualizer().isEnabled());
    }

    @Test
    public void equalizerRowOpensTheEqualizer() {
        start();
        // Clicking the equalizer row shows a dialog. After the looper idles, the latest dialog
        // must be showing and must hold the equalizer view.
        open().findViewById(R.id.settings_sound_row_view_equalizer_row).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.settings_sound_equalizer_view_audio_equalizer_view));
    }
}
