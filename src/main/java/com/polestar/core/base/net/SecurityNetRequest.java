/*
 * A builder collects url, method, JSON body and listeners; request sends them uncached through the
 * shared queue and passes the parsed JSON answer to success.
 */
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A request that sends a JSON body and hands on the JSON answer.
 */
public class SecurityNetRequest {
    private final Builder builder;

    private SecurityNetRequest(Builder builder) {
        this.builder = builder;
    }

    /**
     * The context is not used; any Context gives a fresh Builder.
     */
    public static Builder requestBuilder(Context context) {
        return new Builder();
    }

    public void request() {
        // A null json sends no body; the method is POST unless Method changed it.
        JsonObjectRequest request = new JsonObjectRequest(builder.method, builder.url, builder.json, builder.success, builder.fail);
        request.setShouldCache(false);
        BaseNetController.getRequestQueue().add(request);
    }

    public static class Builder {
        private String url;
        private JSONObject json;
        /**
         * Defaults to POST, so Method is needed only for other verbs.
         */
        private int method = Request.Method.POST;
        private Response.Listener<JSONObject> success;
        private Response.ErrorListener fail;

        /**
         * Each setter returns the builder, so calls chain; an unset url or listener stays null.
         */
        public Builder Url(String url) {
            this.url = url;
            return this;
        }

        public Builder Json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder Method(int method) {
            this.method = method;
            return this;
        }

        public Builder Success(Response.Listener<JSONObject> success) {
            this.success = success;
            return this;
        }

        public Builder Fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public SecurityNetRequest build() {
            return new SecurityNetRequest(this);
        }
    }
}
