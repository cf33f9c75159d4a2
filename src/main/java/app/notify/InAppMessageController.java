package app.notify;

/**
 * Controls in-app messages and logs what they do.
 */
public class InAppMessageController {
    public final DebugLogger logger = new DebugLogger();
}
