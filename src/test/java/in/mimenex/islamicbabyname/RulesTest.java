/*
 * Checks the adapter and the favourites store directly, without an activity. names() builds BNames
 * whose ids count from 1 and whose other fields are made-up text. MainActivityTest.settle lets the
 * adapter's background filter finish before the list is read.
 */
package in.mimenex.islamicbabyname;

import android.content.Context;

import in.mimenex.islamicbabyname.adapter.ListBNamesAdapter;
import in.mimenex.islamicbabyname.adapter.ListBNamesAdapter_cpy_wrkng;
import in.mimenex.islamicbabyname.model.BNames;
import in.mimenex.islamicbabyname.utils.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules the tabs rest on: the adapter's filter and letter sections, and the favourites store.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static List<BNames> names(String... enNames) {
        List<BNames> list = new ArrayList<>();
        for (int i = 0; i < enNames.length; i++) {
            // Ids start at 1, so list.get(0) has id 1, the same id used in the removal check
            // below.
            list.add(new BNames(i + 1, "Boy", "ta" + i, enNames[i], "ar" + i, "meaning" + i));
        }
        return list;
    }

    @Test
    public void filterIgnoresCaseAndAlwaysSearchesTheFullList() {
        ListBNamesAdapter adapter = new ListBNamesAdapter(context, names("Adam", "Hamza", "Zaid"));
        // "HAMZ" finds only Hamza, which shows that matching ignores case.
        adapter.getFilter().filter("HAMZ");
        MainActivityTest.settle();
        assertEquals(Arrays.asList("Hamza"), MainActivityTest.names(adapter));
        // "am" finds Adam again, so the second filter ran over the full list and not over the
        // single Hamza left by the first.
        adapter.getFilter().filter("am");
        MainActivityTest.settle();
        assertEquals(Arrays.asList("Adam", "Hamza"), MainActivityTest.names(adapter));
    }

    @Test
    public void addShowsTheNameOnceBeforeAnyFilter() {
        ListBNamesAdapter adapter = new ListBNamesAdapter(context, names("Adam"));
        adapter.add(new BNames(2, "Boy", "", "Bilal", "", ""));
        assertEquals(Arrays.asList("Adam", "Bilal"), MainActivityTest.names(adapter));

        // The copy adapter must behave the same way on add.
        ListBNamesAdapter_cpy_wrkng copy = new ListBNamesAdapter_cpy_wrkng(context, names("Adam"));
        copy.add(new BNames(2, "Boy", "", "Bilal", "", ""));
        assertEquals(Arrays.asList("Adam", "Bilal"), MainActivityTest.names(copy));
    }

    @Test
    public void sectionsFollowTheSortedFirstLetters() {
        // Bilal, Adam, Ali sorts to Adam, Ali, Bilal. Section 2 ('B') starts at position 2,
        // position 1 (Ali) falls in section 1 ('A'), and the out-of-range section 7 gives position
        // 0.
        ListBNamesAdapter adapter = new ListBNamesAdapter(context, names("Bilal", "Adam", "Ali"));
        assertEquals(Arrays.asList(' ', 'A', 'B'), Arrays.asList(adapter.getSections()));
        assertEquals(2, adapter.getPositionForSection(2));
        assertEquals(1, adapter.getSectionForPosition(1));
        assertEquals(0, adapter.getPositionForSection(7));

        // With only one first letter, the sections hold just ' ', and position 1 maps to section
        // 0.
        ListBNamesAdapter oneLetter = new ListBNamesAdapter(context, names("Adam", "Ali"));
        assertEquals(Arrays.asList(' '), Arrays.asList(oneLetter.getSections()));
        assertEquals(0, oneLetter.getSectionForPosition(1));
    }

    @Test
    public void favouritesAreKeptAndRemovedAcrossInstances() {
        // A fresh store gives null, not an empty list.
        assertNull(new SharedPreference().getFavorites(context));
        List<BNames> list = names("Adam", "Bilal");
        new SharedPreference().addFavorite(context, list.get(0));
        new SharedPreference().addFavorite(context, list.get(1));

        List<BNames> saved = new SharedPreference().getFavorites(context);
        assertEquals(list, saved);
        // The checks on fields other than the id show that the whole name, not just its id,
        // survives the JSON round trip.
        assertEquals("ta1", saved.get(1).getTA_Name());
        assertEquals("meaning1", saved.get(1).getNMeaning());

        // This BNames shares only id 1 with Adam, yet it removes Adam, so removal matches on id
        // alone.
        new SharedPreference().removeFavorite(context, new BNames(1, "Boy", "", "Other", "", ""));
        assertEquals(list.subList(1, 2), new SharedPreference().getFavorites(context));
    }
}
