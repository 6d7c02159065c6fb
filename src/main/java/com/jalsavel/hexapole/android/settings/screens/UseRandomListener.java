/*
 * Forwards check changes on the use-random switch, with both the button and its new state, to
 * ThemeDetailFragment.onUseRandomChanged; the constructor is private, so instances come only from
 * create.
 */
package com.jalsavel.hexapole.android.settings.screens;

import android.widget.CompoundButton;

final class UseRandomListener implements CompoundButton.OnCheckedChangeListener {
    private final ThemeDetailFragment fragment;

    private UseRandomListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(ThemeDetailFragment fragment) {
        return new UseRandomListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.onUseRandomChanged(buttonView, isChecked);
    }
}
