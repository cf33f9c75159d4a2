package app.notify;

public class InAppDismissRunnable implements Runnable {
    public final InAppMessageView controller;

    public InAppDismissRunnable(final InAppMessageView controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // A non-null listener must be a MessageViewCallback, or the cast throws. Here it only
        // leads to a debug log.
        final InAppMessageView.MessageViewListener listener = controller.listener;
        if (listener != null) {
            final MessageViewCallback callback = (MessageViewCallback)listener;
            final InAppMessageController messageController = InAppMessaging.getController();
            final InAppMessage message = callback.owner.message;
            ((DebugLogger)messageController.logger).debug("OSInAppMessageController onMessageWillDismiss: inAppMessageLifecycleHandler is null");
        }

        // Without a container the dismissal is deferred by setting dismissPending instead of
        // finishing now.
        if (controller.container != null) {
            controller.finishDismiss(null);
            controller.contentView = null;
        }
        else {
            controller.dismissPending = true;
        }
    }
}
