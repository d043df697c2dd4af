/*
 * Sets up the app's one screen: it prepares the names database, gives a ViewPager an adapter built
 * from the tab titles, then binds the tab strip to that pager.
 */
package in.mimenex.islamicbabyname;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import in.mimenex.islamicbabyname.database.DatabaseHelper;
import in.mimenex.islamicbabyname.slidingtab.slider.SlidingTabLayout;

/**
 * Puts the names database in place, then shows the four tabs over a ViewPager.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new DatabaseHelper(this).createDataBase();
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), getResources().getTextArray(R.array.tab_titles), 4));
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        // This has to come after setAdapter, since setViewPager reads the pager's adapter at once
        // to build one title per page.
        tabs.setViewPager(pager);
    }
}
