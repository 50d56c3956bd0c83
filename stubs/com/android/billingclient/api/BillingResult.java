// Stand-in for Google Play Billing's result type (com.android.billingclient.api.BillingResult); part of the
// billing stand-in, which cannot reach any store.
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
