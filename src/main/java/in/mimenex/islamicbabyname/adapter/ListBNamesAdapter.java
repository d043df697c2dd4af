/*
 * Binds a list of BNames to item_listview rows. Each row gets the EN, TA and AR name texts, the
 * meaning, a gender icon, and a heart icon drawn from the favorites read through SharedPreference.
 * getCount, getItem and getItemId all read bNamesList, so the list shows whatever the filter
 * publishes into that field. The filter always searches orig, the list it captured the first time
 * it ran, and matches the query against the EN name. Fast-scroll sections are computed once, in
 * the constructor, from a sorted copy of the names rather than from bNamesList.
 */
package in.mimenex.islamicbabyname.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import in.mimenex.islamicbabyname.R;
import in.mimenex.islamicbabyname.model.BNames;
import in.mimenex.islamicbabyname.utils.SharedPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ListBNamesAdapter extends ArrayAdapter<BNames> implements Filterable , SectionIndexer {

    public static final String TAG = "ListBNamesAdapter";
    /**
     * Holds the first index of each leading letter, copied from sectionsMap at the end of
     * generateSections.
     */
    HashSet<Integer> sectionsPositions = new HashSet<>();
    /**
     * Section labels: index 0 always holds a space, followed by one entry each time the leading
     * letter changes.
     */
    ArrayList<Character> sectionsArray = new ArrayList<Character>();
    /**
     * Section number for each position of the sorted list; both position lookups read it.
     */
    ArrayList<Integer> sectionsPos = new ArrayList<>();
    /**
     * Maps a leading letter to the smallest index whose name starts with it; created on the first
     * generateSections call.
     */
    HashMap<Character, Integer> sectionsMap;
    /**
     * List size from the last section build; a list of the same size is not sectioned again.
     */
    int prevListSize;
    /**
     * The unfiltered list, taken from bNamesList on the first filter run; null until then.
     */
    private List<BNames> orig;
    private Context mContext;
    /**
     * The list currently shown. It starts as the list given to the constructor and is replaced by
     * each published filter result.
     */
    private List<BNames> bNamesList;
    /**
     * Sorted copy of the constructor list, used only to build sections.
     */
    List<BNames> filteredItems;
    SharedPreference sharedPreference;



    public ListBNamesAdapter(Context context, List<BNames> names) {
        super(context, R.layout.item_listview, names);

        this.mContext = context;
        this.bNamesList = names;
        filteredItems = new ArrayList<>();
        if (names != null) {
            for (BNames name : names) {
                filteredItems.add(name);
            }
            // Sorting requires BNames to be Comparable, and the order it defines sets the section
            // order.
            Collections.sort(filteredItems);
            generateSections(filteredItems);
            // The favorites helper is created only when names is non-null.
            sharedPreference = new SharedPreference();
        }

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts bNamesList rather than the ArrayAdapter storage, so after filtering it reports
        // the number of matches.
        return bNamesList.size();
    }

    @Override
    public BNames getItem(int position) {
        return bNamesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the name's own id, so the id stays with the name whatever its position.
        return bNamesList.get(position).getName_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so view lookups happen only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_listview, null);
            holder = new ViewHolder();
            holder.tvENName = (TextView) convertView.findViewById(R.id.tv_en_name);
            holder.tvARName = (TextView) convertView.findViewById(R.id.tv_ar_name);
            holder.tvTAName = (TextView) convertView.findViewById(R.id.tv_ta_name);
            holder.tvNMeaning = (TextView) convertView.findViewById(R.id.tv_nmeaning);
            holder.imgGen = (ImageView) convertView.findViewById(R.id.img_gen);
            holder.imgFav = (ImageView) convertView.findViewById(R.id.favicn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        BNames bNames = getItem(position);


        // Only the exact, case-sensitive value "Boy" gets the boy icon; every other value shows
        // the girl icon.
        if (bNames.getGender().equals("Boy"))
            holder.imgGen.setImageResource(R.drawable.baby_boy);
        else
            holder.imgGen.setImageResource(R.drawable.baby_girl);
        holder.tvENName.setText(bNames.getEN_Name());
        holder.tvTAName.setText(bNames.getTA_Name());
        holder.tvARName.setText(bNames.getAR_Name());
        holder.tvNMeaning.setText(bNames.getNMeaning());
        // Favorites are read again for each bound row. The tag records what the icon shows: "add"
        // for a stored favorite and "rem" otherwise.
        if(checkFavoriteItem(bNames)) {
            holder.imgFav.setImageResource(R.drawable.hrt_red);
            holder.imgFav.setTag("add");
        }
        else {
            holder.imgFav.setImageResource(R.drawable.hrt_grey);
            holder.imgFav.setTag("rem");
        }


        return convertView;
    }

    /**
     * Loads the stored favorites and reports whether any of them equals checkBNames by
     * BNames.equals; a null favorites list gives false.
     */
    public boolean checkFavoriteItem(BNames checkBNames){
        boolean check = false;
        List<BNames> favorites = sharedPreference.getFavorites(mContext);
        if (favorites != null) {
            for (BNames bNames : favorites) {
                if (bNames.equals(checkBNames)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    /**
     * Updates both the ArrayAdapter storage and bNamesList, which getCount and getItem read. Until
     * a filter has run (orig is still null) they are one list, changed once.
     */
    @Override
    public void add(BNames object) {
        super.add(object);
        // Once a filter has run, the object also joins the visible list, whether or not it matches
        // the current query.
        if (orig != null) bNamesList.add(object);
        notifyDataSetChanged();
    }

    @Override
    public void remove(BNames object) {
        super.remove(object);
        if (orig != null) bNamesList.remove(object);
        notifyDataSetChanged();
    }

    /**
     * Scans the whole visible list without stopping early, so with duplicate ids the last match
     * wins; returns null if nothing matches.
     */
    public BNames getByItemID(int id) {
        BNames t = null;
        for (BNames b : bNamesList) {
            if (b.getName_id() == id) {
                t = b;
            }
        }
        return t;
    }

    private class ViewHolder {
        TextView tvENName, tvTAName, tvARName, tvNMeaning;
        ImageView imgGen, favoriteImg, imgFav;
    }



    @Override
    public Filter getFilter() {
        // Each call returns a new Filter, but every one of them shares orig and bNamesList with
        // this adapter.
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,

                                          Filter.FilterResults results) {

                // Replaces the shown list with the matches; performFiltering builds them as an
                // ArrayList, which makes the cast hold.
                bNamesList = (ArrayList<BNames>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();        // Holds the results of a        filtering values
                List<BNames> intermediateResults = new ArrayList<>();
                // The list is captured before the first result is published, so later queries
                // search all names instead of narrowing the previous result.
                if (orig == null) {
                    orig = bNamesList;
                }
                // The match is a case-insensitive substring test on the EN name. The query "Ad"
                // keeps Adam and Hamad but drops Zaid, and an empty query keeps every name. With a
                // null constraint, values is left unset.
                if (constraint != null) {

                    if (orig != null && orig.size() > 0) {
                        for (final BNames g : orig) {
                            if (g.getEN_Name()
                                    .toLowerCase()
                                    .contains(
                                            constraint.toString()
                                                    .toLowerCase()))
                                intermediateResults.add(g);

                        }
                    }
                    filterResults.values = intermediateResults;
                }
                return filterResults;
            }
        };
    }

    /**
     * Builds the section tables for values. They stay untouched when values is null, when it is
     * empty, or when it has the same size as the last list built.
     */
    private void generateSections(List<BNames> values) {

        if (values != null) {
            if (sectionsMap == null)
                sectionsMap = new HashMap<Character, Integer>();
            if (sectionsPositions == null)
                sectionsPositions = new HashSet<Integer>();
            int size = values.size();
            if (prevListSize == size || size == 0)
                return;

            prevListSize = size;

            sectionsMap.clear();
            sectionsPositions.clear();

            sectionsArray.clear();
            sectionsPos.clear();


            // Walking backwards lets lower indices overwrite higher ones, so each letter ends up
            // mapped to its first index: Adam, Amir, Bilal gives A to 0 and B to 2.
            for (int i = size - 1; i >= 0; i--) {
                BNames element = values.get(i);
                sectionsMap.put(element.getEN_Name().charAt(0), i);
            }

            int sectionNumber = 0;
            // Starting from the last name's letter means the first name opens section 1 unless the
            // first and last names share a letter. Tracing Adam, Amir, Bilal gives the labels
            // space, A, B and sectionsPos 1, 1, 2. With only Adam and Amir, no letter is added and
            // both positions stay in the space section 0.
            char prevLetter = values.get(size - 1).getEN_Name().charAt(0);
            sectionsArray.add(Character.valueOf(' '));
            for (int i = 0; i < size; i++) {

                BNames element = values.get(i);
                if (prevLetter != element.getEN_Name().charAt(0)) {
                    prevLetter = element.getEN_Name().charAt(0);
                    sectionsArray.add(Character.valueOf(prevLetter));
                    sectionNumber++;
                }
                sectionsPos.add(Integer.valueOf(sectionNumber));
            }

            for (Integer value : sectionsMap.values()) {
                sectionsPositions.add(value);
            }
        }
    }

    /**
     * Returns the first position whose section equals the one asked for, or 0 when none does; with
     * the labels above, section 2 gives position 2.
     */
    @Override
    public int getPositionForSection(int section) {
        int i = 0;

        for (i = 0; i < sectionsPos.size(); i++) {
            if (sectionsPos.get(i) == section) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Indexes the sorted list sectioned at construction, so position must be below that list's
        // size.
        return sectionsPos.get(position);
    }

    @Override
    public Object[] getSections() {
        // Copies the labels into a new array, leading space included.
        return sectionsArray.toArray(new Character[sectionsArray.size()]);
    }
}
