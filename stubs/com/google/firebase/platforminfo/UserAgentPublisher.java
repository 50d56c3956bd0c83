// Stand-in for Firebase's user agent publisher interface (com.google.firebase.platforminfo.UserAgentPublisher).
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {
    String getUserAgent();
}
