/*
 * Tests the HttpManager singleton against a local MockWebServer. Each request is enqueued with a
 * ResponseCallback subclass that records, as one string, which callbacks the manager made and in
 * what order. The run helper spins the main looper until onAfter has fired, so every assertion
 * sees the full sequence: parse, then onResponse or onError, then onAfter.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * Builds its log in call order. The after flag is what run waits on, so onAfter must be the
     * last callback for the log to be complete.
     */
    static class Recorder extends ResponseCallback<String> {
        String log = "";
        boolean after;

        @Override
        public String parseNetworkResponse(Response response, int id) throws IOException {
            return response.body().string();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            log += "error " + e.getMessage();
        }

        @Override
        public void onResponse(String body, int id) {
            // The trailing flag records whether delivery happened on the main thread.
            log += body + " " + id + " " + (Looper.myLooper() == Looper.getMainLooper());
        }

        @Override
        public void onAfter(int id) {
            log += " after";
            after = true;
        }
    }

    private String url() {
        return server.url("/").toString();
    }

    private String run(Request request, Recorder recorder) throws InterruptedException {
        HttpManager.getInstance().enqueue(request, recorder);
        // Fails with a timeout assertion after about five seconds if onAfter never comes.
        MainLooper.until(() -> recorder.after);
        return recorder.log;
    }

    @Test
    public void getDeliversBodyAndIdOnMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        // The expected log is the body, the id set on the builder, true for main-thread delivery,
        // then after.
        assertEquals("hello 7 true after", run(HttpManager.newGetBuilder().url(url()).id(7).build(), new Recorder()));
    }

    @Test
    public void postSendsItsParams() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        run(HttpManager.newPostBuilder().addParam("a", "1").url(url()).build(), new Recorder());
        // The params added on the post builder arrive as the request body, here a=1.
        assertEquals("a=1", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void failuresReachOnError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        // A 500 status goes to onError with a message carrying the code, and onAfter still runs
        // afterwards.
        assertEquals("error request failed , reponse's code is : 500 after",
                run(HttpManager.newGetBuilder().url(url()).build(), new Recorder()));

        server.enqueue(new MockResponse().setBody("x"));
        // An exception thrown while parsing a successful response is routed to onError with its
        // own message.
        Recorder throwing = new Recorder() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws IOException {
                throw new IOException("unreadable");
            }
        };
        assertEquals("error unreadable after", run(HttpManager.newGetBuilder().url(url()).build(), throwing));
    }

    @Test
    public void nullCallbackIsTolerated() throws Exception {
        server.enqueue(new MockResponse());
        // A null callback must not stop the request from being sent.
        HttpManager.getInstance().enqueue(HttpManager.newGetBuilder().url(url()).build(), null);
        // Waits, up to about five seconds, while the main looper has nothing queued. It then runs
        // whatever arrived, so work posted for the null callback executes before the request count
        // is checked.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.getRequestCount());
    }
}
