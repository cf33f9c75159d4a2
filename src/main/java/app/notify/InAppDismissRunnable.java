/*
 * Runs the dismissal of an in-app message view as a Runnable. If a listener is attached, it logs a
 * debug line through the shared controller. It then finishes the dismissal at once, or only marks
 * it pending.
 */
package app.notify;

public class InAppDismissRunnable implements Runnable {
    public final InAppMessageView messageView;

    public InAppDismissRunnable(final InAppMessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void run() {
        final InAppMessageView.MessageViewListener listener = messageView.listener;
        if (listener != null) {
            final MessageViewCallback callback = (MessageViewCallback)listener;
            final InAppMessageController messageController = InAppMessaging.getController();
            final InAppMessage message = callback.owner.message;
            messageController.logger.debug("OSInAppMessageController onMessageWillDismiss: inAppMessageLifecycleHandler is null");
        }

        // finishDismiss runs only once a container exists, and contentView is cleared afterwards;
        // without a container the view is just flagged through dismissPending.
        if (messageView.container != null) {
            messageView.finishDismiss(null);
            messageView.contentView = null;
        }
        else {
            messageView.dismissPending = true;
        }
    }
}
