package mono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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

    private static final Pattern REGISTER = Pattern.compile("Runtime\\.register \\(\"([^\"]+)\"");

    @Test
    public void eachPeerRegistersItsManagedTypeAndMethodsWhenLoaded() throws Exception {
        List<Path> sources = new ArrayList<>();
        for (String dir : new String[] {"mono", "md51edc4e8fbb394c8cbe0adf618861ff70"}) {
            try (Stream<Path> files = Files.walk(Paths.get("src/main/java", dir))) {
                files.filter(p -> p.toString().endsWith(".java")).forEach(sources::add);
            }
        }
        assertEquals(36, sources.size());
        for (Path source : sources) {
            String text = new String(Files.readAllBytes(source), StandardCharsets.UTF_8);
            String name = Paths.get("src/main/java").relativize(source).toString()
                    .replace(".java", "").replace('/', '.');
            Matcher m = REGISTER.matcher(text);
            assertTrue(name, m.find());

            Class<?> peer = Class.forName(name, true, getClass().getClassLoader());
            Runtime.Registration reg = Runtime.getRegistration(peer);
            assertNotNull(name + " registered", reg);
            assertEquals(name, m.group(1), reg.managedType);
            String methods = (String) peer.getField("__md_methods").get(null);
            assertEquals(name, methods, reg.methods);
            if (text.contains(" native ")) {
                assertTrue(name + ": " + reg.methods, reg.methods.startsWith("n_"));
            }
        }
    }

    @Test
    public void constructingThePeerActivatesItsManagedTypeOnlyForItsOwnClass() {
        int before = TypeManager.getActivations().size();
        OnRefreshListenerImplementor listener = new OnRefreshListenerImplementor();
        List<TypeManager.Activation> acts = TypeManager.getActivations();
        assertEquals(before + 1, acts.size());
        TypeManager.Activation a = acts.get(before);
        assertEquals(Runtime.getRegistration(OnRefreshListenerImplementor.class).managedType, a.managedType);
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
        assertEquals(before + 2, TypeManager.getActivations().size());

        // Forwarding needs the Mono runtime, which is not here.
        try {
            listener.onRefresh(null);
            fail("native handler bound without a Mono runtime");
        } catch (UnsatisfiedLinkError expected) {
        }
    }
}
