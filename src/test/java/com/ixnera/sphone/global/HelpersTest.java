/*
 * Checks under Robolectric the shared helpers: Global's time, Base64, MD5 and token helpers,
 * MyJson round trips, SPDataSet's named preference tables, and SSLSocketFactoryImp's trust. The
 * TLS test runs a loopback server that answers each connection's first byte with that byte plus
 * one; clients send 41 and expect 42. The server's key comes from the key store that the test run
 * uses as its trust store. Clients built on a store holding that certificate must connect, and one
 * built on an empty store must fail the handshake.
 */
package com.ixnera.sphone.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vallavel.util.MyJson;
import com.vallavel.util.SPDataSet;
import com.vallavel.util.SSLSocketFactoryImp;
import com.vallavel.video.manager.VisitorRecordPage;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Global, MyJson, SPDataSet and SSLSocketFactoryImp. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void globalTimeBase64Md5AndToken() throws Exception {
        // getStrTime reads the milliseconds in "/Date(ms)/" as local "yyyy-MM-dd HH:mm:ss"; the
        // form with a zone offset and null both give "".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(0)), Global.getStrTime("/Date(0)/"));
        assertEquals("", Global.getStrTime("/Date(1514764800000+0800)/"));
        assertEquals("", Global.getStrTime(null));

        // Non-ASCII text shows that getBase64 encodes UTF-8 bytes and getFromBase64 decodes them
        // back to the same string.
        String text = "Tür 3 门铃";
        String b64 = Global.getBase64(text);
        assertEquals(Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)), b64);
        assertEquals(text, Global.getFromBase64(b64));
        assertEquals("", Global.getBase64(null));
        assertEquals("", Global.getFromBase64(null));

        // Upper-case hex; the expected value is the standard MD5 test vector for "abc".
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Global.getMd5("abc"));
        assertEquals("", Global.getMd5(null));

        // token = Base64("user:" + MD5(uuid))
        StringBuilder hex = new StringBuilder();
        // Expected MD5 of the uuid, built independently, two upper-case hex digits per byte.
        for (byte b : MessageDigest.getInstance("MD5").digest("uuid-42".getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        String token = Global.getAccessToken("resident", "uuid-42");
        // The token is decoded and compared as plain text rather than re-encoded.
        assertEquals("resident:" + hex, new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8));
    }

    @Test
    public void myJsonRoundTripAndBadJson() {
        VisitorRecordPage record = new VisitorRecordPage();
        record.StateCode = "Success";
        record.ResponseData.SecretCode = "482913";
        // PageDataClass is an inner class, so it is created through the enclosing ResponseData
        // instance.
        VisitorRecordPage.ResponseDataClass.PageDataClass row = record.ResponseData.new PageDataClass();
        row.Title = "Gate";
        row.UnlockCounter = 2;
        record.ResponseData.PageData.add(row);

        String json = MyJson.Serialization(record, VisitorRecordPage.class);
        VisitorRecordPage back = (VisitorRecordPage) MyJson.Deserialization(json, VisitorRecordPage.class);
        assertEquals("Success", back.StateCode);
        assertEquals("482913", back.ResponseData.SecretCode);
        assertEquals("Gate", back.ResponseData.PageData.get(0).Title);
        assertEquals(2, back.ResponseData.PageData.get(0).UnlockCounter);
        // Truncated JSON gives null instead of throwing.
        assertNull(MyJson.Deserialization("{\"StateCode\":", VisitorRecordPage.class));
    }

    @Test
    public void spDataSetKeepsEachTableApart() {
        // Gives the SPDataSet calls below the Robolectric application as Global.mContext.
        Global.mContext = RuntimeEnvironment.getApplication();
        SPDataSet.SaveSPData("Login", "remember", true);
        SPDataSet.SaveSPData("Login", "user", "resident");
        // One table holds boolean, String, int and long values, each read back with its typed
        // reader.
        SPDataSet.SaveSPData("Login", "room", 1203);
        SPDataSet.SaveSPData("Login", "time", 1514764800000L);
        // The same key in another table must not clash with the Login entry.
        SPDataSet.SaveSPData("Sip", "user", "door");
        assertTrue(SPDataSet.ReadSPData_boolean("Login", "remember"));
        assertEquals("resident", SPDataSet.ReadSPData_String("Login", "user"));
        assertEquals(1203, SPDataSet.ReadSPData_Int("Login", "room"));
        assertEquals(1514764800000L, SPDataSet.ReadSPData_Long("Login", "time"));
        // Four Login entries: remember, user, room and time; the Sip entry is not counted.
        assertEquals(4, SPDataSet.ReadAll("Login").size());

        SPDataSet.DelItem("Login", "user");
        // A removed string key reads back as "".
        assertEquals("", SPDataSet.ReadSPData_String("Login", "user"));
        assertEquals(3, SPDataSet.ReadAll("Login").size());
        SPDataSet.Clear("Login");
        assertTrue(SPDataSet.ReadAll("Login").isEmpty());
        // After Clear a missing boolean reads false.
        assertFalse(SPDataSet.ReadSPData_boolean("Login", "remember"));
        // Clearing Login leaves the Sip table untouched.
        assertEquals("door", SPDataSet.ReadSPData_String("Sip", "user"));
    }

    @Test
    public void sslSocketFactoryTrustsOnlyItsStore() throws Exception {
        // the build's stub key store (the test run's trust store) is the server's key
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        // PKCS12 store named by javax.net.ssl.trustStore, loaded as server key material; the
        // password falls back to "changeit" when the property is unset.
        KeyStore serverKeys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            serverKeys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(serverKeys, pass);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        // Port 0 takes any free port, with a backlog of 5, bound to loopback only.
        final SSLServerSocket server = (SSLServerSocket) serverContext.getServerSocketFactory()
                .createServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"));
        // Loops until the server is closed, when accept throws; each connection handles one byte
        // and is then closed.
        Thread echo = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    int b = s.getInputStream().read();
                    s.getOutputStream().write(b + 1);
                    s.getOutputStream().flush();
                } catch (Exception ignored) {
                    // a refused handshake ends that connection only
                }
            }
        });
        echo.start();
        try {
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            // A null stream makes an empty store; only the certificate under the server store's
            // first alias is added as trusted.
            trusted.load(null, null);
            Certificate cert = serverKeys.getCertificate(serverKeys.aliases().nextElement());
            trusted.setCertificateEntry("door-server", cert);

            // an unconnected socket, connected later
            SSLSocket socket = (SSLSocket) new SSLSocketFactoryImp(trusted).createSocket();
            // Connects with a 5 s timeout; the TLS handshake starts in roundTrip.
            socket.connect(new InetSocketAddress("127.0.0.1", server.getLocalPort()), 5000);
            assertEquals(42, roundTrip(socket));
            // TLS layered over a plain socket
            Socket plain = new Socket("127.0.0.1", server.getLocalPort());
            // autoClose is true, so closing the TLS socket also closes the plain one underneath,
            // as the next assert checks.
            SSLSocket layered = (SSLSocket) new SSLSocketFactoryImp(trusted).createSocket(plain, "127.0.0.1", server.getLocalPort(), true);
            assertEquals(42, roundTrip(layered));
            assertTrue(plain.isClosed());

            // a store without the server's certificate refuses it
            KeyStore empty = KeyStore.getInstance("PKCS12");
            empty.load(null, null);
            // Without the server's certificate the handshake must throw SSLException; the socket
            // is closed in the catch.
            SSLSocket refused = (SSLSocket) new SSLSocketFactoryImp(empty).createSocket();
            refused.connect(new InetSocketAddress("127.0.0.1", server.getLocalPort()), 5000);
            try {
                refused.startHandshake();
                fail("handshake with an untrusted server succeeded");
            } catch (SSLException expected) {
                refused.close();
            }
        } finally {
            // Closing the server makes accept throw and ends the echo loop; join waits at most 5
            // s.
            server.close();
            echo.join(5000);
        }
    }

    /**
     * Sends 41 and returns the server's one-byte reply, or -1 if the server closes without
     * writing; always closes the socket.
     */
    private static int roundTrip(SSLSocket socket) throws Exception {
        socket.setSoTimeout(5000);
        // An explicit handshake makes TLS failures surface here rather than on the first write.
        socket.startHandshake();
        socket.getOutputStream().write(41);
        socket.getOutputStream().flush();
        int reply = socket.getInputStream().read();
        socket.close();
        return reply;
    }
}
