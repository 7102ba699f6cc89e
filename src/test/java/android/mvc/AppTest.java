/*
 * Base class with what the tests share. start builds MainActivity through create, start and
 * resume. idle runs whatever is queued on the main looper. Recorder is a bare controller that logs
 * its lifecycle hooks.
 */
package android.mvc;

import android.mvc.controller.BaseController;
import android.mvc.example.MainActivity;
import android.mvc.views.ViewContent;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each test runs in the example app, started by Robolectric through its CorvusApplication.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Needed after navigation or broadcasts, because their fragment transactions and deliveries
     * are posted to the main looper rather than run at once.
     */
    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * A controller that records its hooks.
     */
    static class Recorder extends BaseController<ViewContent> {
        /**
         * Hook names in call order, so a test can assert an exact sequence such as bind, active,
         * inactive, unbind.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onBind() { calls.add("bind"); }

        @Override
        protected void onUnbind() { calls.add("unbind"); }

        @Override
        public void onActive() { calls.add("active"); }

        @Override
        public void onInactive() { calls.add("inactive"); }
    }
}
