/*
 * Builds a libGDX headless environment for game tests, plus helpers that drive it. screen()
 * creates the application once, then routes every GL20 call through a counting proxy and installs
 * a graphics object that reads its size from the static width and height. Because of that,
 * screen() must run before start(). The other helpers render a game frame by frame, read private
 * fields by reflection, project a tile to touch coordinates, tap, and record which tiles change
 * colour.
 */
package com.jalsavel.hexapole;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/** Runs the game on the headless backend with the GL20 stand-in, one frame of 1/25 s at a time. */
final class Headless {

  static int width;
  static int height;
  /**
   * Counts GL calls whose method names start with glDraw, so glDrawArrays and glDrawElements both
   * count; each screen() call resets it to zero.
   */
  static int draws;

  private Headless() {
  }

  /** A portrait or landscape screen; draws counts the draw calls made since. */
  static void screen(int w, int h) {
    // Only the first call in a JVM creates the application; later calls keep it and just replace
    // the GL and graphics objects.
    if (!(Gdx.app instanceof HeadlessApplication)) {
      HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
      // A negative rate keeps the headless loop from calling render, so frames advance only when a
      // test calls render itself.
      config.updatesPerSecond = -1;
      new HeadlessApplication(new ApplicationAdapter() {}, config);
    }
    width = w;
    height = h;
    draws = 0;
    final GL20 stub = StubGL20.create();
    Gdx.gl = Gdx.gl20 = (GL20) java.lang.reflect.Proxy.newProxyInstance(GL20.class.getClassLoader(),
        new Class<?>[] {GL20.class}, new java.lang.reflect.InvocationHandler() {
          @Override
          public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args)
              throws Exception {
            if (method.getName().startsWith("glDraw")) draws++;
            return method.invoke(stub, args);
          }
        });
    Gdx.graphics = new MockGraphics() {
      @Override public int getWidth() { return width; }
      @Override public int getHeight() { return height; }
      // Every frame reports 0.04 s whatever the wall clock did, so 25 render calls are one second
      // of game time.
      @Override public float getDeltaTime() { return 1 / 25f; }
    };
  }

  /** Quiet settings: no random moves, waves or light dots unless a test turns them on. */
  static Settings settings(com.jalsavel.hexapole.skin.Style style) {
    Settings settings = new Settings();
    settings.pattern = style;
    settings.randomMoveEnabled = false;
    settings.randomFlashFrequency = com.jalsavel.hexapole.skin.SpawnRate.NEVER;
    settings.lightDotsEnabled = false;
    return settings;
  }

  static HexapoleGame start(Settings settings, AudioInput audio, Clock clock) {
    HexapoleGame game = new HexapoleGame(audio, clock, settings);
    game.create();
    game.render();
    return game;
  }

  static HexapoleGame start(Settings settings) {
    return start(settings, new AudioInput(), new Clock());
  }

  static void frames(GameScreen game, int n) {
    for (int i = 0; i < n; i++) {
      game.render();
    }
  }

  /**
   * Walks from the object's class up through its superclasses, so a field in a subclass hides one
   * of the same name higher up. The unchecked cast makes a wrong T fail as a ClassCastException
   * where the caller uses the value. Primitive fields come back boxed, hence the (float) casts in
   * the tests.
   */
  @SuppressWarnings("unchecked")
  static <T> T field(Object owner, String name) {
    for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
      } catch (NoSuchFieldException e) {
        // look in the superclass
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError("no field " + name);
  }

  static Array<HexTile> tiles(GameScreen game) {
    return field(game, "tiles");
  }

  static CameraController camera(GameScreen game) {
    return field(game, "cameraController");
  }

  static float height(HexTile tile) {
    return tile.transform.getTranslation(new Vector3()).y;
  }

  /** The screen point (y down) over the tile's centre on the style's pick plane. */
  static int[] screenOf(GameScreen game, HexTile tile) {
    Vector3 p = tile.transform.getTranslation(new Vector3());
    p.y = game.getCurrentStyle().shape.touchElevation;
    camera(game).getCamera().project(p);
    // project gives y measured up from the bottom, and subtracting it from the static screen
    // height turns it into touch y. For example, a projected y of 300 on an 800-pixel screen
    // becomes 500.
    return new int[] {Math.round(p.x), Math.round(height - p.y)};
  }

  static void tap(GameScreen game, int[] at, int holdFrames) {
    game.touchDown(at[0], at[1], 0, 0);
    frames(game, holdFrames);
    game.touchUp(at[0], at[1], 0, 0);
  }

  /** The tiles whose colour changes at some time during the given frames. */
  static Set<Integer> flashing(GameScreen game, int n) {
    Array<HexTile> tiles = tiles(game);
    Color[] before = new Color[tiles.size];
    for (int i = 0; i < tiles.size; i++) {
      before[i] = new Color(tiles.get(i).getDiffuseColor());
    }
    Set<Integer> changed = new HashSet<Integer>();
    for (int f = 0; f < n; f++) {
      game.render();
      // Each frame is compared with the colour before the first frame, so a tile that changes and
      // changes back is still reported; the set holds tile indices.
      for (int i = 0; i < tiles.size; i++) {
        if (!tiles.get(i).getDiffuseColor().equals(before[i])) {
          changed.add(i);
        }
      }
    }
    return changed;
  }
}
