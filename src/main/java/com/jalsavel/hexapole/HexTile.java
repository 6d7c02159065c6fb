/*
 * Renders one hexagonal pole as a libGDX ModelInstance and animates its height and color each
 * frame. update drives two springs. The primary spring chases a height clamped to the shaking
 * amplitude. The secondary spring is kicked by delayed pulses that a wave queues through addPulse.
 * press and release switch the pole between spring mode and a bounce mode that drops it and then
 * lets it ring down, and they also start tap color transitions. Fade, transition and palette-cycle
 * code all write the diffuse color of material 0 and share fadeProgress, currentColor and
 * baseColor.
 */
package com.jalsavel.hexapole;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.jalsavel.hexapole.physics.Spring;
import com.jalsavel.hexapole.skin.Glow;
import com.jalsavel.hexapole.skin.TileType;

import java.util.ArrayDeque;

public class HexTile extends ModelInstance {

    protected final TileType tileStyle;

    /**
     * update adds the two spring positions together. spring follows the vibration and deflation
     * target, while secondarySpring only ever gets velocity kicks from expired pulses.
     */
    private final Spring spring = new Spring(0.1f, 0.008f, 0.13f);
    private final Spring secondarySpring = new Spring(0.1f, 0.01f, 0.13f);

    protected final Vector3 centerOffset = new Vector3();
    protected final Vector3 dimensions = new Vector3();
    protected final Vector3 position = new Vector3();

    private final BoundingBox bounds = new BoundingBox();
    private final ColorAttribute diffuseAttribute = ColorAttribute.createDiffuse(new Color());
    private float lastHeight;
    /**
     * Holds the previous frame's clamped target, so setTarget is called only when that target
     * actually changes.
     */
    private float lastOffset;
    /**
     * Holds the amplitude from the last update; press only starts a drop-and-bounce when it is
     * non-zero.
     */
    private float strength;

    private boolean dropping;
    private boolean bouncing;
    private boolean transitionIn;
    private boolean transitionOut;
    private float bounceTime;
    private float bounceAmplitude;

    private final Color baseColor = new Color();
    private final Color currentColor = new Color();
    private final Color startColor = new Color();
    private final Color endColor = new Color();
    /**
     * Shared by updateFade and both tap transitions, so starting a pulse flash clears transitionIn
     * and transitionOut to keep them from fighting over it.
     */
    private float fadeProgress;
    private boolean colorFading;

    private final Array<Pulse> pulses = new Array<Pulse>(100);
    private final ArrayDeque<Pulse> pulsePool = new ArrayDeque<Pulse>(100);
    private boolean tapChangeEnabled;
    private int colorIndex;
    private int previousColorIndex;
    /**
     * Once any setOverride method sets this, applyColor and applyRgba stop copying into baseColor.
     * baseColor then stays the override color used as the tap and flash target. Nothing in this
     * class clears the flag.
     */
    private boolean colorOverride;

    private int tileIndex;
    public boolean mirrored;

    private boolean cycling;
    private float cycleDuration;
    private float cycleMin;
    private float cycleMax;
    private float cycleTimer;
    private boolean blending;
    private float blend;
    private Color[] palette;
    private Color[] secondaryPalette;
    private final Color fromColor = new Color();
    private final Color toColor = new Color();
    private final Vector3 translatedCenter = new Vector3();
    private float radius;

    private final Settings settings;

    public HexTile(ModelInstance instance, TileType style, Settings settings) {
        super(instance);
        tileStyle = style;
        this.settings = settings;
    }

    public void onReset() {

    }

    public void applyScale(float scale) {
        // calculateBoundingBox measures the model in its own space, not through transform, so the
        // center and size below are multiplied by scale by hand.
        calculateBoundingBox(bounds);
        transform.scale(scale, scale, scale);

        // Get the center
        centerOffset.x = bounds.getCenterX() * scale;
        // centerOffset.y is overwritten two lines below with the style's centerHeight, so the value
        // assigned here never lasts.
        centerOffset.y = bounds.getCenterX() * scale;
        centerOffset.z = bounds.getCenterZ() * scale;
        centerOffset.y = tileStyle.centerHeight;

        bounds.getDimensions(dimensions);

        // Add a little fudge to pad
        dimensions.scl(scale).add(1);

        // Set the raw radius as well
        radius = ((dimensions.len() / 2) * scale);
    }

    /**
     * Per-frame step. Both springs advance and pulses fire before the new height is read. The
     * color steps run last, with updateFade after updateTransitions, so a pulse flash overwrites a
     * tap or cycle color in the same frame.
     */
    public void update(float delta, float vibration, float deflation, float amplitude) {
        spring.update(delta);
        secondarySpring.update(delta);
        updatePulses(delta, amplitude);
        transform.getTranslation(position);
        float baseShift = tileStyle.heightScale * vibration;
        strength = amplitude;

        // With zero amplitude nothing sets position.y, so the pole keeps its current translation.
        if (!bouncing) {
            if (amplitude != 0f) {
                // Pole only animates if there's something to animate it to
                lastHeight = baseShift;

                // A negative vibration shift is dropped and only deflation is targeted. Otherwise
                // both are summed: with amplitude 2, shift 1.5 and deflation 1, the target is 2.5
                // clamped to 2.
                if (baseShift < 0f) {
                    // Clamp height to shaking amplitude
                    float clampedHeight = clampAbs(deflation, amplitude);

                    // Only update the spring when our target height changes
                    if (clampedHeight != lastOffset) {
                        spring.setTarget(clampedHeight);
                    }

                    lastOffset = clampedHeight;
                } else {
                    // Clamp height to shaking amplitude
                    float clampedHeight = clampAbs(baseShift + deflation, amplitude);

                    // Only update the spring when our target height changes
                    if (clampedHeight != lastOffset) {
                        spring.setTarget(clampedHeight);
                    }

                    lastOffset = clampedHeight;
                }

                position.y = spring.getPosition() + secondarySpring.getPosition();
            }
        } else {
            // While bouncing, the spring is still running in a rest state
            if (dropping) {
                // Scales the drop depth by amplitude relative to Glow.MEDIUM.amount, kept within
                // 0.5 to 1.5. An amplitude twice that amount still gives 1.5.
                float dropFactor = MathUtils.clamp(amplitude / Glow.MEDIUM.amount, 0.5f, 1.5f);
                if (Math.abs(position.y - tileStyle.dropHeight * dropFactor) < 0.01f) {
                    // If close enough, just set the position directly
                    position.y = tileStyle.dropHeight * dropFactor;
                } else {
                    // The factor 0.15 * delta * 60 moves 15% of the remaining gap per frame at 60
                    // fps and keeps the speed similar at other frame rates.
                    position.y = MathUtils.lerp(position.y, tileStyle.dropHeight * dropFactor, 0.15f * delta * 60f);
                }
            } else {
                bounceTime += delta;

                // The bounce lasts three seconds and then snaps back to rest at zero height.
                if (bounceTime > 3.0f) {
                    bouncing = false;
                    bounceTime = 0;
                    position.y = 0f;
                } else {
                    float percent = MathUtils.clamp(bounceTime / 3.0f, 0.0f, 1.0f);
                    // An amplitude that decays linearly times cos(percent * 8π) gives four full
                    // oscillations. With amplitude 2: at 0 s, y = -2; at 1.5 s, percent is 0.5,
                    // the amplitude is 1 and cos(4π) = 1, so y = -1.
                    position.y = -MathUtils.lerp(bounceAmplitude, 0f, percent) * MathUtils.cos(percent * MathUtils.PI * 2f * 4f);
                }
            }
        }

        transform.setTranslation(position);

        updateTransitions(delta);
        updateFade(delta);
    }

    /**
     * Counts each pulse's delay down by delta. When a delay expires, the pulse adds its strength
     * to the secondary spring's velocity, scaled by the same 0.5 to 1.5 amplitude factor used for
     * dropping, and may start a color flash.
     */
    private void updatePulses(float delta, float amplitude) {
        for (int i = 0; i < pulses.size; i++) {
            Pulse p = pulses.get(i);
            p.remaining -= delta;

            if (p.remaining <= 0) {
                float clampedMultiplier = MathUtils.clamp(amplitude / Glow.MEDIUM.amount, 0.5f, 1.5f);
                secondarySpring.setVelocity(clampedMultiplier * (secondarySpring.getVelocity() + p.strength));

                // Modify the color of the tile if enabled
                if (p.colorChange) {
                    // Copies the diffuse color, because getDiffuseColor returns the attribute's
                    // own Color object.
                    startColor.set(getDiffuseColor());

                    if (tapChangeEnabled) {
                        endColor.set(baseColor);
                    } else {
                        // Color.add clamps every channel to 1, so the flash target is 0.4 brighter
                        // per channel, with alpha forced to 1.
                        endColor.set(startColor).add(0.4f, 0.4f, 0.4f, 1);
                    }

                    fadeProgress = 0;
                    transitionIn = false;
                    transitionOut = false;
                    colorFading = true;
                }

                pulses.removeIndex(i);
                // Spent pulses go back to the pool so that later waves reuse them instead of
                // allocating new ones.
                recyclePulse(p);
            }
        }
    }

    private void recyclePulse(Pulse pulse) {
        pulsePool.addLast(pulse);
    }

    /**
     * The delay is in the same units as update's delta and counts down there before the kick
     * fires.
     */
    public void addPulse(float delay, float strength, boolean colorChange) {
        pulses.add(obtainPulse(delay, strength, colorChange));
    }

    private float clampAbs(float value, float absMax) {
        return MathUtils.clamp(value, -absMax, absMax);
    }

    private Pulse obtainPulse(float delay, float strength, boolean colorChange) {
        // pollFirst returns null on an empty pool, and that case allocates a new Pulse.
        Pulse pulse = pulsePool.pollFirst();

        if (pulse == null) {
            pulse = new Pulse(delay, strength, colorChange);
        } else {
            pulse.remaining = delay;
            pulse.strength = strength;
            pulse.colorChange = colorChange;
        }

        return pulse;
    }

    public void setTileIndex(int index) {
        tileIndex = index;
    }

    public void setBaseColor(Color color) {
        cycling = false;
        applyColor(color);
    }

    public void setTapChangeEnabled(boolean enabled) {
        this.tapChangeEnabled = enabled;
    }

    public void setSecondaryPalette(Color[] palette) {
        // The palette's first entry becomes the override color right away. updateTransitions later
        // indexes this array with the cycle's colorIndex.
        setOverrideRgba(palette[0].r, palette[0].g, palette[0].b, palette[0].a);
        this.secondaryPalette = palette;
    }

    /**
     * The palette must hold at least one color. The first color shows immediately, and the first
     * blend starts after a random wait between min and max.
     */
    public void startCycle(Color[] palette, float min, float max) {
        applyColor(palette[0]);
        cycling = true;
        this.palette = palette;
        cycleMin = min;
        cycleMax = max;
        colorIndex = 0;
        randomizeCycle();
    }

    private void updateFade(float delta) {
        if (colorFading) {
            // Progress grows by flashSpeed.frequency per second. A frequency of 2 finishes one
            // flash in half a second.
            fadeProgress += settings.flashSpeed.frequency * delta;
            fadeProgress = MathUtils.clamp(fadeProgress, 0f, 1f);

            // Cosine interpolation lol
            float percent = (1.0f - MathUtils.cos(fadeProgress * MathUtils.PI * 2.0f)) / 2.0f;
            applyRgba(
                    MathUtils.lerp(startColor.r, endColor.r, percent),
                    MathUtils.lerp(startColor.g, endColor.g, percent),
                    MathUtils.lerp(startColor.b, endColor.b, percent),
                    MathUtils.lerp(startColor.a, endColor.a, percent));

            if (fadeProgress >= 0.5f) {
                // From the midpoint on, the start color is replaced by currentColor, so the second
                // half fades back to currentColor instead of to the pre-flash color.
                startColor.set(currentColor);
            }

            if (fadeProgress == 1f) {
                colorFading = false;
                fadeProgress = 0f;
                // Ends on currentColor exactly, because clamping fadeProgress to 1 makes percent
                // return to 0.
                applyColor(currentColor);
            }
        }
    }

    private void updateTransitions(float delta) {
        if (transitionIn) {
            // At a rate of 5 per second, the press transition takes 0.2 s. Its half-cosine curve
            // eases percent from 0 to 1, from fromColor to toColor.
            fadeProgress += (5.0f * delta);
            fadeProgress = MathUtils.clamp(fadeProgress, 0f, 1f);

            // Cosine interpolation lol
            float percent = (1.0f - MathUtils.cos(fadeProgress * MathUtils.PI)) / 2.0f;
            applyRgba(
                    MathUtils.lerp(fromColor.r, toColor.r, percent),
                    MathUtils.lerp(fromColor.g, toColor.g, percent),
                    MathUtils.lerp(fromColor.b, toColor.b, percent),
                    MathUtils.lerp(fromColor.a, toColor.a, percent));

            if (fadeProgress == 1f) {
                transitionIn = false;
            }
        }

        if (transitionOut) {
            // Runs down at 1 per second from wherever fadeProgress stood, moving the color from
            // toColor back to currentColor as percent falls to 0.
            fadeProgress -= delta;
            fadeProgress = MathUtils.clamp(fadeProgress, 0f, 1f);

            // Cosine interpolation lol
            float percent = (1.0f - MathUtils.cos(fadeProgress * MathUtils.PI)) / 2.0f;
            applyRgba(
                    MathUtils.lerp(currentColor.r, toColor.r, percent),
                    MathUtils.lerp(currentColor.g, toColor.g, percent),
                    MathUtils.lerp(currentColor.b, toColor.b, percent),
                    MathUtils.lerp(currentColor.a, toColor.a, percent));

            if (fadeProgress == 0f) {
                transitionOut = false;
            }
        }

        // Color cycling can override the material
        if (cycling) {
            if (!blending) {
                // Holds the current palette color until the random cycleDuration passes, then
                // advances the index and starts blending.
                cycleTimer += delta;

                if (cycleTimer >= cycleDuration) {
                    blending = true;
                    blend = 0f;
                    cycleTimer = 0f;
                    advancePalette();
                }
            } else {
                // Dividing by 2 makes each blend between neighboring palette colors take two
                // seconds.
                blend += delta / 2f;
                float blendRatio = MathUtils.clamp(blend, 0.0f, 1.0f);
                float r = MathUtils.lerp(palette[previousColorIndex].r, palette[colorIndex].r, blendRatio);
                float g = MathUtils.lerp(palette[previousColorIndex].g, palette[colorIndex].g, blendRatio);
                float b = MathUtils.lerp(palette[previousColorIndex].b, palette[colorIndex].b, blendRatio);
                float a = MathUtils.lerp(palette[previousColorIndex].a, palette[colorIndex].a, blendRatio);
                applyRgba(r, g, b, a);
                currentColor.set(r, g, b, a);

                if (blend >= 1.0f) {
                    blending = false;
                    cycleTimer = 0;
                    randomizeCycle();
                    applyColor(palette[colorIndex]);
                    // secondaryPalette must be set and at least as long as palette, because it is
                    // indexed by the same colorIndex.
                    setOverrideColor(secondaryPalette[colorIndex]);
                }
            }
        }
    }

    /**
     * Writes the diffuse color of material 0. While no override is active, baseColor follows every
     * color shown.
     */
    private void applyRgba(float r, float g, float b, float a) {
        diffuseAttribute.color.set(r, g, b, a);
        materials.get(0).set(diffuseAttribute);
        if (!colorOverride) {
            baseColor.set(r, g, b, a);
        }
    }

    private void applyColor(Color color) {
        diffuseAttribute.color.set(color);
        materials.get(0).set(diffuseAttribute);
        if (!colorOverride) {
            baseColor.set(color);
        }
    }

    private void applyColorHex(int color) {
        // Color.set(int) reads the int as RGBA8888.
        diffuseAttribute.color.set(color);
        materials.get(0).set(diffuseAttribute);
        if (!colorOverride) {
            baseColor.set(color);
        }
    }

    private void randomizeCycle() {
        // Restarts the hold phase with a new random duration drawn between cycleMin and cycleMax.
        cycleTimer = 0;
        cycleDuration = MathUtils.random(cycleMin, cycleMax);
        blending = false;
        blend = 0f;
    }

    public boolean intersects(CameraController cameraController) {
        // Update the position of the center
        transform.getTranslation(translatedCenter);
        // The visibility test uses the live translation plus the center offset from applyScale,
        // and the padded dimensions as the box size.
        translatedCenter.add(centerOffset);
        return cameraController.isBoundsVisible(translatedCenter, dimensions);
    }

    public int getTileIndex() {
        return tileIndex;
    }

    public void setColorHex(int color) {
        cycling = false;
        applyColorHex(color);
    }

    public void setOverrideRgba(float r, float g, float b, float a) {
        colorOverride = true;
        baseColor.set(r, g, b, a);
    }

    public void setOverrideColor(Color tileColor) {
        colorOverride = true;
        baseColor.set(tileColor);
    }

    public void setOverrideHex(int color) {
        colorOverride = true;
        baseColor.set(color);
    }

    /**
     * If a release fade is still running, it is cancelled and the same fromColor and toColor are
     * reused, with transitionIn continuing from the current fadeProgress. Otherwise, when not
     * bouncing, the colors are captured fresh.
     */
    public void press() {
        transitionIn = true;
        if (transitionOut) {
            transitionOut = false;
        } else if (!bouncing) {
            fromColor.set(currentColor);
            toColor.set(baseColor);
        }

        // Only animate a bounce when the pole actually has a height
        if (strength != 0) {
            bouncing = true;
            dropping = true;
        }

        bounceTime = 0f;
    }

    /**
     * A pole that is pushed below zero bounces back with an amplitude equal to its depth, capped
     * at maxDepth. A pole at or above zero stops bouncing at once.
     */
    public void release() {
        dropping = false;
        transitionIn = false;
        transitionOut = true;

        // Only bounce if the pole has something to bounce
        if (position.y >= 0f) {
            bouncing = false;
        } else {
            bounceAmplitude = MathUtils.clamp(-position.y, 0f, tileStyle.maxDepth);
        }

        // Shows fromColor immediately. On the next update, transitionOut takes over and blends
        // between toColor and currentColor.
        applyColor(fromColor);
    }

    public Color getDiffuseColor() {
        // The cast requires material 0 to carry a diffuse ColorAttribute. The returned Color is
        // that attribute's own object.
        return ((ColorAttribute) (materials.get(0).get(ColorAttribute.Diffuse))).color;
    }

    public void captureColor() {
        // Stores the shown color as currentColor. press uses it as its starting color, and both
        // the flash fade and the release fade return to it.
        currentColor.set(getDiffuseColor());
    }

    public void advancePalette() {
        previousColorIndex = colorIndex;
        // Wraps around the palette. With three colors, index 2 advances to 0, and
        // previousColorIndex becomes 2 for the blend.
        colorIndex++;

        if (colorIndex == palette.length) {
            colorIndex = 0;
        }
    }

    /** A wave kick waiting for its delay to run out. */
    static class Pulse {
        /**
         * Seconds left before the kick fires; updatePulses lowers it every frame.
         */
        float remaining;
        float strength;
        boolean colorChange;

        Pulse(float delay, float strength, boolean colorChange) {
            this.remaining = delay;
            this.strength = strength;
            this.colorChange = colorChange;
        }
    }
}
