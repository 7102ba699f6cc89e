/*
 * Hosting activity: it inflates the main layout, whose container frame is wired into the field,
 * then attaches the container's ExampleNavigator, which fills that frame with screens.
 */
package android.mvc.example;

import android.mvc.annotation.WireView;
import android.mvc.views.ActivityContent;
import android.os.Bundle;
import android.widget.FrameLayout;

import corvus.corax.Corvus;

public class MainActivity extends ActivityContent {

    @WireView(R.id.container)
    public FrameLayout container;

    @Override
    public void initialize(Bundle savedInstanceState) {
        setContentView(R.layout.main);
        attachController(Corvus.fetch(ExampleNavigator.class));
    }
}
