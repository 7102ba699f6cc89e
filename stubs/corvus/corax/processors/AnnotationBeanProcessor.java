// Replacement for the corvus.corax container, which no registry serves: only what android.mvc calls.
package corvus.corax.processors;

import corvus.corax.BindingFactory;
import corvus.corax.Corax;
import corvus.corax.DependencyScope;

import java.lang.annotation.Annotation;

/**
 * Runs over each object whose class carries the annotation: beans the container creates and
 * objects handed to Corvus.process.
 */
public abstract class AnnotationBeanProcessor<A extends Annotation> {

    public abstract void initialize(Corax corax, BindingFactory factory);

    public abstract Class<A> getAnnotationType();

    public abstract Object process(Corax corax, Class<?> type, Object obj, boolean isPostCreate);

    public abstract boolean isSupported(DependencyScope scope);
}
