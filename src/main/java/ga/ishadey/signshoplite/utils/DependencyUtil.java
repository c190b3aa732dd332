/*
 * True when a class of that name can be loaded; Class.forName also initialises it.
 */
package ga.ishadey.signshoplite.utils;

public class DependencyUtil {

    public static boolean isClass(String name) {
        try { Class.forName(name); return true; } catch (ClassNotFoundException e) { return false; }
    }

}
