/*
 * Checks @WireView binding. Annotated fields point at the screen's views while bound and are
 * cleared on unbind. A field whose view is absent fails with a NullPointerException naming the
 * field, and a field of the wrong type fails with a ClassCastException.
 */
package android.mvc;

import android.mvc.annotation.WireView;
import android.mvc.example.FirstController;
import android.mvc.example.MainActivity;
import android.mvc.example.R;
import android.mvc.example.SecondController;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;

import corvus.corax.Corvus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ViewBindingTest extends AppTest {

    /**
     * Right after start the activity shows no R.id.message view, since that id belongs to the
     * second layout.
     */
    static class Missing extends Recorder {
        @WireView(R.id.message)
        View message;
    }

    /**
     * R.id.next is a Button, which cannot be cast to FrameLayout.
     */
    static class WrongType extends Recorder {
        @WireView(R.id.next)
        FrameLayout next;
    }

    @Test
    public void wireViewFieldsHoldTheScreensViewsUntilUnbind() {
        MainActivity activity = start();
        assertSame(activity.findViewById(R.id.container), activity.container);
        assertSame(activity.findViewById(R.id.next), Corvus.fetch(FirstController.class).next);
        activity.findViewById(R.id.next).performClick();
        idle();
        SecondController second = Corvus.fetch(SecondController.class);
        assertNotNull(second.message);
        // Back pops the second screen and unbinds it, after which its wired field is null again.
        second.back.performClick();
        idle();
        assertNull(second.message);
    }

    @Test
    public void missingViewOrWrongTypeThrows() {
        MainActivity activity = start();
        NullPointerException missing = assertThrows(NullPointerException.class, () -> new Missing().bind(activity));
        // The message names the field, message, for which no view was found.
        assertTrue(missing.getMessage().contains("message"));
        assertThrows(ClassCastException.class, () -> new WrongType().bind(activity));
    }
}
