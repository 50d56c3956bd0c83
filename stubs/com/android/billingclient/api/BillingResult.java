// Stand-in for Google Play Billing's result type (com.android.billingclient.api.BillingResult); part of the
// billing stand-in, which cannot reach any store.
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
