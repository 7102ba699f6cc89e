// Replacement for the corvus.corax container, which no registry serves: only what android.mvc calls.
package corvus.corax.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtils {

    /**
     * The fields of the type and its superclasses that carry the annotation.
     */
    public static List<Field> getFieldsWithAnnotation(Class<? extends Annotation> annotation, Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(annotation)) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
