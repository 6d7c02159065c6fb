/*
 * Forwards clicks on the use button to ThemeDetailFragment.onUseClicked; the constructor is
 * private, so instances come only from create.
 */
package com.jalsavel.hexapole.android.settings.screens;

import android.view.View;

final class UseClickListener implements View.OnClickListener {
    private final ThemeDetailFragment fragment;

    private UseClickListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ThemeDetailFragment fragment) {
        return new UseClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onUseClicked(view);
    }
}
