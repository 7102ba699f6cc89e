/*
 * Runtime-visible type annotation that carries the enter and exit animation resource ids, plus
 * optional pop animations.
 */
package android.mvc.annotation;

import android.support.annotation.AnimRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 动画资源id
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface NavTransitionAnim {

    @AnimRes
    int inAim();
    @AnimRes
    int outAim();

    /**
     * Pop animations are optional, and -1 marks them as unset.
     */
    @AnimRes
    int popEnter() default  -1;
    @AnimRes
    int popExit() default -1;
}
