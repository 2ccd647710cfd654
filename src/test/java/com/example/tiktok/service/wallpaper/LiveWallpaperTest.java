/*
 * Checks that WallpaperSetter asks the system to change the live wallpaper to GLWallpaperService.
 * It then checks that the service's engine plays the stored video path through a muted player. The
 * plain Application class is used, so PreferenceStore is set up in the test before the setter
 * runs.
 */
package com.example.tiktok.service.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import app.review.PreferenceStore;
import wallpaper.WallpaperSetter;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** "Set as live wallpaper": the setter stores the video and asks for GLWallpaperService, which plays that file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveWallpaperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void setterStoresPathAndServicePlaysIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.initPreferences(app);
        // An empty file is enough, since only the path is stored and played.
        File video = folder.newFile("clip.mp4");

        WallpaperSetter.setLiveWallpaper(app, video.getPath());

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        // The intent must name GLWallpaperService as the live wallpaper component.
        assertEquals(new ComponentName(app, GLWallpaperService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        GLWallpaperService.WallpaperEngine engine = engine();
        // Playback must pick up the path the setter stored and create a player with volume 0.
        engine.startVideoPlayback();
        assertEquals(video.getPath(), engine.getCurrentPath());
        assertNotNull(engine.getPlayer());
        assertEquals(0f, engine.getPlayer().getVolume(), 0f);
        // Releases the player at the end of the test.
        engine.releasePlayer();
    }

    /**
     * Each call sets up a new service and returns the engine it creates.
     */
    private static GLWallpaperService.WallpaperEngine engine() {
        GLWallpaperService service = Robolectric.setupService(GLWallpaperService.class);
        return (GLWallpaperService.WallpaperEngine) service.onCreateEngine();
    }
}
