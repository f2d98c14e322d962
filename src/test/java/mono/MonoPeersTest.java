/*
 * Checks the Java peer classes that hand calls to managed Mono code against Runtime and
 * TypeManager, which record what the peers give them. One test loads every top-level class under
 * two package folders and requires each class with a public __md_methods field to have registered
 * exactly that value; the other builds peers and reads back the activations TypeManager recorded,
 * down to a native call failing without a Mono runtime.
 */
package mono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import md51edc4e8fbb394c8cbe0adf618861ff70.MyLoading;
import mono.android.Runtime;
import mono.android.TypeManager;
import mono.com.scwang.smartrefresh.layout.listener.OnRefreshListenerImplementor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Java peers of the Mono host: what they hand the runtime when loaded and when built. */
@RunWith(RobolectricTestRunner.class)
public class MonoPeersTest {

    @Test
    public void eachPeerRegistersItsOwnMethodsWhenLoaded() throws Exception {
        // Runtime.class sits at mono/android/Runtime.class under the classes root, so three
        // getParent steps climb from the file to that root.
        Path classes = Paths.get(getClass().getClassLoader().getResource("mono/android/Runtime.class").toURI())
                .getParent().getParent().getParent();
        List<String> names = new ArrayList<>();
        for (String dir : new String[] {"mono", "md51edc4e8fbb394c8cbe0adf618861ff70"}) {
            try (Stream<Path> files = Files.walk(classes.resolve(dir))) {
                // Names containing '$' are nested or anonymous classes and are left out; the rest
                // become class names by dropping ".class" and turning '/' into '.'.
                files.map(p -> classes.relativize(p).toString()).filter(n -> n.endsWith(".class") && !n.contains("$"))
                        .forEach(n -> names.add(n.replace(".class", "").replace('/', '.')));
            }
        }
        int peers = 0;
        for (String name : names) {
            // initialize set to true runs the static initializer, which is where a peer registers
            // itself, so the registration below exists only after this load.
            Class<?> peer = Class.forName(name, true, getClass().getClassLoader());
            Field methods;
            try {
                // Classes without a public __md_methods field are not peers and are skipped.
                methods = peer.getField("__md_methods");
            } catch (NoSuchFieldException runtimeStandIn) {
                continue;
            }
            Runtime.Registration reg = Runtime.getRegistration(peer);
            assertNotNull(name + " registered", reg);
            assertEquals(name, methods.get(null), reg.methods);
            peers++;
        }
        // The count pins the number of peers, so adding or dropping one fails the test.
        assertEquals(36, peers);
    }

    @Test
    public void constructingThePeerActivatesItsManagedTypeOnlyForItsOwnClass() {
        // Activations accumulate across the whole run, so the checks index from the size taken
        // before this test builds anything.
        int before = TypeManager.getActivations().size();
        OnRefreshListenerImplementor listener = new OnRefreshListenerImplementor();
        List<TypeManager.Activation> acts = TypeManager.getActivations();
        assertEquals(before + 1, acts.size());
        TypeManager.Activation a = acts.get(before);
        assertEquals(Runtime.getRegistration(OnRefreshListenerImplementor.class).managedType, a.managedType);
        // The no-argument constructor records an empty signature and no arguments.
        assertEquals("", a.signature);
        assertSame(listener, a.instance);

        Context context = RuntimeEnvironment.getApplication();
        MyLoading loading = new MyLoading(context);
        a = TypeManager.getActivations().get(before + 1);
        assertEquals("Shared.MyLoading, Shared.Droid", a.managedType);
        assertEquals("Android.Content.Context, Mono.Android", a.signature);
        assertSame(loading, a.instance);
        assertSame(context, a.args[0]);

        // A subclass leaves activation to its own managed type.
        new OnRefreshListenerImplementor() { };
        // Still before plus two: the anonymous subclass added no activation of its own.
        assertEquals(before + 2, TypeManager.getActivations().size());

        // Forwarding needs the Mono runtime, which is not here.
        try {
            listener.onRefresh(null);
            fail("native handler bound without a Mono runtime");
        } catch (UnsatisfiedLinkError expected) {
        }
    }
}
