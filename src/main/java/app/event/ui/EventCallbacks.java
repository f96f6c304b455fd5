package app.event.ui;

/**
 * The event list screen as its EventDataHolder sees it (callers cast back to EventListFragment).
 */
public interface EventCallbacks {
}
