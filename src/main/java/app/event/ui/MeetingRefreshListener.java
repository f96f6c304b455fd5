/*
 * Handles pulls on the meeting list by switching between two states instead of loading anything.
 * When showingDemoData is false, it empties the adapter, hides the list, shows the empty text and
 * sets the flag; otherwise it rebuilds the same ten sample items as onCreateView, shows the list
 * and clears the flag. As a result, the first pull after creation shows the empty state.
 */
package app.event.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.eventManagement.entity.MeetingJson;

import java.util.ArrayList;

public final class MeetingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MeetingListFragment fragment;

    public MeetingRefreshListener(MeetingListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if(fragment.showingDemoData==false) {
            fragment.meetingAdapter.items = new ArrayList<>();
            fragment.meetingAdapter.notifyDataSetChanged();
            fragment.meetingsList.setVisibility(View.INVISIBLE);
            fragment.emptyText.setVisibility(View.VISIBLE);
            fragment.showingDemoData = true;
        } else {
            // Same layout as at creation: places at indices 0, 4 and 7, meetings at the rest.
            ArrayList<Object> dataTEst = new ArrayList<>();
            for(int i = 0; i < 10; i++) {
                if(i == 0 || i==4 || i==7) {
                    PlaceJson meeting = new PlaceJson();
                    meeting.setName("Local " + i);
                    dataTEst.add(meeting);
                } else {
                    MeetingJson meeting = new MeetingJson();
                    meeting.setDoorName("Reuniao " + i);
                    meeting.setValidityInfo("De qnd até qnd");
                    dataTEst.add(meeting);
                }
            }
            fragment.meetingsList.setVisibility(View.VISIBLE);
            fragment.meetingAdapter.items = dataTEst;
            fragment.meetingAdapter.notifyDataSetChanged();
            fragment.emptyText.setVisibility(View.GONE);
            fragment.showingDemoData = false;
        }
        // No request is made, so the spinner is stopped at once in both branches.
        fragment.refreshLayout.setRefreshing(false);
    }
}
