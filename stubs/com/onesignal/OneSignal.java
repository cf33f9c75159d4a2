// Stand-in for a OneSignal SDK class (push is not served here): called members only.
package com.onesignal;

import android.content.Context;

/** Push registration: remembers the app context that registered. */
public class OneSignal {

    public static Context appContext;

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }
}
