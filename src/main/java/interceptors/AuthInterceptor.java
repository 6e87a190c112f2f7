/*
 * Sits first in both OkHttp chains, passes every request on unchanged and returns whatever
 * response the rest of the chain gives.
 */
package interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The first interceptor of both clients; the auth headers are added by RequestRepository.
 */
public final class AuthInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
