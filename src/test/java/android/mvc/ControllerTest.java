/*
 * Checks the helpers a controller offers and its event wiring. A controller can reach its
 * activity, views, fragments and application. A fragment content's child fragments can be
 * searched. Broadcasts are received only while the controller is registered.
 */
package android.mvc;

import android.content.Intent;
import android.mvc.example.ExampleNavigator;
import android.mvc.example.FirstController;
import android.mvc.example.MainActivity;
import android.mvc.example.R;
import android.mvc.example.SecondController;
import android.mvc.views.DefaultFragment;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import corvus.corax.Corvus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

public class ControllerTest extends AppTest {

    @Test
    public void helpersReachTheContentActivityAndApplication() {
        MainActivity activity = start();
        // After start the first screen is showing, so the FirstController bean is already bound to
        // its fragment.
        FirstController first = Corvus.fetch(FirstController.class);
        assertSame(activity, first.activity());
        assertSame(activity.findViewById(R.id.next), first.findView(R.id.next));
        // The navigator looks up by container id the fragment holding the first screen, which is
        // that controller's own content.
        assertSame(first.getContent(), Corvus.fetch(ExampleNavigator.class).findFragment(R.id.container));
        assertSame(RuntimeEnvironment.getApplication(), first.application());
    }

    @Test
    public void findFragmentOfAFragmentContentLooksInItsChildFragments() {
        MainActivity activity = start();
        // This DefaultFragment inflates the main layout, so it has its own R.id.container to hold
        // a child fragment.
        DefaultFragment host = DefaultFragment.newInstance(R.layout.main);
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        DefaultFragment child = new DefaultFragment();
        host.getChildFragmentManager().beginTransaction().add(R.id.container, child).commitNow();
        Recorder recorder = new Recorder();
        // Binding straight to a fragment, without attaching through an activity, is enough for
        // findFragment to search that fragment's child fragment manager.
        recorder.bind(host);
        assertSame(child, recorder.findFragment(R.id.container));
    }

    @Test
    public void registeredEventsReachOnReceiveUntilUnregistered() {
        MainActivity activity = start();
        // Next followed by idle shows the second screen, whose onBind registers for MESSAGE.
        activity.findViewById(R.id.next).performClick();
        idle();
        SecondController second = Corvus.fetch(SecondController.class);
        LocalBroadcastManager events = LocalBroadcastManager.getInstance(activity);
        events.sendBroadcast(new Intent(SecondController.MESSAGE).putExtra("text", "hello"));
        idle();
        assertEquals("hello", second.message.getText().toString());
        // Unregisters by hand while the screen stays up, so the next broadcast must leave the
        // earlier text in place.
        second.unregisterEvents();
        events.sendBroadcast(new Intent(SecondController.MESSAGE).putExtra("text", "unheard"));
        idle();
        assertEquals("hello", second.message.getText().toString());
        // A Recorder neither registers nor overrides onReceive, and the inherited onReceive is
        // expected to throw a RuntimeException.
        assertThrows(RuntimeException.class, () -> new Recorder().onReceive(activity, new Intent()));
    }
}
