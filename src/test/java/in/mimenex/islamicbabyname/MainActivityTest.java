/*
 * Drives the whole app in Robolectric as a user would. It starts MainActivity, taps tab titles,
 * long-presses rows, types into the SearchView on screen and swipes down. It then checks the
 * adapters' names, the row icons and what SharedPreference stored. Every action is followed by
 * settle, so queued filtering, pager moves and redraws finish before anything is asserted.
 * favourites() reads the same preferences the app writes, which lets a test check the store
 * directly as well as through the screen.
 */
package in.mimenex.islamicbabyname;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import in.mimenex.islamicbabyname.model.BNames;
import in.mimenex.islamicbabyname.utils.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The twelve boy names the shipped database yields, in the Boy tab's order. Tests compare
     * whole lists against this one.
     */
    static final List<String> BOYS = Arrays.asList("Adam", "Ahmad", "Bilal", "Faisal", "Hamza", "Ibrahim",
            "Imran", "Karim", "Musa", "Omar", "Yusuf", "Zaid");

    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    private void start() {
        // setup() takes the activity through create, start, resume and visible, so the pager and
        // tabs exist before settle runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /** Lets the filter thread, the main looper and the views' frames and animations run. */
    static void settle() {
        // Each round sleeps 10 ms of real time for work on other threads and advances the main
        // looper by 100 ms. In all that is 100 ms real and 1 s of looper time.
        for (int i = 0; i < 10; i++) {
            SystemClock.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private ViewGroup tabs() {
        return (ViewGroup) activity.findViewById(R.id.tabs);
    }

    /** Taps the tab's title and returns the list of the page it shows. */
    private ListView showTab(int position) {
        // The click goes through the tab's own listener to setCurrentItem, as a tap would.
        tabs().getChildAt(position).performClick();
        settle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Takes the first fragment whose user-visible hint is set, relying on the pager to
            // clear that hint on pages it keeps but does not show.
            if (fragment.getUserVisibleHint()) {
                return ((ListFragment) fragment).getListView();
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The English names that the adapter shows, in its order. */
    static List<String> names(Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((BNames) adapter.getItem(i)).getEN_Name());
        }
        return names;
    }

    private static View row(ListView list, int position) {
        // getChildAt counts only rows on screen, so the adapter position is shifted by the first
        // visible one. A row off screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static int iconRes(ListView list, int position, int id) {
        // getCreatedFromResId tells which drawable resource the icon was loaded from, so icons are
        // compared by resource id.
        return shadowOf(((ImageView) row(list, position).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private List<String> favourites() {
        List<String> names = new ArrayList<>();
        List<BNames> favorites = new SharedPreference().getFavorites(context);
        // null means nothing has been saved yet and counts as an empty list.
        for (BNames b : favorites == null ? new ArrayList<BNames>() : favorites) {
            names.add(b.getEN_Name());
        }
        return names;
    }

    private void longPress(ListView list, int position) {
        row(list, position).performLongClick();
        settle();
    }

    private SearchView shownSearchView() {
        return find(activity.getWindow().getDecorView());
    }

    private static SearchView find(View view) {
        // isShown is false for a SearchView on a hidden page or under a hidden parent, so tabs
        // without a visible search box give null.
        if (view instanceof SearchView && view.isShown()) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void search(String query) {
        // false changes the text without submitting it, the way typing does.
        shownSearchView().setQuery(query, false);
        settle();
    }

    @Test
    public void startShowsFourTabsAndTheBoyNamesInOrder() {
        start();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs().getChildCount(); i++) {
            titles.add(((TextView) tabs().getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Boy", "Girl", "Random", "Favourites"), titles);
        // Tab 0 is selected from the start, through the markTab call in setViewPager.
        assertTrue(tabs().getChildAt(0).isSelected());
        assertEquals(BOYS, names(showTab(0).getAdapter()));

        showTab(1);
        // The title tap must really move the pager, not just change the highlight.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(tabs().getChildAt(1).isSelected());
        assertFalse(tabs().getChildAt(0).isSelected());
    }

    @Test
    public void anInstalledCopyBelowDbVersionIsReplacedByTheShippedOne() {
        File path = context.getDatabasePath("knames.db");
        path.getParentFile().mkdirs();
        // Makes an older installed copy: version 2, with one view that returns a single row named
        // 'Old'. Starting must leave the shipped names and version 3.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE VIEW VW_Nam AS SELECT 1, 'Boy', '', 'Old', '', ''");
        old.setVersion(2);
        old.close();

        start();
        assertEquals(BOYS, names(showTab(0).getAdapter()));
        SQLiteDatabase installed = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(3, installed.getVersion());
        installed.close();
    }

    @Test
    public void boyTabRowsShowTheNamesIconsHeartsAndLetterSections() {
        // Saved before start, so the Boy tab opens with Adam already a favourite: a red heart on
        // row 0 and a grey one on Ahmad in row 1.
        new SharedPreference().addFavorite(context, new BNames(1, "Boy", "ஆதம்", "Adam", "آدم", "Made of earth; the first man"));
        start();
        ListView list = showTab(0);
        View adam = row(list, 0);
        assertEquals("Adam", ((TextView) adam.findViewById(R.id.tv_en_name)).getText().toString());
        assertEquals("ஆதம்", ((TextView) adam.findViewById(R.id.tv_ta_name)).getText().toString());
        assertEquals("آدم", ((TextView) adam.findViewById(R.id.tv_ar_name)).getText().toString());
        assertEquals("Made of earth; the first man", ((TextView) adam.findViewById(R.id.tv_nmeaning)).getText().toString());
        assertEquals(R.drawable.baby_boy, iconRes(list, 0, R.id.img_gen));
        assertEquals(R.drawable.hrt_red, iconRes(list, 0, R.id.favicn));
        assertEquals(R.drawable.hrt_grey, iconRes(list, 1, R.id.favicn));

        assertTrue(list.isFastScrollEnabled());
        // The ten distinct first letters of BOYS, A through Z, follow a leading ' ', which makes
        // eleven sections.
        assertEquals(Arrays.asList(' ', 'A', 'B', 'F', 'H', 'I', 'K', 'M', 'O', 'Y', 'Z'),
                Arrays.asList(((SectionIndexer) list.getAdapter()).getSections()));
    }

    @Test
    public void girlTabListsTheGirlNamesWithTheGirlIcon() {
        start();
        ListView list = showTab(1);
        assertEquals(Arrays.asList("Aisha", "Amina", "Fatima", "Hafsa", "Khadija", "Layla", "Maryam", "Noor",
                "Rania", "Safiya", "Yasmin", "Zainab"), names(list.getAdapter()));
        // Row 0 of the Girl tab shows the girl icon, where the Boy tab shows baby_boy.
        assertEquals(R.drawable.baby_girl, iconRes(list, 0, R.id.img_gen));
    }

    @Test
    public void searchFiltersTheBoyAndGirlTabsOnly() {
        start();
        ListView boys = showTab(0);
        // "AM" matches case-insensitively inside Adam and Hamza, and the empty query that follows
        // brings back all twelve names.
        search("AM");
        assertEquals(Arrays.asList("Adam", "Hamza"), names(boys.getAdapter()));
        search("");
        assertEquals(BOYS, names(boys.getAdapter()));

        ListView girls = showTab(1);
        // "ya" matches Maryam, Safiya and Yasmin anywhere in the name.
        search("ya");
        assertEquals(Arrays.asList("Maryam", "Safiya", "Yasmin"), names(girls.getAdapter()));

        showTab(2);
        // The Random and Favourites pages carry no visible SearchView.
        assertNull(shownSearchView());
        showTab(3);
        assertNull(shownSearchView());
    }

    @Test
    public void longPressTogglesAFavouriteThatOutlivesARestart() {
        start();
        ListView random = showTab(2);
        // Random names differ from run to run, so the test reads row 0 rather than naming it.
        String name = names(random.getAdapter()).get(0);
        longPress(random, 0);
        // After the add, the tag is "add", so the next press takes the remove branch.
        assertEquals("add", row(random, 0).findViewById(R.id.favicn).getTag());
        assertEquals(R.drawable.hrt_red, iconRes(random, 0, R.id.favicn));
        assertEquals(Arrays.asList(name), favourites());
        longPress(random, 0);
        assertEquals(R.drawable.hrt_grey, iconRes(random, 0, R.id.favicn));
        assertEquals(new ArrayList<String>(), favourites());

        // Row 1 of the Boy tab is Ahmad.
        longPress(showTab(0), 1);
        assertEquals(Arrays.asList("Ahmad"), favourites());
        // A fresh activity must rebuild the hearts from the stored favourites alone: red for Ahmad
        // in row 1, grey for Adam in row 0.
        start();
        ListView boys = showTab(0);
        assertEquals(R.drawable.hrt_red, iconRes(boys, 1, R.id.favicn));
        assertEquals(R.drawable.hrt_grey, iconRes(boys, 0, R.id.favicn));
    }

    @Test
    public void removalAfterASearchTakesTheSearchedName() {
        // Adam is stored first, so a correct add must give the list Adam, Zaid.
        new SharedPreference().addFavorite(context, new BNames(1, "Boy", "", "Adam", "", ""));
        start();
        ListView boys = showTab(0);
        search("zaid");
        // Filtered to "zaid", row 0 is Zaid. The press must act on Zaid, not on Adam, who is row 0
        // of the full list.
        longPress(boys, 0);
        assertEquals(Arrays.asList("Adam", "Zaid"), favourites());
        longPress(boys, 0);
        // The second press must remove Zaid and leave Adam.
        assertEquals(Arrays.asList("Adam"), favourites());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullingDownTheRandomTabDrawsANewSetAndVibrates() {
        // The refresh spinner's animation, and with it the refresh, ends only when views are drawn.
        ShadowView.setUseRealDrawTraversals(true);
        start();
        ListView list = showTab(2);
        List<String> first = names(list.getAdapter());
        // The Random tab draws ten names at a time.
        assertEquals(10, first.size());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipeContainer);
        long now = SystemClock.uptimeMillis();
        // A down at y 10 and moves in 20 px steps to 400 make a 390 px pull down, which must be
        // enough to start a refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 400; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        settle();

        assertEquals(10, names(list.getAdapter()).size());
        // The refresh must replace the set with a new draw of ten.
        assertNotEquals(first, names(list.getAdapter()));
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The refresh also vibrates for 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        // The spinner must stop once the refresh is done.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void favouritesTabListsTheSavedNamesAsTheyAreWhenOpened() {
        start();
        // Before anything is saved, getFavorites gives null and the tab shows zero rows.
        assertEquals(0, showTab(3).getAdapter().getCount());

        ListView random = showTab(2);
        String name = names(random.getAdapter()).get(0);
        longPress(random, 0);
        // Opening the tab reloads the list, so a name added on the Random tab appears here.
        ListView favs = showTab(3);
        assertEquals(Arrays.asList(name), names(favs.getAdapter()));
        assertEquals(R.drawable.hrt_red, iconRes(favs, 0, R.id.favicn));

        // A press on the Favourites tab removes the name from the store, while the row stays
        // listed with a grey heart.
        longPress(favs, 0);
        assertEquals(R.drawable.hrt_grey, iconRes(favs, 0, R.id.favicn));
        assertEquals(new ArrayList<String>(), favourites());
    }
}
