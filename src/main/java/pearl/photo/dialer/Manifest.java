/*
 * Declares a single constant holding the full name of the package's C2D_MESSAGE permission.
 */
package pearl.photo.dialer;

public final class Manifest {
    public static final class permission {
        
        public static final String C2D_MESSAGE="pearl.photo.dialer.permission.C2D_MESSAGE";
    }
}
