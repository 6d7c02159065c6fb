/*
 * Forwards clicks on the consume-all button to ThemeDetailFragment.onConsumeAllClicked; the
 * constructor is private, so instances come only from create.
 */
package com.jalsavel.hexapole.android.settings.screens;

import android.view.View;

final class ConsumeAllClickListener implements View.OnClickListener {
  private final ThemeDetailFragment fragment;

  private ConsumeAllClickListener(ThemeDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(ThemeDetailFragment fragment) {
    return new ConsumeAllClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onConsumeAllClicked(view);
  }
}
