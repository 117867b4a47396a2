/*
 * Sends one UserFieldRequest through a real Volley queue to a JDK HTTP server on a free local
 * port. It checks that the field, its value, an app code and the device's Android ID arrive as
 * form parameters, and the key as the Apikey header. Volley delivers responses on the main looper,
 * which under Robolectric must be idled by hand, so the test idles it in a loop until a listener
 * has run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.provider.Settings;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.github.mylibrary.Notification.UI.Dailoge_Option;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class UserFieldRequestTest {
    @Test
    public void sendsTheFieldAndDeviceAsParamsAndTheKeyAsHeader() throws Exception {
        // Index 0 holds the Apikey header and index 1 the raw request body, both written from the
        // server's thread.
        final String[] received = new String[2];
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/user", exchange -> {
            received[0] = exchange.getRequestHeaders().getFirst("Apikey");
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // would throw NoSuchElementException.
            received[1] = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            byte[] reply = "saved".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        Dailoge_Option activity = Robolectric.buildActivity(Dailoge_Option.class).setup().get();
        // The Android ID is fixed first, so the android_id parameter has a known value.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        final String[] response = new String[1];
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/user";
        Volley.newRequestQueue(activity).add(new UserFieldRequest(activity, Request.Method.POST, url,
                text -> response[0] = text, error -> response[0] = "error " + error, "email", "a@b.c", "key1"));
        // At most 500 rounds of 20 ms, about 10 seconds, before giving up.
        for (int i = 0; i < 500 && response[0] == null; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        assertEquals("saved", response[0]);
        assertEquals("key1", received[0]);
        // The body is form-encoded, so the @ in the value arrives as %40.
        for (String param : new String[] {"user_field=email", "field_value=a%40b.c", "app_code=YOUR_APP_CODE", "android_id=a1b2"}) {
            assertTrue(received[1], received[1].contains(param));
        }
    }
}
