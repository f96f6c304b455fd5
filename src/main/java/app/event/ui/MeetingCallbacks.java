package app.event.ui;

/**
 * The meeting list screen as its MeetingAdapter sees it (callers cast back to MeetingListFragment).
 */
public interface MeetingCallbacks {
}
