/*
 * Hooks the Controller annotation into Corax bean processing. On initialization it registers the
 * annotation and stages the navigator type as a Service bean. Each processed bean whose annotation
 * is complete is then registered as a view with that navigator. The navigator instance is fetched
 * lazily on first use and then cached.
 */
package android.mvc.annotation;

import android.mvc.controller.BaseController;
import android.mvc.controller.Navigator;

import corvus.corax.BindingFactory;
import corvus.corax.Corax;
import corvus.corax.Corvus;
import corvus.corax.DependencyScope;
import corvus.corax.processors.AnnotationBeanProcessor;

/**
 * Process views. View has to have a UNIQUE resource id.
 */
public class ControllerProcessor extends AnnotationBeanProcessor<Controller> {

    private final Class<? extends Navigator> navigatorType;
    /**
     * Stays null until the first annotated controller is processed, then holds the fetched
     * instance for every later registration.
     */
    private Navigator navigator;

    public ControllerProcessor(Class<? extends Navigator> navigatorType) {
        this.navigatorType = navigatorType;
    }

    @Override
    public void initialize(Corax corax, BindingFactory factory) {
        factory.registerAnnotation(new ControllerDefinition());
        factory.stageBean(corax, "", navigatorType, DependencyScope.Service);
    }

    @Override
    public Class<Controller> getAnnotationType() {
        return Controller.class;
    }

    @Override
    public Object process(Corax corax, Class<?> type, Object obj, boolean isPostCreate) {

        Controller anno = type.getAnnotation(getAnnotationType());

        // Annotations left at their defaults, a -1 layout id or an empty tag, are skipped, so the
        // bean passes through unregistered and unchecked.
        if ( anno == null || anno.layoutId() == -1 || anno.tag().isEmpty() ) {
            return obj;
        }

        if ( !(obj instanceof BaseController) ) {
            throw new RuntimeException("Only controllers may have the @Controller annotation, " + type.getSimpleName() + " is not a controller!");
        }

        navigator().registerView(anno.tag(), anno.layoutId(), type);

        return obj;
    }

    private Navigator navigator() {
        if ( navigator == null ) {
            navigator = Corvus.fetch(navigatorType);
        }
        return navigator;
    }

    @Override
    public boolean isSupported(DependencyScope scope) {
        return !scope.classType;
    }
}
