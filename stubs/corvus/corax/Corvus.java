// Replacement for the corvus.corax container, which no registry serves: only what android.mvc calls.
package corvus.corax;

/**
 * Static access to the container that last called {@link Corax#setupCorvus()}.
 */
public final class Corvus {

    static Corax corax;

    private Corvus() {}

    /**
     * The bean bound to the type, or null where none is.
     */
    public static <T> T fetch(Class<T> type) {
        return corax.getBindingFactory().fetch(type);
    }

    /**
     * Runs the processors over an object that the container did not create.
     */
    public static void process(Object obj) {
        corax.process(obj.getClass(), obj, false);
    }
}
