package app.util;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import retrofit2.Retrofit;

/**
 * Server address and small helpers shared by the screens and their callbacks.
 *
 * Every call site names a placeholder host; none of them is ever used. The one server address
 * comes from the system property "braletia.server.url" (default http://127.0.0.1:8080/).
 */
public final class UrlUtils {

    public static final String SERVER_URL_PROPERTY = "braletia.server.url";

    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080/";

    private UrlUtils() {
    }

    /**
     * The server's base URL, always ending in "/".
     */
    public static String serverUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * A Retrofit builder for the server. The placeholder host the caller names is not used.
     */
    public static Retrofit.Builder baseUrl(String placeholderUrl) {
        return new Retrofit.Builder().baseUrl(serverUrl()).callbackExecutor(network.RetrofitFactory.MAIN_THREAD);
    }

    /**
     * A path on the server, such as a stored photo path. The placeholder host is not used.
     */
    public static String joinUrl(String placeholderUrl, String path) {
        if (path == null) {
            return serverUrl();
        }
        return serverUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * Whether the throwable's message contains the text. A missing message contains nothing.
     */
    public static boolean messageContains(Throwable t, String text) {
        return t != null && t.getMessage() != null && t.getMessage().contains(text);
    }

    /**
     * Sets the text color from a color resource.
     */
    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
