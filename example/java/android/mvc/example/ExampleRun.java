/*
 * Drives the example app through one run in Robolectric: start it, click Next, broadcast a
 * message, then click Back. After each step it prints the texts of the views on the current
 * screen. Each print first drains the main looper, so queued fragment changes and broadcast
 * deliveries have landed before the screen is read.
 */
package android.mvc.example;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part: starts the example app, clicks, sends the event, goes back, and prints what
 * the screen shows at each step.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("started", activity);
        activity.findViewById(R.id.next).performClick();
        print("clicked Next", activity);
        // The action must equal SecondController.MESSAGE, the action the second screen registers
        // for. Its onReceive then puts the "text" extra into the message view.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(SecondController.MESSAGE).putExtra("text", "Hello from an event"));
        print("event sent", activity);
        activity.findViewById(R.id.back).performClick();
        print("clicked Back", activity);
    }

    private static void print(String step, MainActivity activity) {
        ShadowLooper.idleMainLooper();
        // Assumes the container's first child is the current screen's root ViewGroup and every
        // child of it is a TextView; Button extends TextView. A layout of another shape would
        // throw ClassCastException.
        ViewGroup screen = (ViewGroup) activity.container.getChildAt(0);
        StringBuilder shown = new StringBuilder(step + ":");
        for (int i = 0; i < screen.getChildCount(); i++) {
            shown.append(" [").append(((TextView) screen.getChildAt(i)).getText()).append("]");
        }
        System.out.println(shown);
    }
}
