/*
 * A builder collects url and listeners, and request sends an uncached GET through the shared
 * queue, passing the body string to success or the error to fail.
 */
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A GET whose body is handed on as a string.
 */
public class GETNetRequest {
    private final Builder builder;

    private GETNetRequest(Builder builder) {
        this.builder = builder;
    }

    /**
     * The context is not used; any Context, even null, gives a fresh Builder.
     */
    public static Builder requestBuilder(Context context) {
        return new Builder();
    }

    public void request() {
        StringRequest request = new StringRequest(Request.Method.GET, builder.url, builder.success, builder.fail);
        // Caching is turned off for this request as well as in the queue.
        request.setShouldCache(false);
        // Volley delivers success or fail later, on its delivery thread, not within this call.
        BaseNetController.getRequestQueue().add(request);
    }

    public static class Builder {
        private String url;
        private Response.Listener<String> success;
        private Response.ErrorListener fail;

        /**
         * Each setter returns the builder, so calls chain; an unset field stays null.
         */
        public Builder Url(String url) {
            this.url = url;
            return this;
        }

        public Builder Success(Response.Listener<String> success) {
            this.success = success;
            return this;
        }

        public Builder Fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public GETNetRequest build() {
            return new GETNetRequest(this);
        }
    }
}
