/*
 * Checks that SubscriptionStateChange's toString is JSON holding a "from" and a "to" object built
 * from its two states.
 */
package com.fenrimex.scanconnectcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.onesignal.OSSubscriptionState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.notify.SubscriptionStateChange;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionStateChangeTest {

    @Test
    public void toStringGivesTheFromAndToStatesAsJson() throws Exception {
        // The same user goes from unsubscribed to subscribed, so each side's isSubscribed, plus
        // the userId, show which state landed where.
        JSONObject change = new JSONObject(new SubscriptionStateChange(
                new OSSubscriptionState("user-1", false), new OSSubscriptionState("user-1", true)).toString());
        assertFalse(change.getJSONObject("from").getBoolean("isSubscribed"));
        assertTrue(change.getJSONObject("to").getBoolean("isSubscribed"));
        assertEquals("user-1", change.getJSONObject("to").getString("userId"));
    }
}
