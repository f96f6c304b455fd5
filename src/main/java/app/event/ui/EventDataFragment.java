/*
 * Shows one event's read-only details: its place name, a list of area groups and a list of dates.
 * onCreateView reads the event from the fragment arguments and builds both recyclers with empty
 * adapters. It then fills the areas adapter with the event's own groups followed by groups made
 * from its integrations. The dates adapter gets the date records that match the event's date type.
 * The tab and host callbacks from MainFragment are empty here, so the content is set up only when
 * the view is created.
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

import app.adapters.AreaGroupAdapter;
import app.adapters.DateAdapter;
import app.braletia.open.MainFragment;
import app.braletia.open.NavigationHost;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.AreaGroupJson;
import br.com.taldator.braletia.accessManagement.entity.IntegrationAreaJson;
import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.eventManagement.entity.EventJson;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import java.util.ArrayList;

public class EventDataFragment extends MainFragment {

    public View rootView;
    public EventJson event;
    public TextView placeNameView;
    public RecyclerView areasRecycler, datesRecycler;
    public AreaGroupAdapter areasAdapter;
    public DateAdapter datesAdapter;

    @Override
    public void setTabEnabled(boolean enabled) { }

    @Override
    public void onHostAttached(NavigationHost navigationHost) { }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attach context in the inherited field, because onCreateView later builds the
        // dates adapter from it.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view kept from an earlier call must first be removed from its old parent, since a view
        // can have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            rootView = inflater.inflate(R.layout.fragment_event_data, container, false);
        } catch (InflateException e) {
            // If inflation fails but a view exists from an earlier call, that view is reused; on a
            // first call the exception is rethrown.
            if (rootView == null) {
                throw e;
            }
        }

        // getArguments() is dereferenced here, so the fragment must be created with arguments. The
        // event is used below without a check, so those arguments must also carry
        // EVENT_JSON_EXTRA.
        if (getArguments().getSerializable("EVENT_JSON_EXTRA") != null) {
            event = (EventJson) getArguments().getSerializable("EVENT_JSON_EXTRA");
        }

        placeNameView = rootView.findViewById(R.id.tv_place_name);

        areasRecycler = rootView.findViewById(R.id.rv_areas);
        areasRecycler.setHasFixedSize(true);
        LinearLayoutManager areaLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        areasRecycler.setLayoutManager(areaLayoutManager);
        areasAdapter = new AreaGroupAdapter();
        areasAdapter.areas = null;
        areasAdapter.notifyDataSetChanged();
        areasRecycler.setAdapter(areasAdapter);

        datesRecycler = rootView.findViewById(R.id.rv_dates);
        datesRecycler.setHasFixedSize(true);
        LinearLayoutManager dateLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        datesRecycler.setLayoutManager(dateLayoutManager);
        datesAdapter = new DateAdapter(context);
        datesAdapter.items = null;
        datesAdapter.notifyDataSetChanged();
        datesRecycler.setAdapter(datesAdapter);

        placeNameView.setText(event.getPlaceName());

        // The area list puts the event's own groups first, then one entry per integration. For
        // example, 2 groups and 1 integration give 3 rows, and the last row carries the
        // integration's id.
        ArrayList<AreaGroupJson> areas = new ArrayList<>();
        areas.addAll(event.getAreasGroups());
        ArrayList<AreaGroupJson> integratedAreas = new ArrayList<>();
        if (event.getIntegrations() != null) {
            for (IntegrationAreaJson iArea : event.getIntegrations()) {
                AreaGroupJson agj = new AreaGroupJson();
                // Only integration type 0 gets a name: the area name, a space, then a localized
                // suffix. Other types keep only the id.
                if (iArea.getIntegrationType() == 0) {
                    agj.setName(iArea.getAreaName() + " " + getResources().getString(R.string.area_robin));
                }
                agj.setId(iArea.getId());
                integratedAreas.add(agj);
            }
            areas.addAll(integratedAreas);
        }
        areasAdapter.areas = areas;
        areasAdapter.notifyDataSetChanged();

        // The event's numeric date type chooses which of its date lists is shown and tells the
        // adapter how to render it. A type that matches none of the four branches leaves the
        // adapter's items unset.
        InviteDateType inviteDateType = InviteDateType.getInviteDateType(event.getDateType());
        if (inviteDateType == InviteDateType.MULTIPLEDAYS){
            // The records are copied into an Object list because the adapter holds a single list
            // for all the record types.
            ArrayList<Object> dates = new ArrayList<>();
            for (ExtendedDateJson info : event.getExtendedDateJson()) { dates.add(info); }

            datesAdapter.dateType = InviteDateType.MULTIPLEDAYS;
            datesAdapter.items = dates;
            datesAdapter.notifyDataSetChanged();
        } else  if (inviteDateType == InviteDateType.WEEKLY){
            ArrayList<Object> dates = new ArrayList<>();
            for (WeeDayInfoJson info : event.getWeeklyJson()) { dates.add(info); }

            datesAdapter.dateType = InviteDateType.WEEKLY;
            datesAdapter.items = dates;
            datesAdapter.notifyDataSetChanged();
        } else if (inviteDateType == InviteDateType.MONTHLY){
            ArrayList<Object> dates = new ArrayList<>();
            for (DayOfMonthInfoJson info : event.getMonthlyJson()) { dates.add(info); }

            datesAdapter.dateType = InviteDateType.MONTHLY;
            datesAdapter.items = dates;
            datesAdapter.notifyDataSetChanged();
        } else if (inviteDateType == InviteDateType.EXTENDED_PERIOD){
            ArrayList<Object> dates = new ArrayList<>();
            for (ExtendedDateJson info : event.getExtendedDateJson()) { dates.add(info); }
            dates.addAll(dates);

            datesAdapter.dateType = InviteDateType.EXTENDED_PERIOD;
            datesAdapter.items = dates;
            datesAdapter.notifyDataSetChanged();
        }

        return rootView;
    }
}
