/*
 * Collects a base URL, an HTTP client and converter factories, then turns them into a Retrofit
 * instance. applyDefaults must run and client be set before build, since build reads both;
 * factories are added in list order.
 */
package support;

import java.util.ArrayList;

import http.HttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit services. The base URL is a setting: the system property
 * "nelsette.baseUrl", else the backend's own address.
 */
public final class ServiceBuilder {
    public static final String BASE_URL_PROPERTY = "nelsette.baseUrl";
    public static final String DEFAULT_BASE_URL = "https://app-backend.example/";

    public String baseUrl;
    public HttpClient client;
    public final ArrayList converterFactories = new ArrayList();

    // The argument is Kotlin's default-argument mask of the builder call.
    public ServiceBuilder(int mask) {
    }

    public final void applyDefaults() {
        // getProperty returns DEFAULT_BASE_URL whenever the property is unset.
        this.baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public final Retrofit build() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(this.baseUrl).client(this.client.client);
        for (Object factory : this.converterFactories) {
            // Every element must be a Converter.Factory, or this cast throws.
            builder.addConverterFactory((Converter.Factory) factory);
        }
        return builder.build();
    }
}
