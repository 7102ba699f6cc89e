// Replacement for the corvus.corax container, which no registry serves: only what android.mvc calls.
package corvus.corax;

import corvus.corax.binding.AnnotationDefinition;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the annotation definitions and the beans, one instance a type.
 */
public class BindingFactory {

    final Map<Class<? extends Annotation>, DependencyScope> definitions = new LinkedHashMap<>();
    private final Map<Class<?>, Object> beans = new HashMap<>();

    public void registerAnnotation(AnnotationDefinition definition) {
        definitions.put(definition.annotation, definition.scope);
    }

    /**
     * Creates the bean, runs the processors over it and binds it to its type.
     */
    public void stageBean(Corax corax, String name, Class<?> type, DependencyScope scope) {
        try {
            bind(type, corax.process(type, type.getDeclaredConstructor().newInstance(), true));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed creating bean " + type.getName(), e);
        }
    }

    public void bind(Class<?> type, Object bean) {
        beans.put(type, bean);
    }

    <T> T fetch(Class<T> type) {
        return type.cast(beans.get(type));
    }
}
