// Stand-in for a OneSignal SDK class (push is not served here): called members only.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

/** A push subscription's state: the device's user id and whether it is subscribed. */
public class OSSubscriptionState {

    private final String userId;
    private final boolean subscribed;

    public OSSubscriptionState(String userId, boolean subscribed) {
        this.userId = userId;
        this.subscribed = subscribed;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("userId", userId);
        json.put("isSubscribed", subscribed);
        return json;
    }
}
