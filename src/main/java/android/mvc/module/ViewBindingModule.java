/*
 * Uses reflection to fill WireView-annotated fields with views found by id, and to clear those
 * fields again. process takes its views from a controller's content, or from a content object
 * itself. It then checks each found view against the field's type before assigning it. unbind sets
 * the annotated fields back to null.
 */
package android.mvc.module;

import android.mvc.annotation.WireView;
import android.mvc.controller.BaseController;
import android.mvc.views.ActivityContent;
import android.mvc.views.FragmentContent;
import android.mvc.views.ViewContent;
import android.util.Log;
import android.view.View;

import corvus.corax.util.ReflectUtils;

import java.lang.reflect.Field;
import java.util.List;

public class ViewBindingModule {

    private final static String TAG = ViewBindingModule.class.getName();
    public static boolean Enabled = false;

    public static void process(Object obj) {
        // For a controller, views come from its content, but they are assigned into the
        // controller's own fields.
        if (obj instanceof BaseController) {
            ViewContent content = ((BaseController) obj).getContent();
            process(content, obj);
        } else if (obj instanceof ViewContent) {
            // A content object is both the source of the views and the holder of the fields.
            process(((ViewContent) obj), obj);
        }
    }


    public static void unbind(Object obj) {
        List<Field> fields = ReflectUtils.getFieldsWithAnnotation(WireView.class, obj.getClass());
        for (int j = 0; j < fields.size(); j++) {
            Field field = fields.get(j);
            field.setAccessible(true);
            try {
                field.set(obj, null);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "Failed unbind on: " + obj.getClass().getName() + "!", e);
            }
        }
    }

    private static void process(ViewContent content, Object obj) {
        List<Field> fields = ReflectUtils.getFieldsWithAnnotation(WireView.class, obj.getClass());
        for (int j = 0; j < fields.size(); j++) {
            Field field = fields.get(j);
            field.setAccessible(true);
            WireView anno = field.getAnnotation(WireView.class);
            View view = null;

            // Content that is neither activity nor fragment leaves view null, so the check below
            // throws.
            if (content instanceof ActivityContent) {
                view = ((ActivityContent) content).findViewById(anno.value());
            } else if (content instanceof FragmentContent) {
                view = ((FragmentContent) content).getView().findViewById(anno.value());
                // fall back to the hosting activity's views
                if (view == null) {
                    view = ((FragmentContent) content).getActivity().findViewById(anno.value());
                }
            }

            // A missing view fails fast instead of leaving the field null.
            if (view == null)
                throw new NullPointerException("Could not find view with id[" + anno.value() + "] for "
                        + obj.getClass().getName() + "." + field.getName());

            // Checking the type first makes a mismatch report the field's name.
            if (!field.getType().isInstance(view))
                throw new ClassCastException("View of type [field=" + field.getName() + " " + field.getType().getName()
                        + "] != " + view.getClass().getName());

            try {
                field.set(obj, view);
            } catch (IllegalAccessException e) {
                // Access failures are only logged, and the remaining fields are still bound.
                Log.e(TAG, "Failed processing: " + content.getClass().getName() + "!", e);
            }
        }
    }
}
