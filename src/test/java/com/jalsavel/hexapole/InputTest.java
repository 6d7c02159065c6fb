/*
 * Checks how HexapoleGame reacts to input, using the Headless helpers and quiet settings on a
 * fresh screen, stepped in frames of 0.04 s. Audio captures and the clock value are pushed between
 * frames, and tile heights are read back. Style choice is checked against the time saved with the
 * current pattern and against triple taps. Touches and home screen offsets are checked through the
 * camera's private zoom and direction, and light dots through a chain of private fields.
 */
package com.jalsavel.hexapole;

import static com.jalsavel.hexapole.Headless.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.jalsavel.hexapole.skin.Style;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

/** What the game does with the music, the shaking, taps, swipes, the home screen offset and time. */
public class InputTest {

  @Test
  public void fftBytesRaiseTheTilesWhenMusicIsOnAndAreConsumed() {
    screen(480, 800);
    AudioInput audio = new AudioInput();
    Settings settings = settings(Style.style_hex_soft_3);
    HexapoleGame game = start(settings, audio, new Clock());
    byte[] capture = new byte[1024];
    Arrays.fill(capture, (byte) 40);

    // With music off, the waveform is still offered before every frame, yet tile 50 must stay
    // exactly at rest.
    settings.musicEnabled = false;
    for (int i = 0; i < 10; i++) {
      audio.setWaveform(capture);
      game.render();
    }
    assertEquals(0f, height(tiles(game).get(50)), 0f);

    settings.musicEnabled = true;
    for (int i = 0; i < 25; i++) {
      audio.setWaveform(capture);
      game.render();
      // Each render takes the capture, so one must be set before every frame to keep the input
      // going.
      assertFalse("the capture is consumed", audio.isAvailable());
    }
    // Every bin equal to the mean gives 10 * log10(50) / 8, which rounds to 2 in the band sum.
    assertTrue(height(tiles(game).get(50)) > 1f);

    // Every other bin silent: each tile's band holds one loud bin, which still raises it.
    game = start(settings, audio, new Clock());
    // The restarted game keeps these settings, with music still on, and the same audio input; the
    // capture becomes 40, 40, 0, 0 repeated.
    Arrays.fill(capture, (byte) 0);
    for (int i = 0; i < capture.length; i += 4) {
      capture[i] = 40;
      capture[i + 1] = 40;
    }
    for (int i = 0; i < 25; i++) {
      audio.setWaveform(capture);
      game.render();
    }
    assertTrue("half silent: " + height(tiles(game).get(50)), height(tiles(game).get(50)) > 0.3f);
  }

  @Test
  public void theClockShakesTheTiles() {
    screen(480, 800);
    Clock clock = new Clock();
    HexapoleGame game = start(settings(Style.style_box_soft_1), new AudioInput(), clock);
    // Ten frames with an untouched Clock leave tile 7 exactly flat.
    frames(game, 10);
    assertEquals(0f, height(tiles(game).get(7)), 0f);

    clock.setValue(0.5f);
    // 25 frames are one second of game time; after that, the mean absolute height over all tiles
    // must exceed 0.3.
    frames(game, 25);

    float sum = 0;
    for (HexTile tile : tiles(game)) {
      sum += Math.abs(height(tile));
    }
    assertTrue("shaken: " + sum, sum / tiles(game).size > 0.3f);
  }

  @Test
  public void aRandomizedStyleSwitchesAfterItsInterval() {
    screen(480, 800);
    long now = System.currentTimeMillis();

    Settings settings = settings(Style.style_box_soft_1);
    settings.randomizedStyle = true;
    settings.setCurrentPattern(Style.style_box_soft_2, now - 60 * 1000);
    HexapoleGame game = start(settings);
    assertSame("within the interval", Style.style_box_soft_2, game.getCurrentStyle());

    settings = settings(Style.style_box_soft_1);
    settings.randomizedStyle = true;
    // One second past the interval, so start must pick a different style, save it as current and
    // stamp a pattern time no earlier than now.
    settings.setCurrentPattern(Style.style_box_soft_2, now - settings.randomizedInterval - 1000);
    game = start(settings);
    Style picked = game.getCurrentStyle();
    assertNotEquals("after the interval", Style.style_box_soft_2, picked);
    assertSame(picked, settings.getCurrentPattern());
    assertTrue(settings.getPatternTime() >= now);

    // A resume and one frame straight after the pick must not switch again, since the new pattern
    // time is still inside the interval.
    game.resume();
    game.render();
    assertSame("resuming within the new interval keeps it", picked, game.getCurrentStyle());
  }

  @Test
  public void aTripleTapSwitchesOnlyWhenBothRandomFlagsAreSet() {
    assertSame(Style.style_hex_soft_3, afterTripleTap(false, true));
    assertSame(Style.style_hex_soft_3, afterTripleTap(true, false));
    assertNotEquals(Style.style_hex_soft_3, afterTripleTap(true, true));
  }

  private static Style afterTripleTap(boolean randomized, boolean tapChange) {
    screen(480, 800);
    Settings settings = settings(Style.style_hex_soft_3);
    settings.randomizedStyle = randomized;
    settings.randomizedTapChange = tapChange;
    // The pattern time is now, so the interval cannot have run out and only the taps can change
    // the style.
    settings.setCurrentPattern(Style.style_hex_soft_3, System.currentTimeMillis());
    HexapoleGame game = start(settings);
    for (int i = 0; i < 3; i++) {
      // Three taps at the centre of the 480 by 800 screen, each held for one frame.
      tap(game, new int[] {240, 400}, 1);
    }
    game.render();
    return game.getCurrentStyle();
  }

  @Test
  public void withCameraSwipeASwipeSnapsTheZoomToAQuarterStep() {
    screen(480, 800);
    Settings settings = settings(Style.style_hex_soft_3);
    settings.cameraSwipeEnabled = true;
    HexapoleGame game = start(settings);
    CameraController camera = camera(game);
    Vector3 before = new Vector3(camera.getCamera().direction);

    // With swipes on, a home screen offset of 0 leaves the zoom at its starting 0.5.
    game.offsetChange(0f, 0f, 0.25f, 0f, 0, 0);
    frames(game, 5);
    assertEquals("the offset does not move it", 0.5f, (float) field(camera, "zoom"), 0f);

    game.touchDown(100, 400, 0, 0);
    // Two drag steps carry the touch 120 pixels to the right, and the zoom drops one quarter step,
    // from 0.5 to 0.25.
    game.touchDragged(160, 400, 0);
    game.touchDragged(220, 400, 0);
    game.touchUp(220, 400, 0, 0);
    assertEquals("a right swipe snaps down", 0.25f, (float) field(camera, "zoom"), 0f);

    game.touchDown(300, 400, 0, 0);
    // Even a 20-pixel drag to the left raises it back by one step.
    game.touchDragged(280, 400, 0);
    game.touchUp(280, 400, 0, 0);
    assertEquals("a left swipe snaps up", 0.5f, (float) field(camera, "zoom"), 0f);

    game.touchDown(300, 400, 0, 0);
    game.touchDragged(200, 400, 0);
    game.touchUp(200, 400, 0, 0);
    // A 100-pixel left swipe followed by 1.6 s of frames must turn the camera.
    frames(game, 40);
    assertFalse(before.epsilonEquals(camera.getCamera().direction, 1e-4f));
  }

  @Test
  public void withoutCameraSwipeTheHomeScreenOffsetMovesTheCamera() {
    screen(480, 800);
    HexapoleGame game = start(settings(Style.style_hex_soft_3));
    CameraController camera = camera(game);

    // Offsets 0 and then 1, each followed by 40 frames (1.6 s), so the camera has time to move
    // between the two readings.
    game.offsetChange(0f, 0f, 0.25f, 0f, 0, 0);
    frames(game, 40);
    Vector3 left = new Vector3(camera.getCamera().direction);
    game.offsetChange(1f, 0f, 0.25f, 0f, 0, 0);
    frames(game, 40);

    assertEquals(1f, (float) field(camera, "zoom"), 0f);
    assertFalse(left.epsilonEquals(camera.getCamera().direction, 1e-3f));

    // A 200-pixel drag with swipes off leaves the zoom at 1.
    game.touchDown(100, 400, 0, 0);
    game.touchDragged(300, 400, 0);
    game.touchUp(300, 400, 0, 0);
    assertEquals("no swipe", 1f, (float) field(camera, "zoom"), 0f);
  }

  @Test
  public void theLightDotsMoveAndFleeATouch() {
    // In 0.8 s a touched dot flees about 1.7 to 3 units; an untouched one drifts under 0.8.
    assertTrue("a touched dot flees", distanceAfterTouch(true) > 1.2f);
    assertTrue("an untouched dot drifts slowly", distanceAfterTouch(false) < 1.2f);
  }

  @Test
  public void aLightDotsFreshPathRunsThroughNewPointsEachTime() throws Exception {
    screen(480, 800);
    Settings settings = settings(Style.style_hex_soft_3);
    settings.lightDotsEnabled = true;
    HexapoleGame game = start(settings);
    // Private chain: the game's effects, their near emitter, then the first entry of that
    // emitter's bubbles array.
    Object dot = ((Object[]) field(field(field(game, "effects"), "nearEmitter"), "bubbles"))[0];
    java.lang.reflect.Method regenerate = dot.getClass().getDeclaredMethod("regeneratePath");
    regenerate.setAccessible(true);

    for (int fresh = 0; fresh < 3; fresh++) {
      List<Vector2> raw = field(dot, "scarePath");
      // The dot's place, ten random points and three zigzags of 3 or 4 steps (4 corners a step
      // and an end point each).
      assertTrue("raw points: " + raw.size(), raw.size() <= 1 + 10 + 3 * 17);
      // Only the three zigzags' first corners may repeat their random point.
      Set<Vector2> distinct = new HashSet<Vector2>(raw);
      // At most three points may repeat another: for the largest case of 62 points, at least 59
      // must be distinct.
      assertTrue("distinct: " + distinct.size() + " of " + raw.size(), distinct.size() > raw.size() - 4);
      // Two mirrored paths, then a fresh one.
      for (int i = 0; i < 3; i++) {
        regenerate.invoke(dot);
      }
    }
  }

  /** How far the first near light dot is from a touch on it, 0.8 s after the touch. */
  private static float distanceAfterTouch(boolean touchScares) {
    screen(480, 800);
    Settings settings = settings(Style.style_hex_soft_3);
    settings.lightDotsEnabled = true;
    settings.lightDotsTouch = touchScares;
    HexapoleGame game = start(settings);
    Object near = field(field(game, "effects"), "nearEmitter");
    Sprite dot = field(((Object[]) field(near, "bubbles"))[0], "sprite");
    float height = field(near, "height");

    float x = dot.getX();
    float y = dot.getY();
    frames(game, 3);
    assertTrue("it moves", x != dot.getX() || y != dot.getY());

    // The sprite's x and y are used as world x and z, on the plane at the emitter's height, to
    // find where the dot shows on screen.
    Vector3 point = camera(game).getCamera().project(new Vector3(dot.getX(), height, dot.getY()));
    x = dot.getX();
    y = dot.getY();
    // The projected y is flipped to touch y as in screenOf, and the touch is released at once.
    game.touchDown(Math.round(point.x), Math.round(Headless.height - point.y), 0, 0);
    game.touchUp(Math.round(point.x), Math.round(Headless.height - point.y), 0, 0);
    // 20 frames are 0.8 s; the distance is measured from where the dot was when it was touched.
    frames(game, 20);
    return Vector3.dst(x, y, 0, dot.getX(), dot.getY(), 0);
  }
}
