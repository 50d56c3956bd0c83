package com.zalnelia.android.apps.music.music_details_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalnelia.android.apps.music.R;
import com.zalnelia.android.sdk.video_player.exo.VideoPlayerExoView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.factory.ServiceLocator;
import app.playlist3.FreshStart;

@RunWith(RobolectricTestRunner.class)
public class MusicDetailsActivityTest {
    /**
     * A stored song's details, opened straight after a start: its title and url, the screen kept on while shown, download off
     * while downloads are unavailable, the url copied to the clipboard, and a downloaded file
     * played from the stored position.
     */
    @Test
    public void showsCopiesAndPlaysASongFromItsPosition() throws Exception {
        FreshStart.app();
        Application app = RuntimeEnvironment.getApplication();
        String song = ServiceLocator.accessor.getMusicSource().loadMusicUrls().get(0);
        String url = "https://music.youtube.com/watch?v=J1OsKJW51HY";
        File file = new File(app.getFilesDir(), "youtube/J1OsKJW51HY.mp4");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1});
        ServiceLocator.accessor.getPositionStore().savePosition(url, 42_000);
        MusicDetailsActivity.Companion.start(app, song, false);
        Intent intent = shadowOf(app).getNextStartedActivity();

        ActivityController<MusicDetailsActivity> controller = Robolectric.buildActivity(MusicDetailsActivity.class, intent).setup();
        MusicDetailsActivity screen = controller.get();
        assertEquals("Walk Me Home", ((TextView) screen.findViewById(R.id.music_details_activity_title)).getText().toString());
        assertEquals(url, ((TextView) screen.findViewById(R.id.music_details_activity_url)).getText().toString());
        assertTrue(keptOn(screen));
        assertFalse(screen.findViewById(R.id.music_details_activity_download).isEnabled());

        screen.findViewById(R.id.music_details_activity_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Url copied", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.music_details_activity_play).performClick();
        VideoPlayerExoView video = screen.findViewById(R.id.music_details_activity_video_player);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(42_000, video.getPlayer().getCurrentPosition());

        controller.pause().stop();
        assertFalse(keptOn(screen));
    }

    private static boolean keptOn(MusicDetailsActivity screen) {
        return (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
