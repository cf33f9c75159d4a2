package app.notify;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds an in-app message's content view and the container it is shown in.
 */
public class InAppMessageView {
    public MessageViewListener listener;
    public ViewGroup container;
    public View contentView;
    public boolean dismissPending;

    /**
     * Receives this view's events; InAppDismissRunnable expects a MessageViewCallback.
     */
    public interface MessageViewListener {
    }

    /**
     * Removes contentView from container and clears container; then runs callback if not null.
     */
    public void finishDismiss(final Runnable callback) {
        container.removeView(contentView);
        container = null;
        if (callback != null) {
            callback.run();
        }
    }
}
