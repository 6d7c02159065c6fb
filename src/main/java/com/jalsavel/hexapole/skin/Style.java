/*
 * Bundles each selectable look: a tile shape, a skin, a light type, camera bounds, a perspective
 * flag and two tuning numbers taken from an Options builder. switchTo is the entry point. It
 * unloads the previous style, applies the light scene only when it changes, and loads the skin and
 * then the shape into the shared tiles array. It then hands those tiles to the wave controller,
 * positions the camera and applies the wave pattern last. The tiles array belongs to the caller
 * and is emptied and refilled on every real switch.
 */
package com.jalsavel.hexapole.skin;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;
import com.jalsavel.hexapole.CameraController;
import com.jalsavel.hexapole.HexTile;
import com.jalsavel.hexapole.Settings;
import com.jalsavel.hexapole.WaveController;
import com.jalsavel.hexapole.scene.SceneManager;

/**
 * A style combines a tile shape, a skin, a light scene, a camera placement and random move and
 * wave options into one selectable look.
 */
public enum Style {

  style_box_soft_1(TileType.BOX_SOFT_1, SkinType.SKIN_BOX_SOFT_1, LightType.SHADOW_LIGHT, CameraBounds.SIDE_WAY, true),
  style_box_soft_2(TileType.BOX_SOFT_1, SkinType.SKIN_BOX_SOFT_2, LightType.SHADOW_LIGHT, CameraBounds.SIDE_WAY, true),
  style_box_soft_3(TileType.BOX_SOFT_1, SkinType.SKIN_BOX_SOFT_3, LightType.SHADOW_LIGHT, CameraBounds.SIDE_WAY, true),
  style_box_soft_4(TileType.BOX_SOFT_1, SkinType.SKIN_BOX_SOFT_4, LightType.SHADOW_LIGHT, CameraBounds.SIDE_WAY, true),

  /**
   * The only box style that uses the no-flip shape, paired with the dark grey scene.
   */
  style_box_soft_5(TileType.BOX_SOFT_1_NO_FLIP, SkinType.SKIN_BOX_SOFT_5, LightType.SHADOW_LIGHT_2, CameraBounds.SIDE_WAY, true),

  style_hex_soft_1(TileType.HEXAGON_SOFT_1, SkinType.SKIN_HEX_SOFT_1, LightType.SHADOW_LIGHT, CameraBounds.SIDE_WAY, true),

  /**
   * The android variants alternate between a dark grey, top-down setup and a light grey, sideways
   * setup.
   */
  style_hex_soft_android_1(TileType.HEXAGON_COMPACT_3, SkinType.SKIN_HEX_SOFT_ANDROID_1, LightType.SHADOW_LIGHT_2, CameraBounds.TOP_DOWN, true),
  style_hex_soft_android_2(TileType.HEXAGON_COMPACT_3, SkinType.SKIN_HEX_SOFT_ANDROID_2, LightType.SHADOW_LIGHT, CameraBounds.SIDE_WAY, true),
  style_hex_soft_android_3(TileType.HEXAGON_COMPACT_3, SkinType.SKIN_HEX_SOFT_ANDROID_3, LightType.SHADOW_LIGHT, CameraBounds.SIDE_WAY, true),
  style_hex_soft_android_4(TileType.HEXAGON_COMPACT_3, SkinType.SKIN_HEX_SOFT_ANDROID_4, LightType.SHADOW_LIGHT_2, CameraBounds.TOP_DOWN, true),

  /**
   * Point-light styles use a random move scale of 256 and a wave delay bias of 0.03 instead of the
   * defaults of 1 and 0.
   */
  style_hex_soft_2(TileType.HEXAGON_SOFT_2, SkinType.SKIN_HEX_SOFT_2, LightType.POINT_LIGHT, CameraBounds.TOP_DOWN, true, defaultOptions().withScale(256f).withBias(0.03f)),

  style_hex_soft_3(TileType.HEXAGON_SOFT_2, SkinType.SKIN_HEX_SOFT_3, LightType.POINT_LIGHT, CameraBounds.TOP_DOWN, true, defaultOptions().withScale(256f).withBias(0.03f)),

  style_hex_soft_4(TileType.HEXAGON_SOFT_2, SkinType.SKIN_HEX_SOFT_4, LightType.POINT_LIGHT, CameraBounds.TOP_DOWN, true, defaultOptions().withScale(256f).withBias(0.03f)),

  style_hex_soft_5(TileType.HEXAGON_SOFT_2, SkinType.SKIN_HEX_SOFT_2_CHERRY, LightType.POINT_LIGHT, CameraBounds.TOP_DOWN, true, defaultOptions().withScale(256f).withBias(0.03f)),

  style_hex_soft_6(TileType.HEXAGON_SOFT_2, SkinType.SKIN_HEX_SOFT_6, LightType.POINT_LIGHT, CameraBounds.TOP_DOWN, true, defaultOptions().withScale(256f).withBias(0.03f)),

  style_hex_flower_1(TileType.HEXAGON_COMPACT_3, SkinType.SKIN_HEX_FLOWER_1, LightType.POINT_LIGHT, CameraBounds.TOP_DOWN, true, defaultOptions().withScale(256f).withBias(0.03f)),

  /**
   * Pyramid styles turn perspective off and keep the wave delay bias at 0, raising only the random
   * move scale to 256.
   */
  style_py_1(TileType.PYRAMID, SkinType.SKIN_PY_1, LightType.POINT_LIGHT, CameraBounds.TOP_DOWN, false, defaultOptions().withScale(256f)),
  style_py_2(TileType.PYRAMID, SkinType.SKIN_PY_2, LightType.POINT_LIGHT, CameraBounds.TOP_DOWN, false, defaultOptions().withScale(256f)),
  style_py_3(TileType.PYRAMID, SkinType.SKIN_PY_3, LightType.POINT_LIGHT, CameraBounds.TOP_DOWN, false, defaultOptions().withScale(256f)),
  style_py_4(TileType.PYRAMID, SkinType.SKIN_PY_4, LightType.POINT_LIGHT, CameraBounds.TOP_DOWN, false, defaultOptions().withScale(256f)),
  style_py_5(TileType.PYRAMID, SkinType.SKIN_PY_5, LightType.POINT_LIGHT, CameraBounds.TOP_DOWN, false, defaultOptions().withScale(256f));

  public final TileType shape;
  public final SkinType skin;
  public final LightType light;
  public final CameraBounds orientation;
  public final boolean perspective;
  public final float randomMoveScale;
  public final float waveDelayBias;

  private Style(TileType shape, SkinType skin, LightType light,
      CameraBounds orientation, boolean perspective) {
    // Five-argument constants get fresh default Options, so randomMoveScale is 1 and waveDelayBias
    // is 0.
    this(shape, skin, light, orientation, perspective, defaultOptions());
  }

  /**
   * Only the two Options values are read into final fields; the Options object itself is not kept.
   */
  private Style(TileType shape, SkinType skin, LightType light,
      CameraBounds orientation, boolean perspective, Options options) {
    this.shape = shape;
    this.skin = skin;
    this.light = light;
    this.orientation = orientation;
    this.perspective = perspective;
    this.randomMoveScale = options.scale;
    this.waveDelayBias = options.bias;
  }

  /**
   * The shape is unloaded first: it resets and clears the shared tiles before the skin's assets
   * are released.
   */
  public void unload(AssetManager assetManager, Array<HexTile> tiles) {
    shape.unload(assetManager, tiles);
    skin.unload(assetManager);
  }

  /**
   * Does nothing when previous is this same constant, so reselecting the current style keeps its
   * tiles. A null previous marks the first selection: nothing is unloaded and the light is always
   * applied.
   */
  public void switchTo(Style previous, AssetManager assetManager, SceneManager sceneManager, Settings settings,
      CameraController cameraController, Array<HexTile> tiles, WaveController wave,
      boolean alternateGrid) {
    if (previous != this) {
      boolean updateLight = true;
      if (previous != null) {
        // Comparing light types avoids rebuilding the scene when only the skin or shape changes.
        // For example, style_box_soft_1 to style_box_soft_2 both use SHADOW_LIGHT, so the scene is
        // kept.
        updateLight = (previous.light != this.light);
        // Must run before the new shape loads, because populate appends to tiles. Without the
        // clear done in unload, the new grid would be added after the old one.
        previous.unload(assetManager, tiles);
      }

      if (updateLight) {
        this.light.apply(sceneManager);
      }
      // The skin is loaded before the shape because TileType.load passes it to applyMaterial and
      // paintGrid.
      this.skin.load(assetManager);
      // The environment is read only after any light change above, so the tiles get the scene that
      // is current after the switch.
      this.shape.load(assetManager, sceneManager.getEnvironment(), settings,
          tiles, this.skin, alternateGrid);
      // Gives the number of rows first and the row length second, the same order TileType.load
      // uses for paintGrid. The last flag is true only for TRIGON and PYRAMID, whose populate
      // mirrors every other tile.
      wave.setTiles(tiles, shape.getAlternateCount(alternateGrid), shape.getCount(alternateGrid),
          (shape == TileType.TRIGON || shape == TileType.PYRAMID));
      cameraController.positionCamera(this.orientation);
      // Runs last, once the wave controller holds the new tiles and the camera is placed.
      wave.applyPattern(this);
    }
  }

  /**
   * Returns a new Options each time, so chained withScale and withBias calls on one constant never
   * change another's values.
   */
  protected static Options defaultOptions() {
    return new Options();
  }

  /**
   * The skin's background colour channels, which the screen is cleared with.
   */
  public float getBackgroundGreen() {
    return skin.backgroundColor.g;
  }

  public float getBackgroundBlue() {
    return skin.backgroundColor.b;
  }

  public float getBackgroundRed() {
    return skin.backgroundColor.r;
  }

  /**
   * style_hex_soft_3 is a point-light hexagon style, so the default starts with a random move
   * scale of 256 and a bias of 0.03.
   */
  public static final Style DEFAULT_STYLE = style_hex_soft_3;

  /**
   * Mutable builder used only while constants are constructed; each with-method sets one field and
   * returns the same object for chaining.
   */
  private static class Options {
    float scale = 1f;
    float bias = 0;
    public Options withScale(float scale) {
      this.scale = scale;
      return this;
    }
    public Options withBias(float bias) {
      this.bias = bias;
      return this;
    }
  }

}
