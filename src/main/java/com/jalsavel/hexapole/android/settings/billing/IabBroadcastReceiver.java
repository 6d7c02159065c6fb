/*
 * Broadcast receiver that forwards every broadcast it is registered for to the single
 * BillingUpdateListener given at construction, passing no intent data; with a null listener it
 * does nothing.
 */
package com.jalsavel.hexapole.android.settings.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {

    private final BillingUpdateListener listener;

    public IabBroadcastReceiver(BillingUpdateListener listener) {
        this.listener = listener;
    }

    /**
	 * Notifies the listener, if any, whenever a registered broadcast arrives.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
        if (listener != null)
            listener.onBillingUpdate();
	}

    public interface BillingUpdateListener {
        void onBillingUpdate();
    }
}
