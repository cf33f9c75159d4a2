/*
 * Declares the two kinds of notification action, opened and action taken.
 */
package app.notify;

public class NotificationAction {
    public enum ActionType {
        Opened,
        ActionTaken,
    }

    public NotificationAction(ActionType type, String actionID) {

    }
}
