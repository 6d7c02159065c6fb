/*
 * Drives an audio-reactive field of hex tiles as a libGDX application and input handler. Each
 * frame, render rebuilds a 512-bin spectrum from the audio waveform or from random moves, applies
 * any pending style, and feeds averaged bands and clock-driven shake into the tiles. It then draws
 * the tiles, random waves and light dots, and caps the frame rate. Style changes pass through
 * pendingStyle and settings, and applyConfig swaps currentStyle when they differ, so create must
 * run before render. Touches pick tiles with a ray cast onto a horizontal plane and keep their
 * indices per pointer until touchUp releases them and starts a wave; three quick taps switch to a
 * random style.
 */
package com.jalsavel.hexapole;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.UBJsonReader;
import com.jalsavel.hexapole.loader.ShineModelLoader;
import com.jalsavel.hexapole.plankton.PlanktonField;
import com.jalsavel.hexapole.scene.SceneManager;
import com.jalsavel.hexapole.skin.SpawnRate;
import com.jalsavel.hexapole.skin.Style;
import com.jalsavel.hexapole.skin.TileType;

import java.util.HashMap;
import java.util.List;

/**
 * Draws the tile field, reacts to audio input and touches, and switches
 * between styles, either at random or on a triple tap.
 */
public abstract class GameScreen extends ApplicationAdapter implements InputProcessor {

  /**
   * Called from touchUp when a stored tile index falls outside the tile list.
   */
  protected abstract void onError(String message, Throwable error);
  
  /**
   * Called from the constructor to build the asset manager, so an override runs before the
   * subclass's own fields are initialized.
   */
  protected abstract FileHandleResolver getFileResolver();
  
  /**
   * Time source for frame limiting, tap timing and style switch timestamps; it is also called from
   * the constructor.
   */
  protected abstract long currentTimeMillis();
  
  /**
   * Clamps the zoom to 0..1 before handing it to the camera controller, so 1.4 becomes 1 and -0.2
   * becomes 0.
   */
  public void setZoom(float v) {
    v = MathUtils.clamp(v, 0, 1);
    cameraController.applyZoom(v);
  }

  private ModelBatch shineBatch;
  private ModelBatch plainBatch;
  private SpriteBatch spriteBatch;
  private PlanktonField effects;

  private final AssetManager assetManager;

  private final Settings settings;
  private final SceneManager sceneManager = new SceneManager();
  private long lastFrameTime;
  private Clock clock;

  /**
   * Only toggles camera dragging; tile selection in touchDown still runs.
   */
  protected void setTouchEnabled(boolean enabled) {
    cameraController.setDragging(enabled);
  }

  /**
   * Rebuilt every frame by render; updateSpectrum fills waveform.length / 2 bins, which for 1024
   * bytes is all 512.
   */
  private final float[] spectrum = new float[512];
  /**
   * Hook called once per frame with the finished spectrum, after audio and random moves have been
   * written; the same array is reused every frame.
   */
  protected void onSpectrum(float[] fft) {}
  /**
   * Interleaved byte pairs read as the real and imaginary parts of each bin; replaced by the audio
   * input's array when music is enabled.
   */
  private byte[] waveform = new byte[1024];

  private final Array<HexTile> tiles = new Array<HexTile>();

  /**
   * Seconds until the next random wave; it counts down by the frame delta and is refilled from the
   * flash frequency's delay range.
   */
  private float nextWaveTimer;
  private final WaveController waveController;
  private final CameraController cameraController;
  private ShineShaderProvider shaderProvider;

  private final Vector3 tmpTranslation = new Vector3();
  private final Vector3 hitPoint = new Vector3();

  // this is reused --- make sure it isn't live in two functions
  // held at the same time!
  private final FloatArray magnitudes = new FloatArray();

  /**
   * Tile indices hit by each pointer's touchDown, kept until the same pointer's touchUp; lists are
   * created on first use and locked while in use.
   */
  private final HashMap<Integer, IntArray> touchSelections = new HashMap<Integer, IntArray>();

  private AudioInput audioInput;

  private Style currentStyle;

  /**
   * Style chosen by switchConfig or loaded from settings; in random mode applyConfig copies it
   * into currentStyle.
   */
  private Style pendingStyle;

  private int lastTouchX;

  private int lastTouchY;

  /**
   * Set to -1 after a completed triple tap, so the next tap cannot count as quick.
   */
  private long lastTapTime;

  private int tapCount;

  private Stage overlay;

  /**
   * Stays 0 until a switch happens; getLastSwitchTime then loads it from the stored pattern time.
   */
  private long lastSwitchTime;

  private final Vector3 tmpVector = new Vector3();

  /**
   * Starts the frame timer and builds the controllers and the asset manager; GL objects are
   * created later, in create.
   */
  public GameScreen(AudioInput input, Clock clock, Settings settings) {
    this.audioInput = input;
    this.clock = clock;
    this.lastFrameTime = currentTimeMillis();
    this.settings = settings;
    this.waveController = new WaveController(this, settings);
    this.cameraController = new CameraController(this, settings);

    this.assetManager = configureLoader(getFileResolver());
  }

  /**
   * Sums bandSize spectrum bins starting at index * bandSpacing; with bandSize 2 and bandSpacing 1,
   * tile 3 averages bins 3 and 4. The int accumulator and int division truncate, so fractional
   * spectrum values are dropped.
   */
  private float averageBand(int index, int bandSize) {
    float bandSpacing = currentStyle != null ? currentStyle.shape.bandSpacing : 1;
    
    int sum = 0;
    for(int i = 0; i < bandSize; i++) {
      // A fractional spacing is truncated after the multiplication, so with spacing 1.5, tile 3
      // reads bins (int) 4.5 = 4 and (int) 5.5 = 5.
      sum += spectrum[(int) (index * bandSpacing + i)];
    }
    
    return sum / bandSize;
  }

  /**
   * Registers the custom loader for binary .g3db models, using the same resolver as the manager.
   */
  private static AssetManager configureLoader(FileHandleResolver resolver) {
    AssetManager loader = new AssetManager(resolver);
    loader.setLoader(Model.class, ".g3db", new ShineModelLoader(new UBJsonReader(),
        resolver, false));
    return loader;
  }

  private void createTouchList(int pointer) {
    touchSelections.put(pointer, new IntArray());
  }

  /** Check which tiles were hit and add them to an internal list. */
  private void selectTilesAt(int x, int y, int pointer) {
    // Without a style, the touch radius is 0.8 units and the pick plane sits at height 2.
    float radius = currentStyle != null ? currentStyle.shape.touchRadius : 0.8f;
    float elevation = currentStyle != null ? currentStyle.shape.touchElevation : 2;

    if(!touchSelections.containsKey(pointer)) {
      createTouchList(pointer);
    }
    
    IntArray selectedIndices = touchSelections.get(pointer);

    // The screen point's ray is intersected with a horizontal plane at the touch elevation, and
    // hitPoint receives the world position.
    boolean intersect = Intersector.intersectRayPlane(cameraController.pickRay(x, y), new Plane(Vector3.Y, new Vector3(0, elevation, 0)), hitPoint);

    if(intersect) {
      for(int i = 0; i < tiles.size; i++) {
        HexTile tile = tiles.get(i);
        
        tile.transform.getTranslation(tmpTranslation);
        
        tile.transform.getTranslation(tmpVector);
        tmpVector.add(tile.centerOffset);

        // Distance is measured in the x-z plane from the tile's offset center, so height is
        // ignored; hits are appended to any indices already stored for this pointer.
        float dst = Vector2.dst(tmpVector.x, tmpVector.z, hitPoint.x, hitPoint.z);

        if(dst < radius) {
          selectedIndices.add(i);
        }
      }
    }
  }
  
  /**
   * Only records and persists the choice with its timestamp; the style takes effect at the next
   * applyConfig.
   */
  private void switchConfig(Style pending) {
    pendingStyle = pending;
    lastSwitchTime = currentTimeMillis();
    settings.setCurrentPattern(pending, lastSwitchTime);
  }
  
  private boolean isLandscape() {
    return Gdx.graphics.getWidth() > Gdx.graphics.getHeight();
  }

  private void applyConfig() {
    // apply config if it's changed
    final Style nextStyle; 
    // In random mode the pending style wins; otherwise the fixed pattern from settings is used.
    if(settings.randomizedStyle) {
      nextStyle = getPendingStyle();
      // When the pattern list is not loaded yet, it is loaded and a new style is picked; that pick
      // lands on the following call, since nextStyle was already read.
      if(settings.patterns == null) {
        settings.patterns = settings.getPatterns(); 
        pickRandomConfig(false);
      }
    } else {
      nextStyle = settings.pattern;
    }
    
    // Compared by reference; on a change, switchTo receives the previous style (null the first
    // time), and the shine uniform follows the new skin's bump scale.
    if(currentStyle != nextStyle) {
      Style previous = currentStyle;
      currentStyle = nextStyle;
      currentStyle.switchTo(previous, assetManager, sceneManager, settings, cameraController, tiles, waveController, isLandscape());
      shaderProvider.setShine(currentStyle.skin.bumpScale);
    }
  }
  
  /**
   * Sleeps off the rest of the frame budget: at 25 fps the budget is 1000 / 25 = 40 ms, so a 30 ms
   * frame sleeps 10 ms; a limit of zero or less turns this off.
   */
  private void limitFrameRate(int maxFps) {
    if(maxFps > 0) {
      long actual = currentTimeMillis() - lastFrameTime;
      long wanted = 1000 / maxFps;
      if(actual < wanted) {
        try {
          Thread.sleep(wanted - actual);
        } catch (InterruptedException e) {}
      }
      lastFrameTime = currentTimeMillis();
    }
  }
 
  /**
   * With maintainInterval set, a new style is picked only once randomizedInterval has passed since
   * the last switch; the draw repeats until it differs from the pending style, unless only one
   * pattern exists.
   */
  private void pickRandomConfig(boolean maintainInterval) {
    long time = currentTimeMillis();
    long lastTime = getLastSwitchTime();
    long delta = time - lastTime;
    if(!maintainInterval || delta >= settings.randomizedInterval) {
      if(settings.patterns == null) {
        settings.patterns = settings.getPatterns();
      }
      List<Style> configs = settings.patterns;
      Style current = getPendingStyle();
      Style pick;
      do {
        // MathUtils.random(range) includes both ends, so size - 1 covers every index.
        pick = configs.get(MathUtils.random(configs.size()- 1));
      } while(configs.size() > 1 && pick == current);
      switchConfig(pick);
    }
  }

  private final static int MAX_TAPS = 3;
  /**
   * Counts taps within 500 ms and 25 pixels of the previous tap; the third such tap triggers a
   * random style change if both randomization flags are set, and the count resets either way.
   */
  private boolean checkTripleTap(int x, int y) {
    
    final long time = currentTimeMillis();
    final boolean quickTap = lastTapTime != -1 && time - lastTapTime < 500;
    
    if(quickTap) {
      float dx = x - lastTouchX;
      float dy = y - lastTouchY;
      // Euclidean distance from the previous tap: a tap 15 pixels right and 20 down is exactly 25
      // away and does not count.
      float dp = (float) Math.sqrt(dx*dx + dy*dy);
      if(dp < 25) {
        tapCount++;
        if(tapCount >= MAX_TAPS) {
          if(settings.randomizedStyle && settings.randomizedTapChange) {
            tapCount = 0;
            lastTapTime = -1;
            pickRandomConfig(false);
            return true;
          } else {
            tapCount = 0;
            lastTapTime = -1;
          }
        } else {
          // The 500 ms window restarts from each counted tap, so each gap is measured separately.
          lastTapTime = time;
        }
      } else {
        // A distant quick tap starts a new sequence as its first tap.
        tapCount = 1;
        lastTapTime = time;
      }
    } else {
      tapCount = 1;
      lastTapTime = time;
    }
    
    lastTouchX = x;
    lastTouchY = y;
    return false;
  }

  /**
   * Return the current batch that should be used to draw the tiles, based on
   * the configuration.
   */
  private ModelBatch currentBatch() {
    // Styles with perspective set use the shine shader batch; other styles, and the state with no
    // style, use the default batch.
    return currentStyle == null ? plainBatch : currentStyle.perspective ? shineBatch : plainBatch;
  }

  @Override
  public void create() {
    this.overlay = new Stage();
    // Shader sources come from internal files, and the shine provider compiles one shader per
    // renderable as needed.
    String vShader = Gdx.files.internal("shaders/normal_v_2.glsl").readString();
    String fShader = Gdx.files.internal("shaders/normal_f.glsl").readString();
    this.shaderProvider = new ShineShaderProvider(vShader, fShader);
    this.shineBatch = new ModelBatch(shaderProvider);
    this.plainBatch = new ModelBatch();
    this.spriteBatch = new SpriteBatch();

    this.effects = new PlanktonField();

    cameraController.resize();
    
    // Patterns are loaded before the first random pick, which honors the switch interval, so a
    // restart within the interval keeps the stored style.
    settings.patterns = settings.getPatterns();
    
    if(settings.randomizedStyle) {
      pickRandomConfig(true);
    }
    
    // Must come after the shader provider exists, because a style change sets its shine.
    applyConfig();

    Gdx.input.setInputProcessor(this);
    
    this.setZoom(0.5f);
  }

  @Override
  public void dispose() {
    // The current style's assets and tiles are unloaded before the asset manager itself is
    // disposed.
    currentStyle.unload(assetManager, tiles);
    sceneManager.exitScene();

    shineBatch.dispose();
    plainBatch.dispose();
    spriteBatch.dispose();
    effects.dispose();

    this.tiles.clear();
    this.assetManager.dispose();

    overlay.dispose();
  }

  public void updateSpectrum() {
    magnitudes.clear();
    float totalMagnitude = 0;
    // Each bin is the squared magnitude re² + im² of one byte pair.
    for(int i = 0; i < waveform.length / 2; i++) {
      byte rfk = waveform[i * 2];
      byte ifk = waveform[i * 2 + 1];
      float magnitude = (rfk * rfk + ifk * ifk);
      totalMagnitude += magnitude;
      magnitudes.add(magnitude);
    }
    
    // An all-zero waveform makes totalMagnitude zero and F infinite; every bin is then silent.
    float F = 50f / (totalMagnitude / (float) (waveform.length / 2));
    
    for(int i = 0; i < magnitudes.size; i++) {
      // Converts each bin to decibels relative to the mean: a bin at the mean gives 10·log10(50) ≈
      // 17, divided by 8 ≈ 2.1, and bins under a fiftieth of the mean come out negative.
      float value = (float) (Math.log10(magnitudes.get(i) * F) * 10);
      // A silent bin has no decibel level (the log of zero is minus infinity), so it stays flat.
      spectrum[i] = magnitudes.get(i) > 0 ? value / 8 : 0;
    }
  }

  /**
   * With no recorded switch time, the stored pattern is set pending; otherwise a random pick
   * happens only if the interval has passed.
   */
  protected void restoreSession() {
    if(settings.randomizedStyle) {
      if(getLastSwitchTime() <= 0) {
        this.switchConfig(settings.pattern);
      } else {
        pickRandomConfig(true);
      }
    } else {
      this.switchConfig(settings.pattern);
    }
  }

  Style getCurrentStyle() {
    return currentStyle;
  }
  
  /**
   * The arrow keys jump to the zoom limits; no key event is consumed.
   */
  @Override
  public boolean keyDown(int keycode) {
    if(keycode == Input.Keys.LEFT) {
      setZoom(0);
    }
    if(keycode == Input.Keys.RIGHT) {
      setZoom(1);
    }
    return false;
  }

  @Override
  public boolean keyTyped(char character) {
    return false;
  }

  @Override
  public boolean keyUp(int keycode) {
    return false;
  }

  @Override
  public boolean mouseMoved(int screenX, int screenY) {
    return false;
  }

  @Override
  public void render() {
    cameraController.update();
    
    // The spectrum is zeroed every frame, so tiles fall flat when neither audio nor a random move
    // writes to it.
    for(int i = 0; i < spectrum.length; i++) {
      spectrum[i] = 0;
    }

    // load FFT from audio input
    boolean available = audioInput.isAvailable();
    
    if(available && settings.musicEnabled) {
      // New data is used only when the input reports it and music is on; setAvailable(false) below
      // marks it consumed, so it is not processed twice.
      waveform = this.audioInput.getWaveform();
      updateSpectrum();
    }
    
    if(settings.randomMoveEnabled) {
      float chanceToDraw = settings.randomMoveStrength.chance;
      if(Math.random() < chanceToDraw) {
        float multiplier = settings.randomMoveStrength.factor;
        multiplier *= currentStyle.randomMoveScale;
        // Sets 32 random bins (512 / 16) to random heights, scaled by the random move strength and
        // the style's randomMoveScale.
        for(int i = 0; i < spectrum.length / 16; i++) {
          spectrum[MathUtils.random(0, spectrum.length - 1)] = MathUtils.random(0, 40) * multiplier;
        }
      }
    }
    
    audioInput.setAvailable(false);

    onSpectrum(spectrum);
    
    applyConfig();

    float shake = 0;
    if(clock.isAvailable()) {
      // A lerp from 0 with alpha 0.1 is a tenth of value times amount; value 2 and amount 3 give
      // 0.6, and random moves then vary it between 0.3 and 0.9.
      shake = MathUtils.lerp(0, clock.getValue() * settings.shakingMode.amount, 0.1f);
      if(settings.randomMoveEnabled) {
        shake *= MathUtils.random(0.5f, 1.5f);
      }
    }
    
    TileType type = currentStyle.shape;
    boolean rotated = isLandscape();
    // Only the tiles in the current grid layout are updated; the layout depends on orientation, so
    // the tile list must hold at least this many.
    int tileCount = type.getCount(rotated) * type.getAlternateCount(rotated);

    for(int i = 0; i < tileCount; i++) {
      
       HexTile tile = tiles.get(i);
   
       // Each tile reads two bins and gets its own random 0.5–1.5 factor on the shared shake.
       float v = averageBand(i, 2);
       float randomFactor = MathUtils.random(0.5f, 1.5f);
       float shakeFactor = shake * randomFactor;
       tile.update(Gdx.graphics.getDeltaTime(), v, shakeFactor, settings.heightMode.amount);
    }

    Style style = this.currentStyle;
    // The clear color is the style's background color.
    Gdx.gl.glClearColor(style.getBackgroundRed(), style.getBackgroundGreen(), style.getBackgroundBlue(), 1);
    Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

    // Updated before drawing, since it supplies the lighting environment used for the tiles.
    sceneManager.update(cameraController, tiles);
    
    ModelBatch renderBatch = currentBatch();

    renderBatch.begin(cameraController.getCamera());
    {
      Environment environment = sceneManager.getEnvironment();
      for(HexTile tile : tiles) {
        // Tiles that the camera controller reports as not intersecting are skipped.
        if(tile.intersects(cameraController)) {
          currentBatch().render(tile, environment);
        }
      }
    }
    renderBatch.end();

    if(settings.randomFlashFrequency != SpawnRate.NEVER) {
      SpawnRate rate = settings.randomFlashFrequency;
      if(nextWaveTimer <= 0) {
        // The upper bound equals tiles.size, so the wave index can be one past the last tile.
        waveController.triggerWave(MathUtils.random(0, tiles.size));
        // The delay is drawn from the flash rate's range and then counts down by frame time.
        nextWaveTimer = MathUtils.random(rate.minDelay, rate.maxDelay);
      } else {
        nextWaveTimer -= Gdx.graphics.getDeltaTime();
      }
    }

    if(settings.lightDotsEnabled) {
      effects.update(Gdx.graphics.getDeltaTime());
      // Light dots draw with the 3D camera's combined matrix, so they share the tiles' view.
      effects.render(spriteBatch, cameraController.getCamera().combined);
    }

    overlay.draw();
    // The cap is fixed at 25 fps.
    limitFrameRate(25);
  }
  
  @Override
  public boolean scrolled(float amountX, float amountY) {
    return false;
  }

  @Override
  public boolean touchDown(int x, int y, int pointer, int button) {
    if(!touchSelections.containsKey(pointer)) {
      createTouchList(pointer);
    }
    
    IntArray currentSelection = touchSelections.get(pointer);
    // Locked while the list is filled and its tiles pressed; touchUp takes the same lock.
    synchronized (currentSelection) {
      selectTilesAt(x, y, pointer);
  
      for(int i = 0, n = currentSelection.size; i < n; i++) {
        final int index = currentSelection.get(i);
        HexTile tile = tiles.get(index);
        tile.press();
      }
    }
    cameraController.onTouchDown(x, y);

    if(settings.lightDotsTouch) {
      // Light dots are scattered along the same pick ray used for the tiles.
      effects.scare(cameraController.pickRay(x, y));
    }
    return false;
  }

  @Override
  public boolean touchDragged(int x, int y, int pointer) {
    cameraController.onTouchDrag(x, y);
    return false;
  }

  @Override
  public boolean touchUp(int x, int y, int pointer, int button) {
    if(!touchSelections.containsKey(pointer)) {
      createTouchList(pointer);
    }
    
    IntArray currentSelection = touchSelections.get(pointer);
    synchronized (currentSelection) {
      
      // A triple tap empties the selection, so no tile is released and no wave starts.
      boolean tripleTap = checkTripleTap(x, y);
      
      if(tripleTap) {
        currentSelection.clear();
      }
      
      try {
        for(int i = 0, n = currentSelection.size; i < n; i++) {
          final int index = currentSelection.get(i);
          HexTile tile = tiles.get(index);
          tile.release();
          
          // Only the first selected tile starts a wave, from its index.
          if(i == 0) {
            waveController.triggerWave(currentSelection.get(i));
          }
        }
      } catch(IndexOutOfBoundsException e) {
        // The rest of the loop is abandoned, but the selection is still cleared below.
        onError("Index out of bounds", e);
      }
      
      // Cleared in every case, so the next touchDown for this pointer starts empty.
      currentSelection.clear();
    }
    
    this.cameraController.onTouchUp(x, y);
    
    return false;  
  }

  /**
   * A stored value of zero or less is reloaded from settings on each call.
   */
  private long getLastSwitchTime() {
    if(lastSwitchTime <= 0) {
      lastSwitchTime = settings.getPatternTime();
    }
    return lastSwitchTime;
  }

  /**
   * Loaded from settings the first time it is needed.
   */
  private Style getPendingStyle() {
    if(pendingStyle == null) {
      pendingStyle = settings.getCurrentPattern();
    }
    return pendingStyle;
  }

}
