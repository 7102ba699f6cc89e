// Replacement for the corvus.corax container, which no registry serves: only what android.mvc calls.
package corvus.corax.resolver;

import android.app.Application;

import corvus.corax.Corax;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;

/**
 * Binds the app and lists the classes under packages: on a device they come from the APK, here
 * from the app's class loader, the directories and jars of its class path.
 */
public class AndroidClasspathResolver {

    private final ClassLoader loader;

    public AndroidClasspathResolver(Application application, Corax corax) {
        this.loader = application.getClassLoader();
        corax.getBindingFactory().bind(Application.class, application);
    }

    public List<Class<?>> resolve(String[] packages) {
        List<String> names = new ArrayList<>();
        try {
            for (String pkg : packages) {
                String path = pkg.replace('.', '/');
                for (URL url : Collections.list(loader.getResources(path))) {
                    if ("jar".equals(url.getProtocol())) {
                        Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                        for (JarEntry entry : Collections.list(entries)) {
                            if (entry.getName().startsWith(path + "/") && entry.getName().endsWith(".class")) {
                                names.add(entry.getName());
                            }
                        }
                    } else {
                        list(new File(url.toURI()), path, names);
                    }
                }
            }
            List<Class<?>> classes = new ArrayList<>();
            for (String name : names) {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
            }
            return classes;
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new RuntimeException("Failed resolving classes of " + String.join(", ", packages), e);
        }
    }

    private static void list(File dir, String path, List<String> names) {
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                list(file, path + "/" + file.getName(), names);
            } else if (file.getName().endsWith(".class")) {
                names.add(path + "/" + file.getName());
            }
        }
    }
}
