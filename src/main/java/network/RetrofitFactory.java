package network;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.UrlUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * Builds the Retrofit instances (JSON through Gson) and holds a few small helpers the callers
 * share.
 */
public final class RetrofitFactory {

    private RetrofitFactory() {
    }

    /**
     * Runs the callbacks on the main thread, as Retrofit does by itself on Android. Off Android
     * (the JVM host) Retrofit would run them on OkHttp's threads, where the screens can't be
     * touched.
     */
    public static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    /**
     * Builds a Retrofit with the Gson converter. Whatever base URL the builder holds, the request
     * goes to the one server address of UrlUtils.serverUrl().
     */
    public static Retrofit build(Retrofit.Builder builder) {
        return builder.baseUrl(UrlUtils.serverUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }

    /**
     * Inflates a layout with the inflater of the parent's context.
     */
    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    /**
     * Whether the throwable's message contains the text. A missing message contains nothing.
     */
    public static boolean messageContains(Throwable t, String text) {
        return UrlUtils.messageContains(t, text);
    }

    /**
     * Whether the throwable's message contains the text, ignoring case. A missing message contains
     * nothing.
     */
    public static boolean isTimeout(Throwable t, String text) {
        return t != null && t.getMessage() != null && t.getMessage().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    /**
     * A StringBuilder starting with the text.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * The texts joined with nothing between them.
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
