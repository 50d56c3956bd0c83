// Stand-in for Google's data transport CCT destination (com.google.android.datatransport.cct.CCTDestination);
// it only names an endpoint, and the stand-in runtime never contacts it.
package com.google.android.datatransport.cct;

import com.google.android.datatransport.runtime.Destination;

public final class CCTDestination implements Destination {

    private final String endPoint;
    private final String apiKey;

    public CCTDestination(String endPoint, String apiKey) {
        this.endPoint = endPoint;
        this.apiKey = apiKey;
    }
}
