/*
 * Pairs a previous and a new subscription state and renders them as a JSON string under the keys
 * from and to.
 */
package app.notify;

import com.onesignal.OSSubscriptionState;

import org.json.JSONObject;

public class SubscriptionStateChange {
    public OSSubscriptionState from;
    public OSSubscriptionState to;

    @Override
    public String toString() {
        JSONObject changeJSON = new JSONObject();
        // Any failure, such as a null state, is printed and the object built so far is still
        // returned, so callers always get a string.
        try {
            changeJSON.put("from", from.toJSONObject());
            changeJSON.put("to", to.toJSONObject());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return changeJSON.toString();
    }

    public SubscriptionStateChange(OSSubscriptionState from, OSSubscriptionState to) {
        this.from = from;
        this.to = to;
    }
}
