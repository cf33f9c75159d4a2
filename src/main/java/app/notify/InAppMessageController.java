package app.notify;

/**
 * Controls in-app messages; logger is a DebugLogger, which callers cast it to.
 */
public class InAppMessageController {
    public final Object logger = new DebugLogger();
}
