// Stand-in for com.google.firebase.platforminfo.UserAgentPublisher (firebase-common): the libraries'
// user-agent text.
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {
    String getUserAgent();
}
