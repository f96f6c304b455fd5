/*
 * Shows a swipe-refreshable list that mixes place and meeting entries, filled when the view is
 * created with ten sample items built in place rather than loaded data. MeetingRefreshListener
 * reads and flips showingDemoData to switch the screen between that sample set and an empty state.
 * setTabEnabled and onHostAttached do nothing, so selecting this page loads nothing.
 */
package app.event.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.MeetingAdapter;
import app.core.CounterState;
import app.braletia.open.MainFragment;
import app.braletia.open.NavigationHost;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.eventManagement.entity.MeetingJson;

import java.util.ArrayList;

public class MeetingListFragment extends MainFragment implements MeetingCallbacks {

	public View rootView;
	public RecyclerView meetingsList;
	public SwipeRefreshLayout refreshLayout;
	public TextView emptyText;
	public MeetingAdapter meetingAdapter;

	/**
	 * Read and flipped by MeetingRefreshListener; it is false while the sample list from
	 * onCreateView is shown.
	 */
	public boolean showingDemoData = false;

    public MeetingListFragment() {
    }
    
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// inflate the view using the inflater and put our element references
		if (rootView != null) {
			// An earlier view is detached from its old parent before being replaced, as in the
			// events list.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		try {
			rootView = inflater.inflate(R.layout.fragment_meeting_list, container, false);
		} catch (InflateException e) {
			// Only a failed first inflation is thrown; later failures fall back to the earlier
			// view.
			if (rootView == null)
				throw e;
		}

		setHasOptionsMenu(true);

		emptyText = (TextView) rootView.findViewById(R.id.tv_no_results);

		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_meetings);
		refreshLayout.setOnRefreshListener(new MeetingRefreshListener(this));

		meetingsList = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		meetingsList.setHasFixedSize(true);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

		meetingsList.setLayoutManager(linearLayoutManager);
		meetingAdapter = new MeetingAdapter(this);
		// sample items: places at 0, 4 and 7, meetings elsewhere
		ArrayList<Object> dataTEst = new ArrayList<>();
        // Indices 0, 4 and 7 give three PlaceJson items, such as "Local 4", and the other seven
        // are MeetingJson; the list is typed Object so the adapter gets both kinds.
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
        meetingAdapter.items = dataTEst;
        meetingAdapter.notifyDataSetChanged();
		meetingsList.setAdapter(meetingAdapter);

		return rootView;
	}

	@Override
	public void onDestroy() {
		// Clears the adapter's listener field before the fragment is destroyed.
		MeetingAdapter adapter = meetingAdapter;
		if (adapter != null)
			adapter.listener = null;
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onHostAttached(NavigationHost host) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// The result of areEqual is not used, so resuming changes nothing on screen.
		CounterState.getInstance().areEqual();
	}

	@Override
	public void setTabEnabled(boolean enabled) {
	}
}
