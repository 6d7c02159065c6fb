/*
 * Forwards clicks on the premium view to ThemeDetailFragment.onPremiumClicked; the constructor is
 * private, so instances come only from create.
 */
package com.jalsavel.hexapole.android.settings.screens;

import android.view.View;

final class PremiumClickListener implements View.OnClickListener {
    private final ThemeDetailFragment fragment;

    private PremiumClickListener(ThemeDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ThemeDetailFragment fragment) {
        return new PremiumClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onPremiumClicked(view);
    }
}
