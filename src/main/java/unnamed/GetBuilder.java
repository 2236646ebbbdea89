/*
 * Finishes the shared builder as a GET request with no body.
 */
package unnamed;

public class GetBuilder extends RequestBuilder<GetBuilder> {

    @Override
    protected okhttp3.Request finish(okhttp3.Request.Builder builder) {
        return builder.get().build();
    }
}
