/*
 * Builds one equal-width TextView per page of the pager's adapter, and each tap moves the pager to
 * that page. A page-change listener keeps the highlight in step. markTab is the only code that
 * sets selection, text colour and background, and it runs once at set-up and again on each page
 * change.
 */
package in.mimenex.islamicbabyname.slidingtab.slider;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.mimenex.islamicbabyname.R;

/**
 * Tab strip over a ViewPager: one title per page, a tap on a title shows that page, and the shown
 * page's title is marked as selected.
 */
public class SlidingTabLayout extends LinearLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager viewPager) {
        // Clears the tabs of an earlier call, so that child indexes in markTab line up with page
        // positions.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp in pixels. At a density of 2.0 this gives 24 px above and below the title.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of i for the click listener to capture.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip's width evenly, so four pages get a quarter
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        // onPageSelected fires only on later changes, so the page already shown is marked here.
        markTab(viewPager.getCurrentItem());
    }

    private void markTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setViewPager is the only code that adds children, and it adds
            // only TextViews.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            // The shown tab gets opaque white. The others get white with alpha 0xB3, which is 179
            // of 255.
            tab.setTextColor(i == position ? Color.WHITE : 0xB3FFFFFF);
            tab.setBackgroundColor(i == position
                    ? ContextCompat.getColor(getContext(), R.color.colorPrimaryDark) : Color.TRANSPARENT);
        }
    }
}
