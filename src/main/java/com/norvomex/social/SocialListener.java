/*
 * Receives a login outcome and a friends list passed as a JSON-array string.
 */
package com.norvomex.social;

public interface SocialListener {
    void onReceiveLoginResult(boolean isSuccessful);
    void onReceiveFriends(String friendsJsonArr);
}
