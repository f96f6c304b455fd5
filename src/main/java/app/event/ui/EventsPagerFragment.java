/*
 * Hosts a toolbar and a tab strip over a ViewPager whose pages are MainFragments held by
 * EventsPagerAdapter; it is built here with one events page and one title. The NavigationHost is
 * passed to the pages when the host attaches and on resume, and cleared from them on destroy. When
 * a page is selected, or when setTabEnabled is called from outside, the current page's
 * setTabEnabled is called. On selection, the tab titles are also recolored so that only the
 * selected one is white.
 */
package app.event.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.braletia.open.MainFragment;
import app.braletia.open.NavigationHost;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.tabManagement.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class EventsPagerFragment extends MainFragment implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public EventsPagerAdapter pagerAdapter;
    public PagerSlidingTabStrip tabStrip;
    public LinearLayout tabLayoutContainer;
    public View rootView;
    public Toolbar toolbar;

    public EventsPagerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As in the list fragments, an earlier root view is detached from its old parent before it
        // is replaced.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        // Inflate the layout for this fragment
        try {
            rootView = inflater.inflate(R.layout.fragment_events, container, false);
        } catch (InflateException e) {
            // A failed inflation reuses the earlier view; only a failure with no earlier view is
            // thrown.
            if (rootView == null)
                throw e;
        }

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // Menu clicks go to ToolbarMenuClickListener, which resolves the host and handles the
        // settings item.
        toolbar.setOnMenuItemClickListener(new ToolbarMenuClickListener(this));
        toolbar.inflateMenu(R.menu.menu_search_others);

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_access);

        pagerAdapter = new EventsPagerAdapter(getChildFragmentManager());
        List<MainFragment> fragmentList = new ArrayList<>();
        EventListFragment eventsFragment = new EventListFragment();
        // this.host may still be null at this point; onResume and onHostAttached pass it on later.
        eventsFragment.setHost(this.host);

        new MeetingListFragment();

        fragmentList.add(eventsFragment);

        // getPageTitle indexes this array with the same position as the fragments list, so both
        // must stay the same length and order; here it is one title for one page.
        pagerAdapter.titles = new String[] {
                getResources().getString(R.string.events).toUpperCase()
        };

        pagerAdapter.fragments = fragmentList;
        pagerAdapter.notifyDataSetChanged();

        // Keeps up to four pages on each side of the current one alive; with a single page there
        // is nothing else to keep.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);

        tabLayoutContainer = (LinearLayout) tabStrip.getChildAt(0);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(this);
        // The strip's first child is taken as the row of tab views, and each tab is cast to
        // TextView; tab 0 is colored white because page 0 is shown first.
        TextView tText = (TextView) tabLayoutContainer.getChildAt(0);
        tText.setTextColor(Color.WHITE);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Every page loses its host reference once this fragment is destroyed.
        super.onDestroy();
        if (pagerAdapter != null) {
            List<MainFragment> fragments = pagerAdapter.fragments;
            if (fragments != null) {
                for (MainFragment fragment : fragments) {
                    fragment.setHost(null);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerAdapter != null
                && host != null) {
            List<MainFragment> fragments = pagerAdapter.fragments;
            // hand the host on only when no page has one yet
            boolean shouldSyncHost = true;

            if (fragments != null) {
                for (MainFragment fragment : fragments) {
                    if (fragment.host != null) {
                        shouldSyncHost = false;
                        break;
                    }
                }
            }

            if (shouldSyncHost) {
                NavigationHost host = this.host;
                fragments = pagerAdapter.fragments;
                if (fragments != null) {
                    for (MainFragment fragment : fragments) {
                        fragment.setHost(host);
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "EventsFragment -> OnPageSelected");

        // For the events page, setTabEnabled(true) sends a server refresh.
        MainFragment fragment = (MainFragment) pagerAdapter.getItem(i);
        fragment.setTabEnabled(true);

        // The selected tab is white and the rest use the translucent color; for example, with i =
        // 1 of three tabs, tab 1 is white and tabs 0 and 2 are translucent.
        for (int j = 0; j < tabLayoutContainer.getChildCount(); j++) {
            TextView tempText = (TextView) tabLayoutContainer.getChildAt(j);
            if (j == i) {
                tempText.setTextColor(Color.WHITE);
            } else {
                tempText.setTextColor(getResources().getColor(R.color.white_transparent));
            }
        }
    }

    @Override
    public void onHostAttached(NavigationHost host) {
        // Calls made before the adapter exists or while the fragment is not added are dropped;
        // onResume passes the host on later in that case.
        if (pagerAdapter != null && isAdded()) {
            List<MainFragment> fragments = pagerAdapter.fragments;
            if (fragments != null) {
                for (MainFragment fragment : fragments) {
                    fragment.setHost(host);
                }
            }
        }
    }

    @Override
    public void setTabEnabled(boolean enabled) {
        Log.e("++++++++++++++", "EventsFragment -> updateData");
        if (isAdded()) {
            // Only the page currently shown is told, not every page.
            MainFragment fragment = (MainFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
            fragment.setTabEnabled(enabled);
        }
    }

    /**
     * The titles and fragments lists are public and filled by onCreateView; getCount follows the
     * fragments list alone.
     */
    public final class EventsPagerAdapter extends FragmentPagerAdapter {

        public String[] titles;
        public List<MainFragment> fragments = new ArrayList<>();

        public EventsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as gone on each
            // notifyDataSetChanged and instantiate them again.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter uses this id to find an existing fragment, so a position reuses
            // whatever fragment was made for that same position before.
            return position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }
    }

}
