/*
 * Tests the server-to-server bid request of S2SNetController against a MockWebServer. setUp points
 * the host3 entry of AdConfigCenter at the mock server, so every later request goes there.
 * requestS2S posts a JSON body and reports through an ICommonRequestListener, either onSuccess
 * with the parsed response or onFail with a message. Results arrive asynchronously, so each test
 * polls with MainLooper until a field is set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.polestar.core.adcore.ad.loader.config.AdConfigCenter;
import com.polestar.core.adcore.core.AdSdk;
import com.polestar.core.base.net.ICommonRequestListener;
import com.polestar.core.csjcore.bidding.entry.S2SResultResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class S2SNetControllerTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * Set by onSuccess, and it stays null when a request fails.
     */
    private S2SResultResponse result;
    private String failure;

    private final ICommonRequestListener<S2SResultResponse> listener = new ICommonRequestListener<S2SResultResponse>() {
        @Override
        public void onSuccess(S2SResultResponse response) {
            result = response;
        }

        @Override
        public void onFail(String msg) {
            // String.valueOf keeps a null message from leaving failure null, which the wait loop
            // would read as no answer yet.
            failure = String.valueOf(msg);
        }
    };

    @Before
    public void setUp() {
        AdSdk.init(RuntimeEnvironment.getApplication(), false);
        useHost(server.url("/").toString());
    }

    static void useHost(String host) {
        // Replaces the whole config with a single host and no sources or positions.
        AdConfigCenter.getInstance().load("{\"hosts\":{\"host3\":\"" + host + "\"},\"sources\":[],\"positions\":[]}");
    }

    @Test
    public void postsTokenAndSlotAndHandsOnTheBid() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"adm\":\"ad-markup\",\"price\":\"1200\","
                + "\"winNoticeUrl\":[\"http://w/1\"],\"lossNoticeUrl\":[\"http://l/1\"]}"));
        S2SNetController.getInstance().requestS2S("token-1", "pos-1", "code-1", listener);
        MainLooper.until(() -> result != null);

        assertEquals("ad-markup", result.adm);
        // The price stays the string the server sent.
        assertEquals("1200", result.price);
        assertEquals("http://w/1", result.winNoticeUrl.get(0));
        assertEquals("http://l/1", result.lossNoticeUrl.get(0));
        JSONObject sent = new JSONObject(server.takeRequest().getBody().readUtf8());
        assertEquals("token-1", sent.getString("sdkToken"));
        // The single ad slot is the app identifier, the position id and the code joined with no
        // separator.
        assertEquals(AdSdk.getAppIdentifier() + "pos-1code-1", sent.getJSONArray("adsLots").getString(0));
    }

    @Test
    public void errorStatusOrUnreachableHostFails() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        S2SNetController.getInstance().requestS2S("t", "p", "c", listener);
        MainLooper.until(() -> failure != null);
        // Only one request is made, so a 500 fails without a retry.
        assertEquals(1, server.getRequestCount());

        failure = null;
        // With the server shut down, the next request cannot connect, and that also reaches
        // onFail.
        server.shutdown();
        S2SNetController.getInstance().requestS2S("t", "p", "c", listener);
        MainLooper.until(() -> failure != null);
        // A failure never calls onSuccess.
        assertTrue(result == null);
        assertNotNull(failure);
    }
}
