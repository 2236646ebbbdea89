/*
 * Wraps one OkHttpClient behind a lazily created process-wide instance and runs requests
 * asynchronously, turning each OkHttp result into ResponseCallback calls. enqueue checks for
 * cancellation, lets the callback validate and parse the response, and always closes the body.
 * notifySuccess and notifyFailure hand the callback calls to ThreadPoster, each followed by
 * onAfter with the same request id.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpManager {
    /**
     * volatile so the double-checked creation in getOrCreate publishes a fully built instance.
     */
    private static volatile HttpManager instance;
    private OkHttpClient okHttpClient;
    private ThreadPoster delivery;

    /**
     * A null client is replaced by a default OkHttpClient.
     */
    public HttpManager(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            this.okHttpClient = new OkHttpClient();
        } else {
            this.okHttpClient = okHttpClient;
        }
        this.delivery = ThreadPoster.getInstance();

    }

    public static GetBuilder newGetBuilder() {
        return new GetBuilder();
    }

    public static HttpManager getInstance() {
        return getOrCreate(null);
    }

    /**
     * The client argument is used only by the call that creates the instance; later calls return
     * the existing instance and ignore it.
     */
    public static HttpManager getOrCreate(OkHttpClient okHttpClient) {

        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager(okHttpClient);
                }
            }
        }

        return instance;
    }

    public static PostBuilder newPostBuilder() {
        return new PostBuilder();
    }

    public void enqueue(Request request, final ResponseCallback callback) {
        // A null callback is swapped for EMPTY, so the code below never needs a null check.
        final ResponseCallback cb = (callback == null ? ResponseCallback.EMPTY : callback);
        // The builder's id is read once and passed to every callback so the caller can match
        // results to requests.
        final int id = request.getBuilder().getId();
        request.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(call, e, cb, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A cancelled call is reported as a failure rather than parsed.
                    if (call.isCanceled()) {
                        notifyFailure(call, new IOException("Canceled!"), cb, id);
                        return;
                    }
                    // The callback decides whether the response is acceptable; a rejection becomes
                    // a failure carrying the HTTP status code.
                    if (!cb.validateResponse(response, id)) {
                        notifyFailure(call, new IOException("request failed , reponse's code is : " + response.code()), cb, id);
                        return;
                    }
                    Object o = cb.parseNetworkResponse(response, id);
                    notifySuccess(o, cb, id);
                } catch (Exception e) {
                    notifyFailure(call, e, cb, id);
                } finally {
                    // The body is closed whether parsing succeeded or failed.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    public Executor getExecutor() {
        return delivery.getExecutor();
    }

    public OkHttpClient getClient() {
        return okHttpClient;
    }


    /**
     * onError and onAfter run inside one posted runnable, so onAfter always follows onError for
     * the same id.
     */
    public void notifyFailure(final Call call, final Exception e, final ResponseCallback callback, final int id) {
        if (callback == null) return;
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    /**
     * onResponse and onAfter run in one posted runnable, keeping their order.
     */
    public void notifySuccess(final Object object, final ResponseCallback callback, final int id) {
        if (callback == null) return;
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
                callback.onAfter(id);
            }
        });
    }

}
