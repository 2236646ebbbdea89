/*
 * Collects parameters into one OkHttp FormBody.Builder in the order added, repeated names
 * included, and attaches the built form as the POST body when the shared builder finishes.
 */
package unnamed;

import okhttp3.FormBody;

/**
 * Builds a POST whose parameters go as a form body.
 */
public class PostBuilder extends RequestBuilder<PostBuilder> {
    private final FormBody.Builder params = new FormBody.Builder();

    public PostBuilder addParam(String name, String value) {
        params.add(name, value);
        return this;
    }

    @Override
    protected okhttp3.Request finish(okhttp3.Request.Builder builder) {
        return builder.post(params.build()).build();
    }
}
