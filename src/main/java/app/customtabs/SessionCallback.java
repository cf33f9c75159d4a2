package app.customtabs;

import android.os.IInterface;

/**
 * Binder interface for a Custom Tabs session callback; CustomTabsService sends its binder.
 */
public interface SessionCallback extends IInterface {
}
