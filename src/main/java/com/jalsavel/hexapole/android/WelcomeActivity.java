/*
 * Opens the system live-wallpaper chooser with this service preselected, and closes itself at
 * once.
 */
package com.jalsavel.hexapole.android;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher entry: opens the system's live-wallpaper chooser at this wallpaper.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(this, HexapoleWallpaperService.class)));
        // Finishing right away leaves no empty screen behind the chooser.
        finish();
    }
}
