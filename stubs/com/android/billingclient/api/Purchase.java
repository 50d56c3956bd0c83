// Stand-in for Google Play Billing's purchase (com.android.billingclient.api.Purchase). Main code never
// builds one; tests do, from the purchase JSON the real class reads, and hand it to
// BillingClient.setPurchasesForTest.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class Purchase {

    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    /** 1 = PURCHASED, 2 = PENDING (JSON purchaseState 4), as in the real class. */
    public int getPurchaseState() {
        return parsedJson.optInt("purchaseState") == 4 ? 2 : 1;
    }

    /**
     * Reads only the single productId key, whereas the library also reads a productIds array.
     */
    public List<String> getProducts() {
        return Collections.singletonList(parsedJson.optString("productId"));
    }

    public String getPurchaseToken() {
        return parsedJson.optString("purchaseToken");
    }

    public boolean isAcknowledged() {
        return parsedJson.optBoolean("acknowledged", true);
    }
}
