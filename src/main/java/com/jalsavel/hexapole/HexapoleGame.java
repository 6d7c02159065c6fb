package com.jalsavel.hexapole;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.jalsavel.hexapole.secure.AssetCipherResolver;

/**
 * The wallpaper's game: the field of GameScreen with the asset cipher, the system clock, and the
 * home screen's offset moving the camera.
 */
public class HexapoleGame extends GameScreen implements AndroidWallpaperListener {

  public HexapoleGame(AudioInput input, Clock clock, Settings settings) {
    super(input, clock, settings);
  }

  /** Called from GameScreen's constructor, so it must not read this class's fields. */
  @Override
  protected FileHandleResolver getFileResolver() {
    return new AssetCipherResolver();
  }

  @Override
  protected long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  @Override
  protected void onError(String message, Throwable error) {
    Gdx.app.error("Hexapole", message, error);
  }

  @Override
  public void resume() {
    // Each resume brings the saved session back before drawing goes on.
    restoreSession();
  }

  @Override
  public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
      int xPixelOffset, int yPixelOffset) {
    // The home screen's horizontal offset, from 0 at the leftmost page to 1 at the rightmost, sets
    // the zoom; the vertical one is not used.
    setZoom(xOffset);
  }

  @Override
  public void previewStateChange(boolean isPreview) {
  }

  @Override
  public void iconDropped(int x, int y) {
  }
}
