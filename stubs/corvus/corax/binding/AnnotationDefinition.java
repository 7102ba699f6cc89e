// Replacement for the corvus.corax container, which no registry serves: only what android.mvc calls.
package corvus.corax.binding;

import corvus.corax.DependencyScope;

import java.lang.annotation.Annotation;

/**
 * Classes carrying the annotation are staged as beans of the scope.
 */
public class AnnotationDefinition {

    public final Class<? extends Annotation> annotation;
    public final DependencyScope scope;

    public AnnotationDefinition(Class<? extends Annotation> annotation, DependencyScope scope) {
        this.annotation = annotation;
        this.scope = scope;
    }
}
