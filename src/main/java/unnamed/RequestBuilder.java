/*
 * Self-typed builder: url and id return B, so a chain such as new PostBuilder().url(u).addParam(k,
 * v).build() keeps the subclass type. build hands an OkHttp builder with the URL already set to
 * finish, which adds method and body, then wraps the resulting call; id stays 0 unless set.
 */
package unnamed;

/**
 * What GET and POST builders share: the URL and the id handed back to the callback.
 */
public abstract class RequestBuilder<B extends RequestBuilder<B>> {
    private String url;
    private int id;

    @SuppressWarnings("unchecked")
    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B id(int id) {
        this.id = id;
        return (B) this;
    }

    public int getId() {
        return id;
    }

    public Request build() {
        okhttp3.Request request = finish(new okhttp3.Request.Builder().url(url));
        return new Request(this, HttpManager.getInstance().getClient().newCall(request));
    }

    protected abstract okhttp3.Request finish(okhttp3.Request.Builder builder);
}
