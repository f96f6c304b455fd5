/*
 * Shows a swipe-refreshable list of events, first from the events stored locally and then, when a
 * refresh is asked for, from a server request. setTabEnabled turns on the spinner and calls
 * loadEvents. loadEvents builds the EventDataHolder on first use, passes its cached events to
 * showEvents through the holder's view, and, if refresh is true, enqueues a request whose
 * EventsCallback gets the holder. showEvents stops the spinner and shows either the list or the
 * empty-state text. On resume, a reload runs only when the shared CounterState reports equal
 * values.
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

import app.adapters.EventAdapter;
import app.core.CounterState;
import app.braletia.open.MainFragment;
import app.braletia.open.NavigationHost;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.eventManagement.entity.EventJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import invites.EventDataHolder;
import invites.EventsCallback;

import network.RetrofitFactory;

import app.util.UrlUtils;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class EventListFragment extends MainFragment implements EventCallbacks {

	/**
	 * Kept across view recreation; onCreateView detaches it from any old parent and falls back to
	 * it if a new inflation fails.
	 */
	public View rootView;
	public RecyclerView eventsList;
	public EventAdapter eventAdapter;
	public SwipeRefreshLayout refreshLayout;
	public TextView emptyText;
	public FloatingActionButton createEventButton;

	/**
	 * Created on the first loadEvents call and reused afterwards; it holds the server API, the
	 * application's realm and this fragment as its view callbacks.
	 */
	public EventDataHolder eventRepository;

	public EventListFragment() {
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
			// A view from an earlier pass may still sit in a parent, and a view can have only one
			// parent, so it is detached first.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		// When inflation fails and an earlier view exists, the exception is swallowed and the old
		// view is rewired; only a failure on the very first inflation is thrown.
		try {
			rootView = inflater.inflate(R.layout.fragment_event_list, container, false);
		} catch (InflateException e) {
			if (rootView == null)
				throw e;
		}

		setHasOptionsMenu(true);

		createEventButton = (FloatingActionButton) rootView.findViewById(R.id.fab_create_event);
		// Hidden from the start; nothing in this class makes it visible again.
		createEventButton.setVisibility(View.INVISIBLE);

		emptyText = (TextView) rootView.findViewById(R.id.tv_no_results);

		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_events);
		refreshLayout.setOnRefreshListener(new ListRefreshListener(this));

		eventsList = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		eventsList.setHasFixedSize(true);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		eventsList.setLayoutManager(linearLayoutManager);
		eventAdapter = new EventAdapter(this);
		// The adapter starts with no items until showEvents gives it a list.
		eventAdapter.items = null;
		eventAdapter.notifyDataSetChanged();
		eventsList.setAdapter(eventAdapter);

		createEventButton.setOnClickListener(new CreateEventClickListener(this));

		return rootView;
	}

	@Override
	public void onDestroy() {
		// Clears the adapter's listener field before the fragment is destroyed.
		EventAdapter adapter = eventAdapter;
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
		// setTabEnabled(false) leads to loadEvents(false, true), which shows the cached events
		// again without sending a server request.
		if (CounterState.getInstance().areEqual()) {
			setTabEnabled(false);
		}
	}

	@Override
	public void setTabEnabled(boolean enabled) {
		// refreshLayout and the activity are used below, so nothing runs unless the fragment is
		// added.
		if (isAdded()) {
			// measure before showing the refresh indicator
			refreshLayout.measure(16777215, 16);
			refreshLayout.setRefreshing(true);
			// enabled becomes the refresh flag, and manual is always true here, so loadEvents
			// skips its own spinner step because the spinner was already turned on above.
			loadEvents(enabled, true);
		}
	}

	public void loadEvents(boolean refresh, boolean manual) {
		if (isAdded()) {
			if (eventRepository == null) {
				Retrofit retrofitServer = RetrofitFactory.build(UrlUtils.baseUrl("https://api.backend.example/"));
				eventRepository = new EventDataHolder(retrofitServer.create(BraletiaServer.class),
						((ApplicationApp) getActivity().getApplication()).realm, this);
			}
			EventDataHolder repository = eventRepository;
			// Taken before the request is sent and handed to EventsCallback along with the manual
			// flag.
			long currentTimeMillis = System.currentTimeMillis();
			// show the cached events first
			ArrayList<EventJson> cachedEvents = repository.eventStore.findAll();
			// The holder's view is cast back to EventListFragment; since the holder is built with
			// this, it is normally this fragment.
			EventCallbacks callbacks = repository.view;
			if (callbacks != null) {
				((EventListFragment) callbacks).showEvents(cachedEvents);
			}
			// The stored user's token and id go to the request, with the id sent as text, for
			// example id 42 becomes "42"; EventsCallback handles the answer.
			if (refresh) {
				if (!manual) {
					// Only a refresh that is not manual turns the spinner on here.
					EventListFragment fragment = (EventListFragment) callbacks;
					if (fragment.isAdded()) {
						fragment.refreshLayout.setRefreshing(true);
					}
				}
				UserJson user = repository.store.loadUser();
				String mobileToken = user.getMobileToken();
				String userId = String.valueOf(user.getId());
				repository.server.get22(mobileToken, userId).enqueue(new EventsCallback(repository, manual, currentTimeMillis));
			}
		}
	}

	public void showEvents(ArrayList<EventJson> data) {
		if (isAdded()) {
			// The spinner is stopped before either branch, so it ends whether the data is empty or
			// not.
			refreshLayout.setRefreshing(false);
		}

		// The host is filled in lazily from the activity, which is cast to NavigationHost.
		if (host == null && isAdded() && getActivity() != null) {
			host = (NavigationHost) getActivity();
		}

		if (data != null && data.size() > 0) {
			// Each event gets its validity text from its date type before the adapter shows it.
			for (EventJson eventJson : data) {
				eventJson.setValidityInfo(InviteDateType.getInviteDateString(eventJson.getDateType()));
			}
			eventsList.setVisibility(View.VISIBLE);
			eventAdapter.items = data;
			eventAdapter.notifyDataSetChanged();
			emptyText.setVisibility(View.GONE);
		} else {
			// A null or empty list gives the adapter a fresh empty list; INVISIBLE hides the list
			// but keeps its space in the layout, and the empty text is shown.
			eventAdapter.items = new ArrayList<EventJson>();
			eventAdapter.notifyDataSetChanged();
			eventsList.setVisibility(View.INVISIBLE);
			emptyText.setVisibility(View.VISIBLE);
		}
	}

}
