package app.notify;

/**
 * Listener for an InAppMessageView, tied to the presenter that shows its message.
 */
public class MessageViewCallback implements InAppMessageView.MessageViewListener {
    public final Presenter owner;

    public MessageViewCallback(final Presenter owner) {
        this.owner = owner;
    }

    /**
     * Shows one in-app message.
     */
    public static class Presenter {
        public final InAppMessage message;

        public Presenter(final InAppMessage message) {
            this.message = message;
        }
    }
}
