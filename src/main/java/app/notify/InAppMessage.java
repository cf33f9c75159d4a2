package app.notify;

/**
 * An in-app message shown in an InAppMessageView.
 */
public class InAppMessage {
}
