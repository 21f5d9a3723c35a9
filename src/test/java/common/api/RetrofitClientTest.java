/*
 * Runs the app's Retrofit client against a LocalApiServer started inside the test JVM. Each test
 * first stores a base URL under PreferenceKeys.serverBaseUrl in the "ime_share_data" preferences,
 * builds a fresh KeyboardApiService from RetrofitClient.getRetrofit(), and drives its suspending
 * methods to completion with runBlocking. The tests expect RetrofitClient to pick up the stored
 * URL, because one test re-points it to a different socket after setUp. They cover paging of the
 * theme list, an envelope with a non-success code arriving as ApiException, and a connection
 * closed without a reply arriving as IOException.
 */
package common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.net.api.KeyboardApiService;
import com.draviria.universal.keyboard.api.domain.ThemeItem;
import config.PreferenceKeys;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import localserver.LocalApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's server calls, through RetrofitClient, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    private LocalApiServer server;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the OS choose any free port, and getBaseUrl then reports the real address,
        // so parallel or repeated runs don't collide on a fixed port.
        server = LocalApiServer.start(0);
        // This must run before any request, since every call builds its service from getRetrofit()
        // at call time.
        pointServerAt(server.getBaseUrl());
    }

    @After
    public void tearDown() {
        // Stops the server so its port and threads don't leak into the next test.
        server.stop();
    }

    private static void pointServerAt(String url) {
        // commit() writes synchronously, unlike apply(), so the URL is already stored when the
        // next request is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("ime_share_data", Context.MODE_PRIVATE)
                .edit().putString(PreferenceKeys.serverBaseUrl, url).commit();
    }

    /** Runs one suspending call of KeyboardApiService to its end. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Function1<Continuation<? super T>, Object> request) throws InterruptedException {
        // Java sees runBlocking's suspend block as a (scope, continuation) function, and the raw
        // cast hands that continuation to the Retrofit method. runBlocking waits for the result
        // and rethrows whatever the call threw, so the exception tests catch ApiException or
        // IOException directly.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> request.invoke((Continuation) c));
    }

    private static KeyboardApiService api() {
        return RetrofitClient.getRetrofit().create(KeyboardApiService.class);
    }

    private static List<ThemeItem> themes(int page, String category) throws InterruptedException {
        ApiResult<com.draviria.universal.keyboard.api.domain.ThemeListData> r =
                call(c -> api().getThemeList(page, category, c));
        // Takes the item list out of the envelope's payload.
        return r.apiData().getData();
    }

    @Test
    public void themeListOfACategoryComesPageByPage() throws Exception {
        ApiResult<com.draviria.universal.keyboard.api.domain.EmoticonCategoryData> cates =
                call(c -> api().getThemeCategories(1, c));
        // The category id comes from the server's own category list, so the test doesn't depend on
        // fixed ids.
        String category = cates.apiData().getData().get(0).getId();

        List<ThemeItem> first = themes(1, category);
        List<ThemeItem> second = themes(2, category);

        // These three pages together mean the category holds PAGE_SIZE + 2 themes, and any page
        // past the end comes back empty rather than failing.
        assertEquals(LocalApiServer.PAGE_SIZE, first.size());
        assertEquals(2, second.size());
        assertEquals(0, themes(3, category).size());
        assertNotEquals(first.get(0).getId(), second.get(0).getId());
        // Covers come back as absolute URLs on the local server. The first argument prints the
        // actual cover if the check fails.
        assertTrue(first.get(0).getCover(), first.get(0).getCover().startsWith(server.getBaseUrl()));
    }

    @Test
    public void envelopeWithAnotherCodeReachesTheCallerAsApiException() throws Exception {
        try {
            // "999" is a category the local server doesn't know, so it answers with code 4004 and
            // that message.
            themes(1, "999");
            fail("expected ApiException");
        } catch (Exception e) {
            // The catch is broad on purpose, so a wrong exception type fails here with its
            // toString instead of escaping the test.
            assertTrue(String.valueOf(e), e instanceof ApiException);
            assertEquals(4004, ((ApiException) e).getCode());
            assertEquals("no such category: 999", e.getMessage());
        }
    }

    @Test
    public void droppedConnectionReachesTheCallerAsIOException() throws Exception {
        // A loopback socket on a free port with a backlog of 1: it accepts the client but never
        // sends an HTTP reply.
        try (ServerSocket dropping = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread t = new Thread(() -> {
                try (Socket s = dropping.accept()) {
                    // Reads a single byte of the request, and try-with-resources then closes the
                    // socket, so the client sees the connection end with no response.
                    s.getInputStream().read();
                } catch (IOException ignored) {
                }
            });
            t.start();
            pointServerAt("http://127.0.0.1:" + dropping.getLocalPort());
            try {
                themes(1, "1");
                fail("expected IOException");
            } catch (Exception e) {
                assertTrue(String.valueOf(e), e instanceof IOException);
            }
            // The timeout keeps a stuck accept from hanging the run. Closing the ServerSocket at
            // the end of the outer try also ends a pending accept.
            t.join(5000);
        }
    }
}
