package com.jalsavel.hexapole.android.settings.billing;

/**
 * A store's answer: its response code and message.
 */
public class BillingResult {

	private final int response;
	private final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public String getMessage() {
		// For example "Item unavailable (response 4)".
		return message + " (response " + response + ")";
	}
}
