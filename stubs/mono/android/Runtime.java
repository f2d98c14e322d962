/* Stand-in for the Mono (Xamarin.Android) runtime's mono.android.Runtime: there is no Mono host here,
 * so register only records which managed type each Java peer class names and the native method
 * list it hands over; nothing binds the peers' native n_* methods (calling one throws
 * UnsatisfiedLinkError). */
package mono.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class Runtime {

    /** One peer class's registration. */
    public static final class Registration {
        public final String managedType;
        public final Class<?> javaType;
        public final String methods;

        Registration(String managedType, Class<?> javaType, String methods) {
            this.managedType = managedType;
            this.javaType = javaType;
            this.methods = methods;
        }
    }

    private static final Map<Class<?>, Registration> registrations = new LinkedHashMap<>();

    /** Called from each peer's static initializer. */
    public static synchronized void register(String managedType, Class<?> javaType, String methods) {
        registrations.put(javaType, new Registration(managedType, javaType, methods));
    }

    /** What the given peer class registered, or null if it has not been initialized. */
    public static synchronized Registration getRegistration(Class<?> javaType) {
        return registrations.get(javaType);
    }
}
