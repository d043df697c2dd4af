/*
 * Supplies the pages of a tabbed pager. getItem builds a new list fragment for each of positions 0
 * to 3: Boy, Girl, Rand and FavList. The titles and the page count come straight from the array
 * and number passed to the constructor. FragmentStatePagerAdapter may destroy pages that are off
 * screen and call getItem again later, so every call returns a fresh instance.
 */
package in.mimenex.islamicbabyname;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ListFragment;

import in.mimenex.islamicbabyname.slidingtab.boy.Boy;
import in.mimenex.islamicbabyname.slidingtab.fav.FavList;
import in.mimenex.islamicbabyname.slidingtab.girl.Girl;
import in.mimenex.islamicbabyname.slidingtab.rand.Rand;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence Titles[];
    int NumbOfTabs;


    public ViewPagerAdapter(FragmentManager fm,CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;

    }


    @Override
    public Fragment getItem(int position) {


        // A position outside 0 to 3 matches no case, and null is returned.
        ListFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new Boy();
                break;
            case 1:
                fragment = new Girl();
                break;
            case 2:
                fragment = new Rand();
                break;
            case 3:
                fragment = new FavList();
                break;
        }
        return fragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles needs at least NumbOfTabs entries; with a shorter array this throws
        // ArrayIndexOutOfBoundsException.
        return Titles[position];
    }


    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
