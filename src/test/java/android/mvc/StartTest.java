/*
 * Checks what the app's start leaves in the container. Each @Controller class is staged once as a
 * bean, and its tag is registered with the navigator. It also checks how the processor treats an
 * annotation without a layout and a class that is not a controller.
 */
package android.mvc;

import android.app.Application;
import android.mvc.annotation.Controller;
import android.mvc.annotation.ControllerProcessor;
import android.mvc.example.ExampleNavigator;
import android.mvc.example.FirstController;
import android.mvc.example.MainActivity;
import android.mvc.example.R;
import android.mvc.example.SecondController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import corvus.corax.Corvus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

public class StartTest extends AppTest {

    /**
     * Carries a tag but no layoutId.
     */
    @Controller(tag = "lost")
    static class NoLayout extends Recorder {}

    /**
     * Carries a complete annotation but extends no controller class.
     */
    @Controller(tag = "plain", layoutId = R.layout.second)
    static class NotAController {}

    @Test
    public void startStagesEachControllerAsOneServiceBean() {
        FirstController first = Corvus.fetch(FirstController.class);
        assertNotNull(first);
        // A second fetch returns the same instance: the container keeps one bean per type.
        assertSame(first, Corvus.fetch(FirstController.class));
        assertNotNull(Corvus.fetch(ExampleNavigator.class));
        // The application itself is bound in the container under Application.
        assertSame(RuntimeEnvironment.getApplication(), Corvus.fetch(Application.class));
    }

    @Test
    public void taggedControllerIsRegisteredWithTheNavigator() {
        MainActivity activity = start();
        // Even without the back stack flag, the fragment is added under the tag "second", and
        // SecondController is bound to it.
        Corvus.fetch(ExampleNavigator.class).changeView(R.layout.second);
        idle();
        assertSame(activity.getSupportFragmentManager().findFragmentByTag("second"), Corvus.fetch(SecondController.class).getContent());
    }

    @Test
    public void incompleteAnnotationPassesThroughAndNonControllerThrows() {
        ControllerProcessor processor = new ControllerProcessor(ExampleNavigator.class);
        NoLayout noLayout = new NoLayout();
        // The processor is called directly with a null container and hands back the very object it
        // was given.
        assertSame(noLayout, processor.process(null, NoLayout.class, noLayout, true));
        // No view is registered under layout -1, so changing to it throws.
        assertThrows(RuntimeException.class, () -> Corvus.fetch(ExampleNavigator.class).changeView(-1));
        // An annotated class that is not a controller makes process throw.
        assertThrows(RuntimeException.class, () -> processor.process(null, NotAController.class, new NotAController(), true));
    }
}
