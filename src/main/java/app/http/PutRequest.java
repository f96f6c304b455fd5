/*
 * Builds an HTTP request that uses the PUT method, passing base URL, URL and request factory to
 * HttpRequest.
 */
package app.http;

import com.google.firebase.crashlytics.internal.network.HttpMethod;

import network.RequestFactory;

public final class PutRequest extends HttpRequest {
    public PutRequest(String baseUrl, String url, RequestFactory requestFactory) {
        super(baseUrl, url, requestFactory, HttpMethod.PUT);
    }
}
