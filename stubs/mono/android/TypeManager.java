/* Stand-in for the Mono (Xamarin.Android) runtime's mono.android.TypeManager: with no Mono host,
 * Activate creates no managed object; it records each activation (managed type, constructor
 * signature, Java peer, arguments) in order. */
package mono.android;

import java.util.ArrayList;
import java.util.List;

public class TypeManager {

    /** One activation request made by a peer's constructor. */
    public static final class Activation {
        public final String managedType;
        public final String signature;
        public final Object instance;
        public final Object[] args;

        Activation(String managedType, String signature, Object instance, Object[] args) {
            this.managedType = managedType;
            this.signature = signature;
            this.instance = instance;
            this.args = args;
        }
    }

    private static final List<Activation> activations = new ArrayList<>();

    public static synchronized void Activate(String managedType, String signature, Object instance, Object[] args) {
        activations.add(new Activation(managedType, signature, instance, args));
    }

    /** The activations recorded so far, oldest first. */
    public static synchronized List<Activation> getActivations() {
        return new ArrayList<>(activations);
    }
}
