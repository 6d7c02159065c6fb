/*
 * Describes each tile shape: a model file, two grid counts, tuning floats, and a populate routine
 * that lays out ModelInstance tiles in rows. load blocks until the model is ready, lets the skin
 * apply its material, and has the constant's populate append the grid to the shared tiles array.
 * It then numbers the tiles by array position and has the skin paint the grid. unload resets and
 * clears those tiles and unloads the model, so it must run before another shape loads into the
 * same array. The alternate flag swaps the two counts, turning the grid's rows and row length
 * around.
 */
package com.jalsavel.hexapole.skin;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.jalsavel.hexapole.HexTile;
import com.jalsavel.hexapole.Settings;

public enum TileType {

  /**
   * BOX_SOFT_1 with alternate off gets a row length of 14 and 12 rows, giving 168 tiles.
   */
  BOX_SOFT_1("model/box_soft_1.g3db", 12, 14, 1f, 1.2f, 0, -0.5f, -0.8f, 1.5f, 1f) {
    @Override
    protected void populate(Model model, Array<HexTile> tiles, Settings settings,
        int primaryCount, int secondaryCount) {
      // A float counter keeps the position arithmetic in float, and i % 2 still tests even rows
      // because i holds whole numbers.
      for (float i = 0; i < secondaryCount; i++) {
        // k steps by 2 over odd or even values centred on 0. With a row length of 14, k runs -13,
        // -11, …, 13, which is 14 tiles.
        for (float k = -(primaryCount - 1); k <= primaryCount - 1; k += 2) {
          HexTile tile = new HexTile(new ModelInstance(model), this, settings);
          // Even rows shift by 1.21 along z, half of the 2.42 gap between neighbouring tiles,
          // which staggers the rows.
          float offset = (i % 2 == 0) ? 1.21f : 0f;
          // With 12 rows, x runs from -11 for row 0 to 1.45*11-11 = 4.95 for row 11.
          tile.transform.translate(1.45f * i - (secondaryCount - 1), 0, offset + k * 1.21f);
          // MathUtils.random(1, 4) is inclusive, giving 3, 5, 7 or 9 quarter turns: 270, 450, 630
          // or 810 degrees. Modulo 360 this is only ever 270 or 90, a random half turn.
          tile.transform.rotate(Vector3.Y, (MathUtils.random(1, 4) * 2 + 1) * 90);
          // Turns the tile upside down; the NO_FLIP variant omits only this step.
          tile.transform.rotate(Vector3.X, 180);
          tile.applyScale(0.140f);
          tiles.add(tile);
        }
      }
    }
  },
  /**
   * Same layout as BOX_SOFT_1 without the 180 degree X flip, and with touchElevation 2 instead of
   * 0.
   */
  BOX_SOFT_1_NO_FLIP("model/box_soft_1.g3db", 12, 14, 1f, 1.2f, 2, -0.5f, -0.8f, 1.5f, 1f) {
    @Override
    protected void populate(Model model, Array<HexTile> tiles, Settings settings,
        int primaryCount, int secondaryCount) {
      for (float i = 0; i < secondaryCount; i++) {
        for (float k = -(primaryCount - 1); k <= primaryCount - 1; k += 2) {
          HexTile tile = new HexTile(new ModelInstance(model), this, settings);
          float offset = (i % 2 == 0) ? 1.21f : 0f;
          tile.transform.translate(1.45f * i - (secondaryCount - 1), 0, offset + k * 1.21f);
          tile.transform.rotate(Vector3.Y, (MathUtils.random(1, 4) * 2 + 1) * 90);
          tile.applyScale(0.140f);
          tiles.add(tile);
        }
      }
    }
  },
  BOX_SOFT_DIAGONAL("model/box_soft_1.g3db", 12, 14, 1f, 1.2f, 0, -0.5f, -0.8f, 1.5f, 1f) {
    @Override
    protected void populate(Model model, Array<HexTile> tiles, Settings settings,
        int primaryCount, int secondaryCount) {
      for (float i = 0; i < secondaryCount; i++) {
        for (float k = -(primaryCount - 1); k <= primaryCount - 1; k += 2) {
          HexTile tile = new HexTile(new ModelInstance(model), this, settings);
          float offset = (k % 2 == 0) ? 1.21f : 0f;
          tile.transform.translate(1.45f * i - (secondaryCount - 1), 0, offset + k * 1.21f);
          // Rows alternate between -45 and +45 degrees instead of a random turn.
          tile.transform.rotate(Vector3.Y, (i % 2 == 0) ? -45 : 45);
          tile.transform.rotate(Vector3.X, 180);
          tile.applyScale(0.140f);
          tiles.add(tile);
        }
      }
    }
  },
  /**
   * Hexagon layout: rows are 1.5 apart in x, and tiles are 1.74 apart in z with even rows shifted
   * by 0.87, at scale 0.097.
   */
  HEXAGON_SOFT_1("model/hexagon_soft_1.e.g3db", 12, 14, 1f, 1.2f, 3, 1.5f, -0.8f, 1.5f, 1f) {
    @Override
    protected void populate(Model model, Array<HexTile> tiles, Settings settings,
        int primaryCount, int secondaryCount) {
      for (float i = 0; i < secondaryCount; i++) {
        for (float k = -(primaryCount - 1); k <= primaryCount - 1; k += 2) {
          HexTile tile = new HexTile(new ModelInstance(model), this, settings);
          float offset = (i % 2 == 0) ? 0.87f : 0f;
          tile.transform.translate(1.5f * i - (secondaryCount - 1), 0, offset + k * 0.87f);
          tile.transform.rotate(Vector3.Y, (MathUtils.random(1, 4) * 2 + 1) * 90);
          tile.transform.rotate(Vector3.X, 180);
          tile.applyScale(0.097f);
          tiles.add(tile);
        }
      }
    }
  },
  /**
   * Same hexagon layout, but every tile gets a fixed 270 degree turn instead of a random half
   * turn.
   */
  HEXAGON_COMPACT_3("model/hexagon_soft_3.e.g3db", 12, 14, 1f, 1.2f, 3, 1.5f, -0.8f, 1.5f, 1f) {
    @Override
    protected void populate(Model model, Array<HexTile> tiles, Settings settings,
        int primaryCount, int secondaryCount) {
      for (float i = 0; i < secondaryCount; i++) {
        for (float k = -(primaryCount - 1); k <= primaryCount - 1; k += 2) {
          HexTile tile = new HexTile(new ModelInstance(model), this, settings);
          float offset = (i % 2 == 0) ? 0.87f : 0f;
          tile.transform.translate(1.5f * i - (secondaryCount - 1), 0, offset + k * 0.87f);
          tile.transform.rotate(Vector3.Y, 270);
          tile.transform.rotate(Vector3.X, 180);
          tile.applyScale(0.097f);
          tiles.add(tile);
        }
      }
    }
  },
  HEXAGON_SOFT_2("model/hexagon_soft_2.e.g3db", 12, 14, 1f, 1.2f, 3, 1.5f, -0.8f, 1.5f, 1f) {
    @Override
    protected void populate(Model model, Array<HexTile> tiles, Settings settings,
        int primaryCount, int secondaryCount) {
      for (float i = 0; i < secondaryCount; i++) {
        for (float k = -(primaryCount - 1); k <= primaryCount - 1; k += 2) {
          HexTile tile = new HexTile(new ModelInstance(model), this, settings);
          float offset = (i % 2 == 0) ? 0.87f : 0f;
          tile.transform.translate(1.5f * i - (secondaryCount - 1), 0, offset + k * 0.87f);
          tile.transform.rotate(Vector3.Y, (MathUtils.random(1, 4) * 2 + 1) * 90);
          tile.transform.rotate(Vector3.X, 180);
          tile.applyScale(0.097f);
          tiles.add(tile);
        }
      }
    }
  },
  /**
   * Same fixed-270 layout as HEXAGON_COMPACT_3, using the hexagon_soft_2 model.
   */
  HEXAGON_SOFT_2_NO_ROTATE("model/hexagon_soft_2.e.g3db", 12, 14, 1f, 1.2f, 3, 1.5f, -0.8f, 1.5f, 1f) {
    @Override
    protected void populate(Model model, Array<HexTile> tiles, Settings settings,
        int primaryCount, int secondaryCount) {
      for (float i = 0; i < secondaryCount; i++) {
        for (float k = -(primaryCount - 1); k <= primaryCount - 1; k += 2) {
          HexTile tile = new HexTile(new ModelInstance(model), this, settings);
          float offset = (i % 2 == 0) ? 0.87f : 0f;
          tile.transform.translate(1.5f * i - (secondaryCount - 1), 0, offset + k * 0.87f);
          tile.transform.rotate(Vector3.Y, 270);
          tile.transform.rotate(Vector3.X, 180);
          tile.applyScale(0.097f);
          tiles.add(tile);
        }
      }
    }
  },
  /**
   * Uses a 12 by 12 grid, and dropHeight and maxDepth differ from the soft hexagons.
   */
  HEXAGON_HARD("model/hexagon_hard.g3db", 12, 12, 1f, 1.2f, 3, 1.5f, -1.0f, 2f, 1f) {
    @Override
    protected void populate(Model model, Array<HexTile> tiles, Settings settings,
        int primaryCount, int secondaryCount) {
      for (float i = 0; i < secondaryCount; i++) {
        for (float k = -(primaryCount - 1); k <= primaryCount - 1; k += 2) {
          HexTile tile = new HexTile(new ModelInstance(model), this, settings);
          float offset = (i % 2 == 0) ? 0.87f : 0f;
          tile.transform.translate(1.5f * i - (secondaryCount - 1), 0, offset + k * 0.87f);
          tile.transform.rotate(Vector3.Y, (MathUtils.random(1, 4) * 2 + 1) * 90);
          tile.transform.rotate(Vector3.X, 180);
          tile.applyScale(0.097f);
          tiles.add(tile);
        }
      }
    }
  },
  TRIGON("model/trigon.g3db", 24, 20, 0.5f, 0.8f, 2, 1.5f, -0.5f, 0.5f, 0.5f) {
    @Override
    protected void populate(Model model, Array<HexTile> tiles, Settings settings,
        int primaryCount, int secondaryCount) {
      // flip toggles once per tile and once more at the end of each row. With alternate off the
      // row length is 20 and there are 24 rows. Because 20 is even, each row would start like the
      // previous one, so the extra toggle makes neighbouring rows start opposite, giving a
      // checkerboard.
      boolean flip = false;
      for (float i = 0; i < secondaryCount; i++) {
        for (float k = -(primaryCount - 1); k <= primaryCount - 1; k += 2) {
          HexTile tile = new HexTile(new ModelInstance(model), this, settings);
          // Tiles sit 0.87 apart in x and 0.75*2 = 1.5 apart in z, shifted by -12 in x and +1 in
          // z.
          tile.transform.translate(0.87f * i - 12, 0, 0.75f * k + 1);

          // every other tile is turned around
          flip = !flip;
          if (flip) {
            tile.transform.rotate(Vector3.Y, 180);
            // Records the half turn on the tile itself, and Style.switchTo tells the wave
            // controller that this shape mirrors tiles.
            tile.mirrored = true;
          }

          tile.applyScale(0.097f);
          tiles.add(tile);
        }
        flip = !flip;
      }
    }
  },
  /**
   * touchElevation is negative here, unlike the other tile types.
   */
  PYRAMID("model/pyramid.g3db", 24, 24, 0.5f, 0.8f, -1.5f, -1.5f, -0.8f, 1.5f, 0.5f) {
    @Override
    protected void populate(Model model, Array<HexTile> tiles, Settings settings,
        int primaryCount, int secondaryCount) {
      boolean flip = false;
      for (float i = 0; i < secondaryCount; i++) {
        for (float k = -(primaryCount - 1); k <= primaryCount - 1; k += 2) {
          HexTile tile = new HexTile(new ModelInstance(model), this, settings);
          // Same flip scheme as TRIGON with wider spacing, 0.98 in x and 1.6 in z. Both counts are
          // 24, so rows always have an even length and the extra toggle gives a checkerboard.
          tile.transform.translate(0.98f * i - 12, 0, 0.80f * k + 1);
          flip = !flip;
          if (flip) {
            tile.transform.rotate(Vector3.Y, 180);
            tile.mirrored = true;
          }
          tile.applyScale(0.097f);
          tiles.add(tile);
        }
        flip = !flip;
      }
    }
  };

  public final String modelPath;

  /**
   * Kept private; callers read the counts through getCount and getAlternateCount, which swap them
   * by the alternate flag.
   */
  private final int primaryCount;
  private final int secondaryCount;

  public final float bandSpacing;
  public final float touchRadius;

  public final float touchElevation;
  public final float centerHeight;
  public final float dropHeight;

  public final float maxDepth;
  public final float heightScale;

  private TileType(String modelPath,
                   int primaryCount,
                   int secondaryCount,
                   float bandSpacing,
                   float touchRadius,
                   float touchElevation,
                   float centerHeight,
                   float dropHeight,
                   float maxDepth,
                   float heightScale) {
    this.modelPath = modelPath;
    this.primaryCount = primaryCount;
    this.secondaryCount = secondaryCount;
    this.bandSpacing = bandSpacing;
    this.touchRadius = touchRadius;
    this.touchElevation = touchElevation;
    this.centerHeight = centerHeight;
    this.dropHeight = dropHeight;
    this.maxDepth = maxDepth;
    this.heightScale = heightScale;
  }

  /**
   * Appends secondaryCount rows of primaryCount tiles each, so tiles.size grows by their product.
   * A count of 0 adds nothing.
   */
  protected abstract void populate(Model model, Array<HexTile> tiles, Settings settings,
      int primaryCount, int secondaryCount);

  /**
   * The row length passed to populate. For example, BOX_SOFT_1 returns 14 with alternate off and
   * 12 with it on; getAlternateCount returns the other value.
   */
  public int getCount(boolean alternate) {
    return (alternate) ? primaryCount : secondaryCount;
  }

  public int getAlternateCount(boolean alternate) {
    return (alternate) ? secondaryCount : primaryCount;
  }

  public void load(AssetManager assetManager, Environment environment, Settings settings,
      Array<HexTile> tiles, SkinType skinType, boolean alternate) {
    assetManager.load(modelPath, Model.class);
    // Blocks until this one model is loaded, so get on the next line finds it.
    assetManager.finishLoadingAsset(modelPath);
    Model model = assetManager.get(modelPath, Model.class);
    // The skin changes the loaded Model before populate creates any instance from it.
    skinType.applyMaterial(assetManager, model);
    populate(model, tiles, settings, getCount(alternate), getAlternateCount(alternate));

    // Indexes follow array position. They start at 0 only because unload cleared the array first;
    // otherwise the old tiles would be counted too.
    for (int i = 0; i < tiles.size; i++) {
      tiles.get(i).setTileIndex(i);
    }

    // Passes rows then row length, the reverse of the order given to populate.
    skinType.paintGrid(assetManager, environment, tiles, getAlternateCount(alternate), getCount(alternate));
  }

  public void unload(AssetManager assetManager, Array<HexTile> tiles) {
    // Each tile is reset while it is still referenced, before clear drops it.
    for (int i = 0; i < tiles.size; ++i) {
      tiles.get(i).onReset();
    }
    tiles.clear();
    // The model is unloaded only after the array no longer holds instances of it; System.gc then
    // requests a collection.
    assetManager.unload(modelPath);
    System.gc();
  }

}
