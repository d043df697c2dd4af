/*
 * Shows one gender's names from the database in a list tab. A toolbar search filters the list, and
 * a long press toggles a name as a favorite. onCreateView loads the rows once through
 * DatabaseHelper for the value from getCondition and hands them to ListBNamesAdapter; the search
 * listener and the long-press handler then work on that adapter and list. The fragment is retained
 * across rotation, so the loaded list and adapter survive while the activity reference is
 * refreshed in onActivityCreated.
 */
package in.mimenex.islamicbabyname.slidingtab.boy;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import java.util.Map;

public class Boy extends ListFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    public static final String ARG_ITEM_ID = "ibn_list";
    private List<BNames> mBNamesList;
    private DatabaseHelper mDBHelper;
    private ListBNamesAdapter adapter;
    private ListView lvBNames;
    private SearchView searchView;
    private Menu mMenu;
    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;
    Map<String, Integer> mapIndex;
    SharedPreference sharedPreference;
    Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and its loaded list, when the activity is recreated, so onCreate
        // runs only once.
        setRetainInstance(true);
        // Without this, the fragment's onCreateOptionsMenu would not be called.
        setHasOptionsMenu(true);
        activity= getActivity();
        mSlidingTabLayout = (SlidingTabLayout) activity.findViewById(R.id.tabs);
        sharedPreference = new SharedPreference();
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.boy, container, false);
        lvBNames = (ListView) v.findViewById(android.R.id.list);
        searchView = (SearchView) v.findViewById(R.id.action_search);
        if(searchView==null)
        {

        }
        // Must run before the adapter is built, since the adapter is given mBNamesList.
        pop_data();
        adapter = new ListBNamesAdapter(getActivity(), mBNamesList);
        lvBNames.setSmoothScrollbarEnabled(false);
        lvBNames.setAdapter(adapter);
        lvBNames.setOnItemClickListener(this);
        lvBNames.setOnItemLongClickListener(this);
        // Filtering is driven by the search listener below; clearTextFilter there undoes this
        // view's own filter text.
        lvBNames.setTextFilterEnabled(true);


        return v;
    }
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained instance outlives its activity, so it takes the new one after each rotation.
        activity = getActivity();
        mSlidingTabLayout = (SlidingTabLayout) activity.findViewById(R.id.tabs);

    }

    private void pop_data() {
        mDBHelper = new DatabaseHelper(getContext());
        mBNamesList = mDBHelper.getListBNames(getCondition());

    }

    /**
     * The gender whose names this tab lists; the girl tab overrides it.
     */
    protected String getCondition() {
        return "Boy";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ImageView favBtn = (ImageView) view.findViewById(R.id.favicn);
        // The heart's tag holds its state: "rem" means not a favorite (grey heart) and "add" means
        // a favorite (red heart). Each long press flips both the tag and the icon.
        if (favBtn.getTag().toString().equalsIgnoreCase("rem")) {
            BNames t = null;
            // A linear scan by id works whatever the row's position. If ids repeat, the last match
            // wins; if none matches, t stays null.
            for(BNames b : mBNamesList){
                if(b.getName_id() == id){
                    t = b;
                }
            }
            sharedPreference.addFavorite(activity, t);
            favBtn.setTag("add");
            favBtn.setImageResource(R.drawable.hrt_red);
        } else {
            // Removal looks the row up by its id, since after a search the position is the row's
            // place in the filtered list.
            sharedPreference.removeFavorite(activity, adapter.getByItemID((int) id));
            favBtn.setTag("rem");
            favBtn.setImageResource(R.drawable.hrt_grey);
        }
        // Returning true consumes the long press, so no normal click follows.
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) item.getActionView();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items inflated by the other tabs first, so menu_main is not added twice.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
        searchView =  (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Keeps the keyboard from switching to the full-screen extract editor, as in landscape, so
        // the list stays visible while typing.
        searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_FLAG_NO_FULLSCREEN);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing more, because results already follow each keystroke.
                return true;
            }
            @Override
            public boolean onQueryTextChange(String filter)
            {
                // An emptied query resets the adapter's filter to show every row again.
                if (TextUtils.isEmpty(filter))
                {
                    adapter.getFilter().filter("");
                    lvBNames.clearTextFilter();
                }
                else
                {
                    adapter.getFilter().filter(filter);
                    adapter.notifyDataSetChanged();
                }
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryListener);
        mMenu = menu;
    }

}
