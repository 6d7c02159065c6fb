/*
 * Runs the wallpaper as a libGDX live-wallpaper service and creates the three objects the game
 * reads: the settings store, the audio input and the shake clock. onCreate builds the theme
 * catalog, starts a SettingsWatcher over hexapole_settings, starts the visualizer (which also
 * records whether music can be followed) and registers the accelerometer listener.
 * onCreateApplication hands those same objects to the new game. The sensor and visualizer
 * callbacks write into Clock and AudioInput, and the game reads them. onDestroy stops the
 * listener, the visualizer and the watcher before the base class tears down.
 */
package com.jalsavel.hexapole.android;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.audiofx.Visualizer;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.jalsavel.common.AppLogger;
import com.jalsavel.common.settings.SettingsAdapter;
import com.jalsavel.common.settings.SettingsWatcher;
import com.jalsavel.hexapole.AudioInput;
import com.jalsavel.hexapole.Clock;
import com.jalsavel.hexapole.HexapoleGame;
import com.jalsavel.hexapole.android.common.SettingsHandler;
import com.jalsavel.hexapole.android.common.prefs.SettingsStore;
import com.jalsavel.hexapole.android.settings.SettingsActivity;

/**
 * The live wallpaper: builds what the game reads (the theme catalog and the settings of
 * hexapole_settings, the music's FFT and the shaking of the device) and hands the game to libGDX.
 */
public class HexapoleWallpaperService extends AndroidLiveWallpaperService {

    final SettingsStore settings = new SettingsStore();
    final AudioInput audioInput = new AudioInput();
    final Clock clock = new Clock();
    SettingsWatcher watcher;
    Visualizer visualizer;
    private SensorManager sensorManager;

    /** The shake: how far the acceleration moved since the last event, in g. */
    private final SensorEventListener shakeListener = new SensorEventListener() {
        // The previous x, y and z readings; each event's shake is measured against them.
        private final float[] last = new float[3];
        // False until the first event, which only fills last: a difference against the starting
        // zeros would be the whole gravity reading. A device at rest reads about (0, 0, 9.81),
        // which would give a false 1 g.
        private boolean started;

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The deltas must be taken before the arraycopy below overwrites last, or every delta
            // would be zero.
            float dx = event.values[0] - last[0];
            float dy = event.values[1] - last[1];
            float dz = event.values[2] - last[2];
            System.arraycopy(event.values, 0, last, 0, 3);
            if (started) {
                // The length of the change vector, in units of standard gravity. A delta of (0, 3,
                // 4) m/s² gives 5 / 9.80665 ≈ 0.51 g. setValue also marks the clock available, so
                // the game gets its first value on the second event.
                clock.setValue((float) Math.sqrt(dx * dx + dy * dy + dz * dz) / SensorManager.GRAVITY_EARTH);
            }
            started = true;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Builds the catalog in this process with the saved purchases unlocked, the same step
        // SettingsActivity.onCreate takes.
        SettingsActivity.prepareCatalog(this);
        // Kept in a field so onDestroy can unregister it.
        watcher = new SettingsWatcher(this, "hexapole_settings", new SettingsHandler(), settings,
                SettingsAdapter.DEFAULT, null);
        startVisualizer();

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without an accelerometer no listener is registered, and the clock never becomes
        // available.
        if (accelerometer != null) {
            sensorManager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /** Captures the FFT of the output mix; without RECORD_AUDIO there is no music to follow. */
    private void startVisualizer() {
        // Without the permission the visualizer is never built, and control falls through to
        // setMusicAvailable(false).
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            try {
                // Audio session 0 attaches the visualizer to the output mix rather than to one
                // player.
                visualizer = new Visualizer(0);
                // 1024 bytes: the 512 real and imaginary pairs that GameScreen.updateSpectrum reads
                visualizer.setCaptureSize(1024);
                // At half the maximum capture rate. The flags ask for FFT captures only, so the
                // waveform callback stays empty.
                visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                    @Override
                    public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                    }

                    @Override
                    public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
                        // Stores a copy, so AudioInput holds its own array rather than the buffer
                        // handed to the callback.
                        audioInput.setWaveform(fft.clone());
                    }
                }, Visualizer.getMaxCaptureRate() / 2, false, true);
                visualizer.setEnabled(true);
                settings.setMusicAvailable(true);
                // Returns early so the false at the end is reached only on failure or a missing
                // permission.
                return;
            } catch (RuntimeException e) {
                AppLogger.log("No visualizer", e);
                visualizer = null;
            }
        }
        settings.setMusicAvailable(false);
    }

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The service runs its own accelerometer listener, so libGDX's accelerometer and compass
        // stay off.
        config.useAccelerometer = false;
        config.useCompass = false;
        // Touches reach the game, which presses tiles and starts waves from them.
        config.getTouchEventsForLiveWallpaper = true;
        // The game gets the same instances that the callbacks above write into.
        initialize(new HexapoleGame(audioInput, clock, settings), config);
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(shakeListener);
        // Null when the permission was missing or setup failed.
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
        watcher.unregisterListener();
        super.onDestroy();
    }
}
