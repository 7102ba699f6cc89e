/*
 * Exercises the two navigator kinds: Navigator changes screens by layout id, and Navigatior
 * changes them by a registered tag. The tests trace back stack pops, including pops whose top
 * entry is no longer registered. They also check the order of viewChanged callbacks, the default
 * animations and NavView equality.
 */
package android.mvc;

import android.mvc.controller.Navigatior;
import android.mvc.controller.Navigator;
import android.mvc.controller.navigation.NavView;
import android.mvc.example.ExampleNavigator;
import android.mvc.example.FirstController;
import android.mvc.example.MainActivity;
import android.mvc.example.R;
import android.mvc.example.SecondController;

import org.junit.Test;

import corvus.corax.Corvus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

public class NavigationTest extends AppTest {

    /**
     * Logs each change as old tag, ">" and new tag, with null for the first change, so the
     * sequence can be compared as plain strings.
     */
    static class RecordingNavigator extends Navigator<MainActivity> {
        final List<String> changes = new ArrayList<>();

        @Override
        public int contentId() { return R.id.container; }

        @Override
        public void viewChanged(NavView oldView, NavView newView) {
            changes.add((oldView == null ? null : oldView.tag) + ">" + newView.tag);
        }

        @Override
        protected void onBind() {}

        @Override
        protected void onUnbind() {}
    }

    /**
     * Bare Navigatior. Every view it shows is registered by the test with a tag, a layout and a
     * controller class.
     */
    static class TagNavigator extends Navigatior<MainActivity> {
        @Override
        public int contentId() { return R.id.container; }

        @Override
        protected void onBind() {}

        @Override
        protected void onUnbind() {}
    }

    @Test
    public void navigatorChangesViewsByLayoutIdAndPopsBack() {
        MainActivity activity = start();
        ExampleNavigator navigator = Corvus.fetch(ExampleNavigator.class);
        // With true the change goes on the back stack. The fragment in the container is added
        // under "second", the tag from SecondController's annotation.
        navigator.changeView(R.layout.second, true);
        idle();
        assertSame(activity.getSupportFragmentManager().findFragmentById(R.id.container), activity.getSupportFragmentManager().findFragmentByTag("second"));
        navigator.popBackstack();
        idle();
        // Popping returns to the first screen and removes the "second" fragment from the manager.
        assertEquals("first", navigator.currentView().tag);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("second"));
        // Once the current view is removed, its layout id maps to no view, and changing to it
        // throws.
        navigator.removeView(navigator.currentView());
        assertThrows(RuntimeException.class, () -> navigator.changeView(R.layout.first));
    }

    @Test
    public void popBackstackWithoutARegisteredTopEntryChangesNothing() {
        MainActivity activity = start();
        ExampleNavigator navigator = Corvus.fetch(ExampleNavigator.class);
        // Right after start nothing is on the back stack, so this pop leaves the same NavView
        // current.
        Navigator.NavView first = navigator.currentView();
        navigator.popBackstack();
        assertSame(first, navigator.currentView());
        navigator.changeView(R.layout.second, true);
        idle();
        // The back stack entry leads back to "first", which is no longer registered. The next pop
        // therefore changes nothing: the screen stays on "second" and the one back stack entry is
        // kept.
        navigator.removeView(first);
        navigator.popBackstack();
        idle();
        assertEquals("second", navigator.currentView().tag);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void viewChangedGetsTheOutgoingViewAndDefaultAnimationsAreTheLibrarys() {
        MainActivity activity = start();
        // A fresh instance rather than the container's ExampleNavigator, so it knows only the two
        // views registered below under "one" and "two".
        RecordingNavigator navigator = new RecordingNavigator();
        navigator.bind(activity);
        navigator.registerView("one", R.layout.first);
        navigator.registerView("two", R.layout.second);
        navigator.changeView(R.layout.first);
        navigator.changeView(R.layout.second);
        // The first change reports a null old view, and the second reports the view it leaves. No
        // idle runs before this assertion, so viewChanged is called within changeView itself.
        assertEquals(asList("null>one", "one>two"), navigator.changes);
        // The default animation ids resolve to these resource entry names.
        assertEquals("slide_in_top", activity.getResources().getResourceEntryName(navigator.defInAnim()));
        assertEquals("slide_out_bottom", activity.getResources().getResourceEntryName(navigator.defOutAnim()));
    }

    @Test
    public void navigatiorChangesViewsByTagAndPopsBack() {
        MainActivity activity = start();
        TagNavigator navigator = new TagNavigator();
        activity.attachController(navigator);
        navigator.registerView("one", R.layout.first, FirstController.class);
        navigator.registerView("two", R.layout.second, SecondController.class);
        // chanceView is the tag-based call. Without the flag this first change is not put on the
        // back stack, so the second pop below has nothing to undo.
        navigator.chanceView("one");
        navigator.chanceView("two", true);
        idle();
        assertSame(activity.getSupportFragmentManager().findFragmentById(R.id.container), activity.getSupportFragmentManager().findFragmentByTag("two"));
        navigator.popBackstack();
        idle();
        assertEquals("one", navigator.currentView().tag);
        // Only one entry was pushed, so this second pop leaves "one" showing.
        navigator.popBackstack();
        assertEquals("one", navigator.currentView().tag);
        // Removing by tag unregisters the view, so changing to that tag afterwards throws.
        navigator.removeView("two");
        assertThrows(RuntimeException.class, () -> navigator.chanceView("two"));
    }

    @Test
    public void equalNavViewsAreOneHashKey() {
        // The first argument and the controller class differ while layout and tag match, yet the
        // set keeps one element. equals and hashCode therefore ignore those two differing values.
        NavView one = new NavView(1, R.layout.first, "one", null);
        NavView same = new NavView(2, R.layout.first, "one", FirstController.class);
        assertEquals(1, new HashSet<>(asList(one, same)).size());
    }
}
