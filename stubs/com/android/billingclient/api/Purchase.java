// Stand-in for Google Play Billing's purchase (com.android.billingclient.api.Purchase). Main code never
// builds one; tests do, from the same purchase JSON the real class reads, and hand it to
// BillingClient.setPurchasesForTest.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {

    private final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    /** 1 = PURCHASED, 2 = PENDING (JSON purchaseState 4), as in the real class. */
    public int getPurchaseState() {
        return parsedJson.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = parsedJson.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (parsedJson.has("productId")) {
            products.add(parsedJson.optString("productId"));
        }
        return products;
    }

    public String getPurchaseToken() {
        return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
    }

    public boolean isAcknowledged() {
        return parsedJson.optBoolean("acknowledged", true);
    }
}
