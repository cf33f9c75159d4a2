package app.notify;

/**
 * Entry point to in-app messaging; holds the app's one InAppMessageController.
 */
public class InAppMessaging {
    private static final InAppMessageController controller = new InAppMessageController();

    public static InAppMessageController getController() {
        return controller;
    }
}
