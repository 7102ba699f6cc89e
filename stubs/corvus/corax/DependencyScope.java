// Replacement for the corvus.corax container, which no registry serves: only what android.mvc calls.
package corvus.corax;

/**
 * How the container keeps a bean. A Service bean is one instance, created when it is staged.
 */
public enum DependencyScope {

    Service(false);

    /**
     * Set for scopes that bind a class rather than an instance.
     */
    public final boolean classType;

    DependencyScope(boolean classType) {
        this.classType = classType;
    }
}
