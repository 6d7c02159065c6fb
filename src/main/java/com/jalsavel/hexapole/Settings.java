/*
 * Holds the user options as public volatile fields that other classes read and write directly.
 * Because they are volatile, a write on one thread is seen by any other thread reading the field.
 * The class also keeps the option key names, a dirty flag, and the currently shown pattern with
 * its time.
 */
package com.jalsavel.hexapole;

import com.jalsavel.hexapole.skin.Glow;
import com.jalsavel.hexapole.skin.FlowMode;
import com.jalsavel.hexapole.skin.Motion;
import com.jalsavel.hexapole.skin.Speed;
import com.jalsavel.hexapole.skin.SpawnRate;
import com.jalsavel.hexapole.skin.Spread;
import com.jalsavel.hexapole.skin.Style;
import com.jalsavel.hexapole.skin.Thickness;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the current settings.
 */
public class Settings {

    private boolean dirty;
    public volatile Style pattern = Style.DEFAULT_STYLE;
    public volatile boolean randomizedStyle = false;
    public volatile List<Style> patterns = null;
    /**
     * The int product evaluates to 1,800,000.
     */
    public volatile int randomizedInterval = 30 * 60 * 1000;
    public volatile boolean randomizedTapChange = false;
    public volatile Spread shakingMode = Spread.DEFAULT;
    public volatile Glow heightMode = Glow.DEFAULT;
    public volatile boolean randomMoveEnabled = true;
    public volatile Thickness randomMoveStrength = Thickness.DEFAULT;
    public volatile boolean musicEnabled = true;
    public volatile FlowMode flashLightMode = FlowMode.DEFAULT;
    public volatile Motion flashSpeed = Motion.DEFAULT;
    public volatile SpawnRate randomFlashFrequency = SpawnRate.DEFAULT;
    public volatile boolean lightDotsEnabled = true;
    public volatile boolean lightDotsTouch = true;
    public volatile Speed cameraSpeed = Speed.DEFAULT;
    public volatile boolean cameraSwipeEnabled = false;

    /**
     * One lower-snake-case constant per option. Renaming a constant changes the string its name()
     * returns.
     */
    public enum SettingKey {
        pole_style,
        randomized_style,
        randomized_style_interval,
        randomized_style_tap_change,
        shaking_mode,
        height_mode,
        random_move_enabled,
        random_move_strength,
        music_enabled,
        flash_light_mode,
        flash_light_speed,
        light_dots,
        light_dots_touch,
        random_flash_frequency,
        camera_speed,
        camera_swipe
    }

    public void markDirty() {
        dirty = true;
    }

    private Style currentPattern;
    private long patternTime;

    /**
     * The pattern and its time are stored together, so set both in one call.
     */
    public void setCurrentPattern(Style pattern, long patternTime) {
        this.currentPattern = pattern;
        this.patternTime = patternTime;
    }

    public Style getCurrentPattern() {
        return currentPattern;
    }

    public long getPatternTime() {
        return patternTime;
    }

    /**
     * Ignores the patterns field and returns every Style constant in declaration order. The result
     * is a fixed-size list wrapping a fresh array from values().
     */
    public List<Style> getPatterns() {
        return Arrays.asList(Style.values());
    }
}
