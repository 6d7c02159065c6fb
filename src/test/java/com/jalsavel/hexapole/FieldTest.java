/*
 * Headless tests of the game: each starts a HexapoleGame from Settings at a chosen screen size,
 * renders frames, and reads private fields by reflection through field(). They check the tile
 * count and draw count of every style in both orientations, the paired tap colours, asset
 * unloading when the style changes, and a touch press and release. They also check which tiles
 * each FlowMode lights, the wave's first ring, and random waves under a spawn rate.
 */
package com.jalsavel.hexapole;

import static com.jalsavel.hexapole.Headless.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.jalsavel.hexapole.skin.FlowMode;
import com.jalsavel.hexapole.skin.Style;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

/** The field as the wallpaper's game builds, draws and lights it. */
public class FieldTest {

  @Test
  public void everyStyleDrawsItsWholeLayoutInBothOrientations() {
    // Portrait 480×800 first, then landscape 800×480.
    for (int[] size : new int[][] {{480, 800}, {800, 480}}) {
      screen(size[0], size[1]);
      boolean landscape = size[0] > size[1];
      Settings settings = settings(Style.values()[0]);
      HexapoleGame game = start(settings);
      for (Style style : Style.values()) {
        settings.pattern = style;
        // The first render applies the new style. draws is then reset so the second render counts
        // one clean frame.
        game.render();
        draws = 0;
        game.render();

        // Columns times rows for this orientation: 7 columns and 12 rows give 84 tiles, and 84
        // draws are expected.
        int expected = style.shape.getCount(landscape) * style.shape.getAlternateCount(landscape);
        assertEquals(style + " tiles", expected, tiles(game).size);
        // Every tile is drawn: the camera keeps the whole grid in view.
        assertEquals(style + " drawn " + size[0], expected, draws);
      }
      game.dispose();
    }
  }

  @Test
  public void aPairedColourSkinKeepsEachTapColourWithItsBaseColour() {
    screen(480, 800);
    HexapoleGame game = start(settings(Style.style_box_soft_4));
    Color dark = new Color(0x45443fff);
    Color bright = new Color(0xfed27bff);
    for (HexTile tile : tiles(game)) {
      Color[] bases = field(tile, "palette");
      Color[] taps = field(tile, "secondaryPalette");
      // Both bases take the same light, so the brighter one is the bright pair's.
      int brightBase = bases[0].r > bases[1].r ? 0 : 1;
      if (bases[0].r != bases[1].r) {
        assertEquals(dark, taps[brightBase]);
        assertEquals(bright, taps[1 - brightBase]);
      }
    }
  }

  @Test
  public void switchingStylesUnloadsThePreviousAssets() {
    screen(480, 800);
    Settings settings = settings(Style.style_box_soft_1);
    HexapoleGame game = start(settings);
    AssetManager assets = field(game, "assetManager");
    // Starting on box_soft_1 loads its model and its skin texture.
    assertTrue(assets.isLoaded("model/box_soft_1.g3db"));
    assertTrue(assets.isLoaded("skins/box/box_soft_diff.png"));

    settings.pattern = Style.style_hex_flower_1;
    // One render is enough to switch the style and unload the old assets.
    game.render();

    assertFalse(assets.isLoaded("model/box_soft_1.g3db"));
    assertFalse(assets.isLoaded("skins/box/box_soft_diff.png"));
    // A name holding .e., which the game's AssetCipherResolver reads through the Cryptor.
    assertTrue(assets.isLoaded("model/hexagon_soft_3.e.g3db"));
    assertTrue(assets.isLoaded("skins/hex/soft/droid_flower/hex_flower_1.atlas"));
  }

  @Test
  public void aTouchPressesTheTileAndItsReleaseRipplesOverTheField() {
    screen(480, 800);
    Settings settings = settings(Style.style_hex_soft_3);
    settings.flashLightMode = FlowMode.RADIAL;
    HexapoleGame game = start(settings);
    Array<HexTile> tiles = tiles(game);
    // A tile past the middle of the list, away from the edges.
    int origin = tiles.size / 2 + 5;
    // Columns in portrait, so origin + columns is the same column one row on.
    int columns = Style.style_hex_soft_3.shape.getCount(false);

    int[] at = screenOf(game, tiles.get(origin));
    game.touchDown(at[0], at[1], 0, 0);
    frames(game, 15);
    // After 15 held frames the touched tile is pushed below -0.5, while the tile one row on is
    // still at exactly 0: holding a touch starts no wave.
    assertTrue("pressed down", height(tiles.get(origin)) < -0.5f);
    assertEquals(0f, height(tiles.get(origin + columns)), 0f);

    // The release starts the wave. The neighbour at origin + 1 is watched for its largest height
    // over 10 frames.
    game.touchUp(at[0], at[1], 0, 0);
    float neighbour = 0;
    for (int i = 0; i < 10; i++) {
      game.render();
      neighbour = Math.max(neighbour, Math.abs(height(tiles.get(origin + 1))));
    }
    assertTrue("the wave lifts the neighbour", neighbour > 0.1f);

    Set<Integer> lit = flashing(game, 40);
    lit.remove(origin);
    // With RADIAL, every tile but the origin lights within 40 frames.
    assertEquals("RADIAL lights every tile", tiles.size - 1, lit.size());
  }

  @Test
  public void theFlowModeSaysWhichTilesTheWaveLights() {
    assertEquals(0, litByWave(Style.style_hex_soft_3, FlowMode.NONE).size());

    // Every tile except the origin.
    int all = Style.style_hex_soft_3.shape.getCount(false)
        * Style.style_hex_soft_3.shape.getAlternateCount(false) - 1;
    int ant = litByWave(Style.style_hex_soft_3, FlowMode.ANT).size();
    // ANT lights every other tile, within one either way to allow for an odd count.
    assertTrue("ANT lights every other tile: " + ant, Math.abs(ant - all / 2) <= 1);

    // Offset layout: the origin's whole row, and not the whole field.
    Set<Integer> vector = litByWave(Style.style_hex_soft_3, FlowMode.VECTOR);
    assertTrue(vector.size() < all / 2);
    assertTrue(vector.containsAll(line(origin(Style.style_hex_soft_3), Style.style_hex_soft_3, true)));

    // Mirror layout of the pyramids: the origin's whole column.
    Set<Integer> mirrored = litByWave(Style.style_py_1, FlowMode.VECTOR);
    int pyramids = Style.style_py_1.shape.getCount(false) * Style.style_py_1.shape.getAlternateCount(false);
    assertTrue(mirrored.size() < pyramids / 2);
    assertTrue(mirrored.containsAll(line(origin(Style.style_py_1), Style.style_py_1, false)));
  }

  @Test
  public void theWavesFirstRingIsTheTilesBesideTheOriginInTheOffsetLayout() {
    int columns = Style.style_hex_soft_3.shape.getCount(false);
    // The middle of an even row, which is shifted right, and of an odd row.
    for (int origin : new int[] {4 * columns + 6, 5 * columns + 6}) {
      screen(480, 800);
      HexapoleGame game = start(settings(Style.style_hex_soft_3));
      Array<HexTile> tiles = tiles(game);
      ((WaveController) field(game, "waveController")).triggerWave(origin);

      Vector3 centre = tiles.get(origin).transform.getTranslation(new Vector3());
      Set<Integer> beside = new HashSet<Integer>();
      Set<Integer> firstRing = new HashSet<Integer>();
      for (int i = 0; i < tiles.size; i++) {
        Vector3 p = tiles.get(i).transform.getTranslation(new Vector3());
        // Tiles whose centres lie within 2 units of the origin's in the x–z plane count as beside
        // it; the origin itself is excluded.
        if (i != origin && Vector2.dst(p.x, p.z, centre.x, centre.z) < 2f) {
          beside.add(i);
        }
        for (Object pulse : (Array<?>) field(tiles.get(i), "pulses")) {
          // A pulse with nothing remaining belongs to the first ring.
          if ((float) field(pulse, "remaining") == 0f) {
            firstRing.add(i);
          }
        }
      }
      assertEquals("origin " + origin, beside, firstRing);
      game.dispose();
    }
  }

  private static int origin(Style style) {
    int columns = style.shape.getCount(false);
    // The middle column of the middle row: with 13 columns and 20 rows, 13 × 10 + 6 = 136.
    return columns * (style.shape.getAlternateCount(false) / 2) + columns / 2;
  }

  /** The origin's row (or column), without the origin, which takes no pulse itself. */
  private static Set<Integer> line(int origin, Style style, boolean row) {
    int columns = style.shape.getCount(false);
    int rows = style.shape.getAlternateCount(false);
    Set<Integer> line = new HashSet<Integer>();
    for (int i = 0; i < (row ? columns : rows); i++) {
      // A row takes the origin's row start plus i; a column takes i × columns plus the origin's
      // column. With 13 columns and origin 136, the row is 130 to 142 and the column is 6, 19, 32
      // and so on.
      line.add(row ? (origin / columns) * columns + i : i * columns + origin % columns);
    }
    line.remove(origin);
    return line;
  }

  private static Set<Integer> litByWave(Style style, FlowMode mode) {
    screen(480, 800);
    Settings settings = settings(style);
    settings.flashLightMode = mode;
    HexapoleGame game = start(settings);
    int origin = origin(style);
    tap(game, screenOf(game, tiles(game).get(origin)), 1);
    Set<Integer> lit = flashing(game, 40);
    // The origin is removed, since it takes no pulse itself.
    lit.remove(origin);
    game.dispose();
    return lit;
  }

  @Test
  public void randomWavesComeAtTheSpawnRateAndNeverWithNever() {
    screen(480, 800);
    Settings settings = settings(Style.style_hex_soft_3);
    settings.flashLightMode = FlowMode.RADIAL;
    HexapoleGame game = start(settings);
    // With the frequency as settings() leaves it, 50 frames light no tile.
    assertEquals(0, flashing(game, 50).size());

    settings.randomFlashFrequency = com.jalsavel.hexapole.skin.SpawnRate.MORE_FREQUENT;
    int waves = 0;
    // Four windows of 25 frames each; a window counts if any tile lit in it.
    for (int second = 0; second < 4; second++) {
      if (!flashing(game, 25).isEmpty()) {
        waves++;
      }
    }
    // At least two of the four windows must see a wave.
    assertTrue("a wave at least every second or two: " + waves, waves >= 2);
    assertNotEquals(0, waves);
  }
}
