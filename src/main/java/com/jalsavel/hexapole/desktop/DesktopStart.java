package com.jalsavel.hexapole.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalsavel.hexapole.AudioInput;
import com.jalsavel.hexapole.Clock;
import com.jalsavel.hexapole.HexapoleGame;
import com.jalsavel.hexapole.Settings;

/**
 * Desktop example: does the host's part of the wallpaper service and opens the game in a window,
 * where clicks are touches and drags are drags.
 */
public class DesktopStart {

  public static void main(String[] args) {
    // Plays the wallpaper service's part; no music or shake is fed, so neither is ever available.
    Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
    config.setTitle("Hexapole");
    // A portrait window, like a phone's home screen.
    config.setWindowedMode(480, 800);
    new Lwjgl3Application(new HexapoleGame(new AudioInput(), new Clock(), new Settings()), config);
  }
}
