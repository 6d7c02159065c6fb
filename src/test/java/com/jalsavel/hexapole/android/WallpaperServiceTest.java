/*
 * Starts HexapoleWallpaperService under Robolectric and checks how it wires Android input into the
 * game. Preference changes go to service.settings, Visualizer FFT captures go to audioInput, and
 * accelerometer events go to clock. The record-audio permission decides the MUSIC_AVAILABLE and
 * music_enabled preferences. start() sets up the permission and an accelerometer before the
 * service is created. Destroying the service is expected to drop the preference listener, the
 * visualizer and every sensor listener. The last test checks that WelcomeActivity hands off to the
 * system live-wallpaper chooser and finishes.
 */
package com.jalsavel.hexapole.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.jalsavel.hexapole.skin.Spread;
import com.jalsavel.hexapole.skin.Style;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowVisualizer;

/** The Android start: the wallpaper service as Robolectric starts it, and the welcome activity. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            app.getSharedPreferences("hexapole_settings", Context.MODE_PRIVATE);

    /**
     * Order matters: the grant and the sensor are in place before create(). Without the grant, the
     * service makes no visualizer.
     */
    private ServiceController<HexapoleWallpaperService> start(boolean recordAudio) {
        if (recordAudio) {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // create() runs only onCreate, which is enough for the service fields the tests read.
        return Robolectric.buildService(HexapoleWallpaperService.class).create();
    }

    @Test
    public void theServiceFeedsTheGamesSettingsUntilItEnds() {
        ServiceController<HexapoleWallpaperService> controller = start(true);
        HexapoleWallpaperService service = controller.get();

        prefs.edit().putString("shaking_mode", "HARD").commit();
        assertSame(Spread.HARD, service.settings.shakingMode);
        // With the permission granted, the service stores true for MUSIC_AVAILABLE.
        assertTrue(prefs.getBoolean("MUSIC_AVAILABLE", false));

        controller.destroy();
        prefs.edit().putString("shaking_mode", "SMALL").commit();
        assertSame("unregistered", Spread.HARD, service.settings.shakingMode);
        assertNull(service.visualizer);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The shadow keeps the registered sensor listeners, so an empty list shows that destroy
        // unregistered the accelerometer one.
        assertTrue(((ShadowSensorManager) shadowOf(sensors)).getListeners().isEmpty());
    }

    @Test
    public void aVisualizerCaptureLandsInAudioInput() {
        HexapoleWallpaperService service = start(true).get();
        final byte[] fft = new byte[1024];
        // One nonzero byte lets the copied capture be told apart from an empty array.
        fft[2] = 90;
        ShadowVisualizer visualizer = shadowOf(service.visualizer);
        visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getFft(byte[] out) {
                // Fills the whole buffer the shadow passes in from the prepared FFT bytes.
                System.arraycopy(fft, 0, out, 0, out.length);
                return 0;
            }
        });
        // No capture has run yet, so audioInput reports nothing.
        assertFalse(service.audioInput.isAvailable());

        visualizer.triggerDataCapture();

        assertTrue(service.audioInput.isAvailable());
        // The waveform getter returns the FFT bytes exactly as captured.
        assertArrayEquals(fft, service.audioInput.getWaveform());
    }

    @Test
    public void anAccelerometerEventGivesClockTheShake() {
        HexapoleWallpaperService service = start(true).get();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // A device at rest, with gravity on z only.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0, 0, 9.81f}).build());
        assertFalse("one reading is no shake yet", service.clock.isAvailable());
        // The second reading differs from the first by 9.81 on y alone. The test expects a shake
        // value of 1.0, within 0.01, for it.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0, 9.81f, 9.81f}).build());

        assertTrue(service.clock.isAvailable());
        assertEquals(1.0f, service.clock.getValue(), 0.01f);
    }

    @Test
    public void withAudioRefusedMusicIsUnavailableAndOff() {
        // music_enabled is stored as true first, to show that the service turns it off when the
        // permission is missing.
        prefs.edit().putBoolean("music_enabled", true).commit();

        HexapoleWallpaperService service = start(false).get();

        assertNull(service.visualizer);
        // Both preferences are read with default true, so a false can only come from the service
        // writing it.
        assertFalse(prefs.getBoolean("MUSIC_AVAILABLE", true));
        assertFalse(prefs.getBoolean("music_enabled", true));
        assertFalse("the game follows no music", service.settings.musicEnabled);
    }

    @Test
    public void theStoredThemeListsReachTheGameWithoutTheSettingsScreen() throws Exception {
        SettingsActivityTest.newProcessCatalog();
        // Both keys hold JSON arrays of theme ids. Ids in pref_random_list are expected to be left
        // out of the patterns, and the purchased py_4 to be in them.
        prefs.edit().putString("pref_random_list", "[\"style_py_1\",\"style_box_soft_1\"]")
                .putString("pref_purchased", "[\"style_py_4\"]").commit();

        // The settings screen never runs, so the service itself has to read both lists when it
        // starts.
        List<Style> patterns = start(false).get().settings.getPatterns();

        assertFalse(patterns.contains(Style.style_py_1));
        assertFalse(patterns.contains(Style.style_box_soft_1));
        assertTrue(patterns.contains(Style.style_py_4));
    }

    @Test
    public void theWelcomeActivityOpensTheChooserAtThisWallpaper() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // The test expects the first started activity to be the chooser, naming this service as
        // the wallpaper to show.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, HexapoleWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The welcome activity finishes itself after the hand-off.
        assertTrue(activity.isFinishing());
    }
}
