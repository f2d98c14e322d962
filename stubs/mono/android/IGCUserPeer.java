/* Stand-in for the Mono (Xamarin.Android) runtime's mono.android.IGCUserPeer: the marker every Java
 * peer implements so the runtime's garbage collector bridge can keep Java objects it references. */
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
