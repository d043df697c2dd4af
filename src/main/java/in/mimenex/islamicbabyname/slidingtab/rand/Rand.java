/*
 * Shows ten names picked at random from the database and draws a new ten on each pull-to-refresh,
 * with the same long-press favorite toggle as the gender tabs. Each load makes a DatabaseHelper
 * query with "Rand", which matches neither gender and so takes the random branch. A refresh
 * replaces both mBNamesList and the adapter. The long-press handler indexes mBNamesList by
 * position, so both must stay the list the screen shows. Search is hidden because this list has no
 * filter.
 */
package in.mimenex.islamicbabyname.slidingtab.rand;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import in.mimenex.islamicbabyname.R;
import in.mimenex.islamicbabyname.adapter.ListBNamesAdapter;
import in.mimenex.islamicbabyname.database.DatabaseHelper;
import in.mimenex.islamicbabyname.model.BNames;
import in.mimenex.islamicbabyname.slidingtab.slider.SlidingTabLayout;
import in.mimenex.islamicbabyname.utils.SharedPreference;

import java.util.List;

public class Rand  extends ListFragment implements SwipeRefreshLayout.OnRefreshListener,AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public static final String ARG_ITEM_ID = "ibn_list";
    private List<BNames> mBNamesList;
    private DatabaseHelper mDBHelper;
    private ListBNamesAdapter adapter;
    private ListView lvBNames;
    private SearchView searchView;
    SwipeRefreshLayout refreshLayout;

    private Menu mMenu;
    private SlidingTabLayout mSlidingTabLayout;
    SharedPreference sharedPreference;
    Activity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across rotation, so the same ten names stay on screen until the user refreshes.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        activity= getActivity();
        mSlidingTabLayout = (SlidingTabLayout) activity.findViewById(R.id.tabs);
        sharedPreference = new SharedPreference();
    }
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.rand, container, false);
        refreshLayout = (SwipeRefreshLayout)v. findViewById(R.id.swipeContainer);
        refreshLayout.setOnRefreshListener(this);
        // These colors cycle on the spinning refresh indicator.
        refreshLayout.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimaryDark,R.color.colorPrimary);
        lvBNames = (ListView) v.findViewById(android.R.id.list);
        pop_data();
        adapter = new ListBNamesAdapter(getActivity(), mBNamesList);
        lvBNames.setAdapter(adapter);
        lvBNames.setOnItemClickListener(this);
        lvBNames.setOnItemLongClickListener(this);
        return v;
    }

    private void pop_data() {
        mDBHelper = new DatabaseHelper(getContext());
        mBNamesList = mDBHelper.getListBNames("Rand");
    }
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained instance outlives its activity, so it takes the new one after each rotation.
        activity = getActivity();
        mSlidingTabLayout = (SlidingTabLayout) activity.findViewById(R.id.tabs);
    }
    @Override
    public void onRefresh() {
        mDBHelper = new DatabaseHelper(getContext());
        // RANDOM() gives a new draw each time, and the new draw may repeat names from the last
        // one.
        mBNamesList = mDBHelper.getListBNames("Rand");
        adapter=new ListBNamesAdapter(getActivity(), mBNamesList);
        // A half-second vibration confirms a new draw; an empty result skips it.
        if(!mBNamesList.isEmpty()){
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500);
        }
        // Targets android.R.id.list, the same view that lvBNames refers to, so the new adapter
        // replaces the old one there.
        setListAdapter(adapter);
        // Stops the spinner, which otherwise keeps showing after the swipe.
        refreshLayout.setRefreshing(false);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ImageView favBtn = (ImageView) view.findViewById(R.id.favicn);
        if (favBtn.getTag().toString().equalsIgnoreCase("rem")) {
            // Position indexes mBNamesList directly. This works because the list is never filtered
            // and is swapped together with the adapter.
            sharedPreference.addFavorite(activity, mBNamesList.get(position));
            favBtn.setTag("add");
            favBtn.setImageResource(R.drawable.hrt_red);
        } else {
            sharedPreference.removeFavorite(activity, mBNamesList.get(position));
            favBtn.setTag("rem");
            favBtn.setImageResource(R.drawable.hrt_grey);
        }
        return true;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
        searchView =  (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Hides the search that menu_main adds, since random results are not filtered here.
        menu.findItem(R.id.action_search).setVisible(false);
        searchView.setVisibility(View.GONE);

    }

}
