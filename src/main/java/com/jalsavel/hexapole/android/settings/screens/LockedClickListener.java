/*
 * Forwards clicks on the locked-theme button to ThemeDetailFragment.onLockedClicked; the
 * constructor is private, so instances come only from create.
 */
package com.jalsavel.hexapole.android.settings.screens;

import android.view.View;

final class LockedClickListener implements View.OnClickListener {
    private final ThemeDetailFragment fragment;

    private LockedClickListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ThemeDetailFragment fragment) {
        return new LockedClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onLockedClicked(view);
    }
}
