/*
 * Lists the favourites held by SharedPreference, rebuilding the adapter from the stored list
 * whenever the view is made or the tab becomes visible. A long press reads the row's heart tag to
 * choose between adding and removing, writes through SharedPreference, and swaps the icon in place
 * without reloading. A name removed here therefore stays listed, with a grey heart, until the tab
 * is opened again.
 */
package in.mimenex.islamicbabyname.slidingtab.fav;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import in.mimenex.islamicbabyname.R;
import in.mimenex.islamicbabyname.adapter.ListBNamesAdapter;
import in.mimenex.islamicbabyname.model.BNames;
import in.mimenex.islamicbabyname.utils.SharedPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab listing the saved favourites. A long press toggles a favourite, as on the other tabs.
 */
public class FavList extends ListFragment implements AdapterView.OnItemLongClickListener {
    private ListBNamesAdapter adapter;
    SharedPreference sharedPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here because onViewCreated, which comes after onCreate, calls pop_data, and
        // pop_data needs it.
        sharedPreference = new SharedPreference();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setOnItemLongClickListener(this);
        pop_data();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager keeps this page built beside the shown one, so opening the tab reloads the
        // favourites, with those just added in another tab.
        if (isVisibleToUser && getView() != null) {
            pop_data();
        }
    }

    private void pop_data() {
        List<BNames> favorites = sharedPreference.getFavorites(getActivity());
        // getFavorites gives null before anything was ever saved, and an empty list then shows an
        // empty tab.
        adapter = new ListBNamesAdapter(getActivity(), favorites != null ? favorites : new ArrayList<BNames>());
        setListAdapter(adapter);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ImageView favBtn = (ImageView) view.findViewById(R.id.favicn);
        // A tag of "rem" marks a name that is not a favourite. The press adds it, turns the heart
        // red and sets the tag to "add". Any other tag removes the name and reverses both.
        if (favBtn.getTag().toString().equalsIgnoreCase("rem")) {
            // position indexes the adapter's current list, so the stored item is the one on the
            // pressed row.
            sharedPreference.addFavorite(getActivity(), adapter.getItem(position));
            favBtn.setTag("add");
            favBtn.setImageResource(R.drawable.hrt_red);
        } else {
            sharedPreference.removeFavorite(getActivity(), adapter.getItem(position));
            favBtn.setTag("rem");
            favBtn.setImageResource(R.drawable.hrt_grey);
        }
        // Returning true consumes the long press, so no plain click follows it.
        return true;
    }
}
