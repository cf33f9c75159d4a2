/*
 * Checks InAppDismissRunnable in both cases. With a container it removes the shown view and clears
 * it; without one it only records that a dismiss is still due.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InAppDismissRunnableTest {

    @Test
    public void removesContentViewFromContainer() {
        final Context context = RuntimeEnvironment.getApplication();
        final FrameLayout container = new FrameLayout(context);
        final InAppMessageView view = new InAppMessageView();
        view.contentView = new View(context);
        container.addView(view.contentView);
        view.container = container;
        // The listener is a MessageViewCallback, the kind the runnable expects.
        view.listener = new MessageViewCallback(new MessageViewCallback.Presenter(new InAppMessage()));

        new InAppDismissRunnable(view).run();

        assertEquals(0, container.getChildCount());
        // The runnable also clears contentView, beyond what finishDismiss does.
        assertNull(view.contentView);
        assertFalse(view.dismissPending);
    }

    @Test
    public void withoutContainerOnlyMarksDismissPending() {
        // A fresh view has a null container, so there is nothing to remove yet.
        final InAppMessageView view = new InAppMessageView();

        new InAppDismissRunnable(view).run();

        assertTrue(view.dismissPending);
    }
}
