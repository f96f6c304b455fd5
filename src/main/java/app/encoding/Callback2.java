/*
 * Listener that gets a Session on initialization, and a Session with a Response2 when data loads.
 */
package app.encoding;

public interface Callback2<T>  {
    void onInitialized( Session statement );

    void onDataLoaded(Session statement, Response2 response);
}
