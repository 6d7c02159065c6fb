package com.jalsavel.common.promo;

/**
 * The app's own texts, held by every settings screen.
 */
public interface CrossPromo extends PromoStrings {
}
