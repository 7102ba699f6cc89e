/*
 * Bundles the Controller annotation with Service scope into one definition that can be registered
 * with a binding factory.
 */
package android.mvc.annotation;

import corvus.corax.DependencyScope;
import corvus.corax.binding.AnnotationDefinition;

public class ControllerDefinition extends AnnotationDefinition {

    public ControllerDefinition() {
        super(Controller.class, DependencyScope.Service);
    }

}
