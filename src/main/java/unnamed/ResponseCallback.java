/*
 * Base for a request's callback: subclasses parse the raw response in parseNetworkResponse and
 * then get either onResponse with the parsed value or onError, with onAfter as an empty hook.
 * Every method receives the request's id, and EMPTY ignores everything.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses a response on OkHttp's thread; hears the outcome on the main thread.
 */
public abstract class ResponseCallback<T> {

    public static final ResponseCallback<Object> EMPTY = new ResponseCallback<Object>() {
        @Override
        public Object parseNetworkResponse(Response response, int id) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };

    public boolean validateResponse(Response response, int id) {
        // Any status outside 200 to 299 fails validation unless a subclass overrides this.
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public void onAfter(int id) {
    }
}
