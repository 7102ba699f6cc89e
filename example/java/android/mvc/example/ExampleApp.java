/*
 * Configures the container when the app starts: adds a ControllerProcessor tied to
 * ExampleNavigator and turns on ViewBindingModule.
 */
package android.mvc.example;

import android.mvc.CorvusApplication;
import android.mvc.annotation.ControllerProcessor;
import android.mvc.module.ViewBindingModule;

import corvus.corax.Corax;

public class ExampleApp extends CorvusApplication {

    @Override
    public void initialize(Corax corax) {
        corax.addProcessor(new ControllerProcessor(ExampleNavigator.class));
        ViewBindingModule.Enabled = true;
    }
}
