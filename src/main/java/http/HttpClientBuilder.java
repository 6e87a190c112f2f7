/*
 * Collects the settings that HttpClient reads, and both timeouts default to 10 seconds.
 */
package http;

import java.util.ArrayList;

/**
 * The settings of an HTTP client: its interceptors and its timeouts in milliseconds.
 */
public final class HttpClientBuilder {
    public final ArrayList interceptors = new ArrayList();
    public int readTimeout = 10000;
    public int writeTimeout = 10000;
}
