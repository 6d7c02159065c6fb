/*
 * Exception that wraps a BillingResult: each constructor builds or takes a result, uses its
 * message as the exception message and keeps the result for callers to read through getResult.
 */
package com.jalsavel.hexapole.android.settings.billing;

/**
 * Thrown when there was an error in using the IAB utility *
 */
public class IabException extends Exception {
	BillingResult result;

	public IabException(int response, String message) {
		this(new BillingResult(response, message));
	}

	public IabException(int response, String message, Exception cause) {
		this(new BillingResult(response, message), cause);
	}

	public IabException(BillingResult r) {
		this(r, null);
	}

	public IabException(BillingResult r, Exception cause) {
		super(r.getMessage(), cause);
		result = r;
	}

	public BillingResult getResult() {
		return result;
	}
};
