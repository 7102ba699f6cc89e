/*
 * Checks how activities and fragments host controllers. The activity's lifecycle drives bind,
 * active, inactive and unbind on an attached controller. DefaultFragment inflates its layout and
 * binds the controller class it was given only when it has both.
 */
package android.mvc;

import android.mvc.example.ExampleNavigator;
import android.mvc.example.MainActivity;
import android.mvc.example.R;
import android.mvc.example.SecondController;
import android.mvc.views.DefaultFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import corvus.corax.Corvus;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ContentTest extends AppTest {

    @Test
    public void activityBindsItsControllerThroughTheLifecycle() {
        // Only create runs here, so the Recorder can be attached before start and resume and see
        // every later hook.
        ActivityController<MainActivity> lifecycle = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = lifecycle.get();
        assertSame(activity, Corvus.fetch(ExampleNavigator.class).getContent());
        Recorder recorder = new Recorder();
        activity.attachController(recorder);
        lifecycle.start().resume();
        assertTrue(activity.isActive());
        // After pause the activity counts as paused and no longer as active.
        lifecycle.pause();
        assertTrue(activity.isPaused());
        assertFalse(activity.isActive());
        // Destroy unbinds everything: the activity reports unbound and the Recorder's content is
        // cleared to null.
        lifecycle.stop().destroy();
        assertFalse(activity.isBinded());
        assertNull(recorder.getContent());
        // The whole lifecycle yields exactly four hooks, one of each, in this order.
        assertEquals(asList("bind", "active", "inactive", "unbind"), recorder.calls);
    }

    @Test
    public void defaultFragmentInflatesItsLayoutAndAttachesItsController() {
        MainActivity activity = start();
        // Given a layout and a controller class, the fragment inflates the layout, and the
        // SecondController bean from the container binds to it.
        DefaultFragment fragment = DefaultFragment.newInstance(R.layout.second, SecondController.class);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        assertNotNull(fragment.getView().findViewById(R.id.message));
        assertSame(fragment, Corvus.fetch(SecondController.class).getContent());
    }

    @Test
    public void defaultFragmentWithoutArgumentsOrLayoutHasNoViewAndNoController() {
        MainActivity activity = start();
        DefaultFragment bare = new DefaultFragment();
        // Layout -1 is used for the no-layout case. Neither this fragment nor the one built
        // without arguments creates a view.
        DefaultFragment noLayout = DefaultFragment.newInstance(-1, SecondController.class);
        activity.getSupportFragmentManager().beginTransaction().add(bare, "bare").add(noLayout, "noLayout").commitNow();
        assertNull(bare.getView());
        assertNull(noLayout.getView());
        // The SecondController bean stays unbound, so neither fragment bound a controller.
        assertNull(Corvus.fetch(SecondController.class).getContent());
    }
}
