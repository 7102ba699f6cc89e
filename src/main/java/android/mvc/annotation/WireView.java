/*
 * Marks a field to receive the view with the given id when ViewBindingModule processes its holder.
 */
package android.mvc.annotation;

import android.support.annotation.IdRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WireView {
    @IdRes int value();
}
