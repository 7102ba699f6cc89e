/*
 * Bootstraps the Corax container at application start: subclasses configure it in initialize, then
 * the Controller annotation is registered, the container is set up, and staging begins.
 */
package android.mvc;

import android.app.Application;
import android.mvc.annotation.Controller;

import corvus.corax.Corax;
import corvus.corax.DependencyScope;
import corvus.corax.binding.AnnotationDefinition;
import corvus.corax.resolver.AndroidClasspathResolver;

public abstract class CorvusApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Corax corax = new Corax();
        initialize(corax);
        // MUST be loaded BEFORE resolver!
        corax.getBindingFactory().registerAnnotation(new AnnotationDefinition(Controller.class, DependencyScope.Service));
        corax.setupCorvus();
        // Stages classes through an Android classpath resolver bound to this application, with the
        // app's package name as the only array entry.
        corax.stage(new AndroidClasspathResolver(this, corax), new String[]{getPackageName()});
    }

    /**
     * MUST be loaded BEFORE {@link Corax#setupCorvus()} !
     */
    public abstract void initialize(Corax corax);

}
