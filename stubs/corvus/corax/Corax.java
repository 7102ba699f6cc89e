// Replacement for the corvus.corax container, which no registry serves: only what android.mvc calls.
package corvus.corax;

import corvus.corax.processors.AnnotationBeanProcessor;
import corvus.corax.resolver.AndroidClasspathResolver;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The container: annotation processors, a binding factory and the classes it stages.
 */
public class Corax {

    private final BindingFactory factory = new BindingFactory();
    private final List<AnnotationBeanProcessor<?>> processors = new ArrayList<>();

    public BindingFactory getBindingFactory() {
        return factory;
    }

    public void addProcessor(AnnotationBeanProcessor<?> processor) {
        processors.add(processor);
    }

    /**
     * Makes this the container that Corvus serves, then lets the processors register and stage.
     */
    public void setupCorvus() {
        Corvus.corax = this;
        for (AnnotationBeanProcessor<?> processor : processors) {
            processor.initialize(this, factory);
        }
    }

    /**
     * Stages each class under the packages that carries a registered annotation, in that
     * definition's scope.
     */
    public void stage(AndroidClasspathResolver resolver, String[] packages) {
        for (Class<?> type : resolver.resolve(packages)) {
            for (Map.Entry<Class<? extends Annotation>, DependencyScope> definition : factory.definitions.entrySet()) {
                if (type.isAnnotationPresent(definition.getKey())) {
                    factory.stageBean(this, type.getName(), type, definition.getValue());
                    break;
                }
            }
        }
    }

    /**
     * Runs each processor whose annotation the type carries and which supports that annotation's scope.
     */
    Object process(Class<?> type, Object obj, boolean isPostCreate) {
        for (AnnotationBeanProcessor<?> processor : processors) {
            Class<? extends Annotation> annotation = processor.getAnnotationType();
            if (type.isAnnotationPresent(annotation) && processor.isSupported(factory.definitions.get(annotation))) {
                obj = processor.process(this, type, obj, isPostCreate);
            }
        }
        return obj;
    }
}
