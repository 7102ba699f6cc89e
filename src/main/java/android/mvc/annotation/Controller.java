package android.mvc.annotation;

import android.support.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Bind view layout and controller.<br>
 * Requires a corresponding Navigator for proper registration.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Controller {

    /**
     * Tag to specify controller.
     */
    String tag() default "";

    /**
     * layout resource id
     */
    @LayoutRes
    int layoutId() default -1;

}
