/*
 * Builds one OkHttp client from an HttpClientBuilder's interceptors and timeouts.
 */
package http;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClient {
    public final OkHttpClient client;

    public HttpClient(HttpClientBuilder builder) {
        OkHttpClient.Builder okHttp = new OkHttpClient.Builder();
        // Interceptors run in list order, and each element must be an okhttp3.Interceptor or the
        // cast throws. The builder is read only here, so later changes to it do not reach this
        // client.
        for (Object interceptor : builder.interceptors) {
            okHttp.addInterceptor((Interceptor) interceptor);
        }
        okHttp.readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS);
        okHttp.writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS);
        this.client = okHttp.build();
    }
}
