/*
 * Pairs the RequestBuilder, whose id stays readable through getBuilder, with the OkHttp Call made
 * from it; the call is not started here.
 */
package unnamed;

import okhttp3.Call;

/**
 * A built request: its builder and the OkHttp call made from it.
 */
public class Request {
    private final RequestBuilder<?> builder;
    private final Call call;

    Request(RequestBuilder<?> builder, Call call) {
        this.builder = builder;
        this.call = call;
    }

    public RequestBuilder<?> getBuilder() {
        return builder;
    }

    public Call getCall() {
        return call;
    }
}
