/*
 * Hosts a four-page swipe screen with a toolbar and a tab strip, and keeps the page fragments, the
 * tab colors and a lazily built presenter in step with the fragment lifecycle. onCreateView builds
 * or reuses the page fragments, gives them to the nested PagerAdapter and wires the strip. Page
 * changes arrive in onPageSelected, which records the position and calls selectTab to enable that
 * page and recolor the tabs. The navigation host is passed down to every page from onCreateView,
 * onResume, onAttach and onHostAttached, whichever finds it first. onResume and setTabEnabled
 * share the presenter field, and whichever runs first creates it.
 */
package app.listeners;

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

import network.RetrofitFactory;
import app.invite.AccessAreasCallback;
import app.invite.AccessPresenterState;
import app.braletia.open.MainFragment;
import app.braletia.open.NavigationHost;
import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.tabManagement.PagerSlidingTabStrip;
import br.com.taldator.braletia.userManagement.entity.UserJson;
import app.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class AccessFragment extends MainFragment implements ViewPager.OnPageChangeListener, AccessView {
    public PagerSlidingTabStrip tabStrip;
    public PagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Row inside tabStrip with one TextView per tab; selectTab recolors its children by index, so
     * child i has to belong to page i.
     */
    public LinearLayout tabContainer;
    /**
     * Kept across onCreateView calls so that a view still attached to an old parent can be
     * detached and reused, including when a new inflation fails.
     */
    public View rootView;
    /**
     * While true, onResume runs selectTab again for currentPosition. onPageSelected clears it once
     * the selected page fragment reports a nonzero id, which Fragment.getId gives only after the
     * fragment has been placed in a container.
     */
    public boolean updateOnSelect = true;
    /**
     * Last page passed to onPageSelected; it starts at 0, so the first resume enables the first
     * page.
     */
    public int currentPosition = 0;
    /**
     * Created on first use by onResume or setTabEnabled and not replaced after that.
     */
    public AccessPresenterState presenter;
    public Toolbar toolbar;

    public AccessFragment() {
    }

    @Override
    public void onPageSelected(int position) {

        Log.e("#######################", "AccessFragment onPageSelected getId()  " +this.getId());
        Log.e("#######################", "AccessFragment onPageSelected position  " +position);
        Log.e("#######################", "AccessFragment onPageSelected  ((MainFragment)pagerAdapter.getItem(position)).getId() " + ((MainFragment) pagerAdapter.getItem(position)).getId());



        currentPosition = position;
        // Example: once the pager has attached the Doors page, its getId is the pager's container
        // id rather than 0, so later resumes stop forcing selectTab.
        if(((MainFragment) pagerAdapter.getItem(position)).getId() != 0){
            updateOnSelect = false;
        }

        selectTab(position);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Log.e("#######################", "AccessFragment onCreate " + this.getId());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.e("#######################", "AccessFragment onCreateView " + this.getId());

        // Inflate the layout for this fragment

        if(rootView != null){
            // A view can have only one parent, so a view from an earlier call is removed from its
            // old parent before the same fragment returns a view again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        // If inflation fails but an earlier view exists, the error is only logged and the old view
        // is used. On the first call there is nothing to fall back on, so the exception is
        // rethrown.
        try {
            rootView = inflater.inflate(R.layout.fragment_access,container,false);
        }catch (InflateException e){
            Log.e("-----------------------", "e.getMessage() "+e.getMessage());
            if(rootView == null)
                throw e;

        }

        //**********************   TOOLBAR   ********************
        toolbar=(Toolbar)rootView.findViewById(R.id.toolbar);
        // Menu item clicks go to ToolbarMenuListener, which is given this fragment.
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));

        toolbar.inflateMenu(R.menu.menu_search_others);
        //**********************   TAB LAYOUT   ********************

        tabStrip= rootView.findViewById(R.id.tabs);
        tabStrip.setShouldExpand(false);
        viewPager=(ViewPager)rootView.findViewById(R.id.vp_access);
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity, and existingTab can find restored ones there.
        pagerAdapter=new PagerAdapter(getChildFragmentManager());

        ArrayList<MainFragment> tabs = new ArrayList<>();

        // Each page takes a fragment that the child manager already holds under the pager's tag
        // for that position, and uses the new instance only when none is found. The host is then
        // set on whichever instance is kept.
        MainFragment sentInvites= existingTab(0, new InviteListFragment());
        sentInvites.setHost(host);

        MainFragment receivedInvites= existingTab(1, new InviteCreatedByUserFragment());
        receivedInvites.setHost(host);

        MainFragment permissionList= existingTab(2, new PermissionListFragment());
        permissionList.setHost(host);

        MainFragment doorList= existingTab(3, new DoorListFragment());
        doorList.setHost(host);

        tabs.add(sentInvites);
        tabs.add(receivedInvites);
        tabs.add(permissionList);
        tabs.add(doorList);

        // Titles run parallel to tabs. getPageTitle indexes this array with the page position, so
        // both need four entries in the same order.
        pagerAdapter.titles = new String[]{
                getResources().getString(R.string.invites).toUpperCase(),
                getResources().getString(R.string.inviteds).toUpperCase(),
                getResources().getString(R.string.permissions).toUpperCase(),
                getResources().getString(R.string.doors).toUpperCase()
        };
        pagerAdapter.tabs = tabs;
        pagerAdapter.notifyDataSetChanged();
        // A limit of 4 covers all three neighbouring pages, so all four page fragments stay
        // created while the user swipes.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);

        tabContainer=(LinearLayout)tabStrip.getChildAt(0);
        tabStrip.setViewPager(viewPager);
        // Page changes reach onPageSelected through the strip's listener rather than being
        // registered on the ViewPager here.
        tabStrip.setOnPageChangeListener(this);

        // Only the first tab is made white here, to match the pager's first page; the other tabs
        // keep the strip's color until selectTab runs.
        TextView textView = (TextView) tabContainer.getChildAt(0);
        textView.setTextColor(Color.WHITE);






        Log.e("#######################", "AccessFragment initUI PAGER IS SETTED getId() " +this.getId());
        Log.e("#######################", "AccessFragment initUI PAGER IS SETTED ((MainFragment)pagerAdapter.getItem(0)).getId() " + ((MainFragment) pagerAdapter.getItem(0)).getId());
        Log.e("#######################", "AccessFragment initUI PAGER IS SETTED ((MainFragment)pagerAdapter.getItem(1)).getId() " + ((MainFragment) pagerAdapter.getItem(1)).getId());
        Log.e("#######################", "AccessFragment initUI PAGER IS SETTED ((MainFragment)pagerAdapter.getItem(2)).getId() " + ((MainFragment) pagerAdapter.getItem(2)).getId());
        Log.e("#######################", "AccessFragment initUI PAGER IS SETTED ((MainFragment)pagerAdapter.getItem(3)).getId() " + ((MainFragment) pagerAdapter.getItem(3)).getId());



        return rootView;
    }

        @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);




    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();



        Log.e("#######################", "AccessFragment onResume " + this.getId());

        Log.e("!!!!!!!!!!!!!!!!!!!!!!!", "AccessFragment onResume (pagerAdapter != null) " + (pagerAdapter != null));
        Log.e("!!!!!!!!!!!!!!!!!!!!!!!", "AccessFragment onResume (iBottomNavigationActivity == null) " + (host == null));
        Log.e("!!!!!!!!!!!!!!!!!!!!!!!", "AccessFragment onResume ( isAdded()) " + ( isAdded()));
        Log.e("!!!!!!!!!!!!!!!!!!!!!!!", "AccessFragment onResume (getActivity() != null) " + (getActivity() != null));


        // When no host is set yet, it is taken from the activity and given to every page. The cast
        // throws ClassCastException if the activity does not implement NavigationHost.
        if (pagerAdapter != null && host == null && isAdded() && getActivity() != null) {
            host = (NavigationHost) getActivity();
            pagerAdapter.setBottomNavigationInAllFragments(host);
        }



        // Enables the current page again on each resume until onPageSelected has seen that page
        // attached; see updateOnSelect.
        if(updateOnSelect){
                Log.e("#######################", "AccessFragment onResume RUN ON PAGE SELECTED PRIVATE " + this.getId());
                Log.e("#######################", "AccessFragment onResume RUN ON PAGE SELECTED PRIVATE this.position " + currentPosition);
                Log.e("#######################", "AccessFragment onResume RUN ON PAGE SELECTED PRIVATE ((MainFragment)pagerAdapter.getItem(position)).getId() " + ((MainFragment) pagerAdapter.getItem(currentPosition)).getId());

                selectTab(currentPosition);
        }




        ///PRESENTER
        if(isAdded() && presenter ==null){
            // The presenter is built once, with a Retrofit service for the server API and the
            // realm field of the ApplicationApp application.
            Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.doorservice.example/"));
            presenter = new AccessPresenterState(this, retrofit.create(BraletiaServer.class), ((ApplicationApp)getActivity().getApplication()).realm);
        }




    }

    @Override
    public void onHostAttached(NavigationHost host) {

        Log.e("!!!!!!!!!!!!!!!!!!!!!!!", "AccessFragment propagateBottomNavigationToSons (pagerAdapter != null) " + (pagerAdapter != null));
        Log.e("!!!!!!!!!!!!!!!!!!!!!!!", "AccessFragment propagateBottomNavigationToSons isAdded() " + (isAdded()));

        // Before onCreateView there is no adapter, and after detaching isAdded is false; in either
        // case the host is not forwarded.
        if (pagerAdapter != null && isAdded()) {
            pagerAdapter.setBottomNavigationInAllFragments(host);
        }
    }

    /**
     * Serves the fixed list of page fragments built in onCreateView, with titles taken from the
     * parallel titles array.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public String[] titles;

        public List<MainFragment> tabs = new ArrayList<>();

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /** The tab fragment at the position (0 Invites, 1 Inviteds, 2 Permissions, 3 Doors). */
        public MainFragment getFragment(int position) {
            return tabs.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }



        @Override
        public int getCount() {
            return tabs.size();
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance and never creates one. FragmentPagerAdapter calls this
            // only when no fragment with this position's tag exists yet.
            return tabs.get(position);

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager set up every page again on each notifyDataSetChanged,
            // so a replaced tabs list is shown.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position) {
            // The id is the position. FragmentPagerAdapter builds each page's tag from it as
            // android:switcher:<pager id>:<id>, and existingTab looks fragments up by that tag.
            return position;
        }

        // true when there are no tabs or none of them has a navigation host yet
        public boolean isIBottomNavigationNull() {
            if (tabs != null) {
                for (MainFragment eachTab : tabs) {
                    if (eachTab.host != null) {
                        return false;
                    }
                }
            }
            return true;
        }

        public void setBottomNavigationInAllFragments(NavigationHost iBottomNavigationActivity) {
            Log.e("!!!!!!!!!!!!!!!!!!!!!!!", "PagerAdapter setBottomNavigationUIInAllFragments (tabs!=null) " + (tabs != null));

            // The same host object goes to every page; a null tabs list makes this a no-op.
            if (tabs != null) {
                for (MainFragment eachTabUserEvent : tabs) {
                    eachTabUserEvent.setHost(iBottomNavigationActivity);
                }
            }
        }
    }



    // The pager keeps child fragments under this tag, so an existing one is used over a new one.
    private MainFragment existingTab(int position, MainFragment created) {
        // viewPager has to be assigned before this runs, as onCreateView does. Example: with pager
        // id 7 and position 2 the tag is android:switcher:7:2. A missing fragment, or one that is
        // not a MainFragment, returns the newly created instance.
        Fragment existing = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        return existing instanceof MainFragment ? (MainFragment) existing : created;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("#######################", "AccessFragment onDestroy " + this.getId());
    }
    @Override
    public void onPause() {
        super.onPause();

        Log.e("#######################", "AccessFragment onPause " + this.getId());
    }
    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("#######################", "AccessFragment onDetach " + this.getId());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Log.e("#######################", "AccessFragment onAttach " + this.getId());

        Log.e("!!!!!!!!!!!!!!!!!!!!!!!", "AccessFragment onAttach (pagerAdapter != null) " + (pagerAdapter != null));
        Log.e("!!!!!!!!!!!!!!!!!!!!!!!", "AccessFragment onAttach (iBottomNavigationActivity != null) " + (host != null));
        Log.e("!!!!!!!!!!!!!!!!!!!!!!!", "AccessFragment onAttach pagerAdapter.isIBottomNavigationNull() " + ((pagerAdapter!=null) ?  pagerAdapter.isIBottomNavigationNull() : "NULL"));


        // The adapter exists here only when a view was created before this attach. The host is
        // given to the pages only if none of them has one yet.
        if (pagerAdapter != null && host != null && pagerAdapter.isIBottomNavigationNull()) {
            pagerAdapter.setBottomNavigationInAllFragments(host);
        }
    }

    @Override
    public void setTabEnabled(boolean canUpdateDataOfCurrentFragment) {

        Log.e("++++++++++++++", "AccessFragment -> UpdateData");

        // Does nothing while the fragment is not attached. Otherwise the flag is always forwarded
        // to the page the pager currently shows, after any request below is started.
        if(isAdded()){

            //PRESENTER
            if(presenter ==null){
                // Same lazy creation as in onResume, so whichever method runs first builds the
                // presenter.
                Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.doorservice.example/"));
                presenter = new AccessPresenterState(this, retrofit.create(BraletiaServer.class), ((ApplicationApp)getActivity().getApplication()).realm);
            }

            // When updating is allowed, the stored user's mobile token and id are sent with the
            // places request. AccessAreasCallback handles the response asynchronously, after this
            // method has returned.
            if(canUpdateDataOfCurrentFragment){
                AccessPresenterState presenter = this.presenter;
                UserJson user = presenter.smartlockRepository.loadUser();
                String mobileToken = user.getMobileToken();
                String userId = String.valueOf(user.getId());
                presenter.server.getPlaces(mobileToken, userId).enqueue(new AccessAreasCallback(presenter));
            }

            ((MainFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).setTabEnabled(canUpdateDataOfCurrentFragment);
        }



    }

    public void refreshCurrentFragment() {

        Log.e("#######################", "AccessFragment canUpdateDataOfCurrentFragment isAdded() " + isAdded() +" "+this.getId());

        // Forwards false to the current page only. Unlike setTabEnabled, it starts no request and
        // does not create the presenter.
        if(isAdded()){
            ((MainFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).setTabEnabled(false);
        }


    }




    /**
     * Enables the page fragment at position, then recolors the tabs. The loop casts every child of
     * tabContainer to TextView, so that row must hold only tab text views.
     */
    public void selectTab(int position) {

        Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "OnPageSelectedPrivate");
        ((MainFragment) pagerAdapter.getItem(position)).setTabEnabled(true);

        //highlights the selected tab and dims the others
        for(int currentTab=0; currentTab<tabContainer.getChildCount();currentTab++){
            // Example: for position 2, tab 2 turns white and tabs 0, 1 and 3 get the
            // white_transparent color.
            TextView textView = (TextView) tabContainer.getChildAt(currentTab);

            if(currentTab == position){
               textView.setTextColor(Color.WHITE);
            }else{
                textView.setTextColor(getResources().getColor(R.color.white_transparent));

            }
        }
    }
}
