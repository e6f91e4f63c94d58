/*
 * Feeds a ViewPager2 from a fixed list of announcement fragments built by the caller.
 * createFragment hands out the list's own instance for a position after giving it the pager, so
 * the page can move the pager on. getCount returns the same value as getItemCount.
 */
package com.ralsato.ui.map.Announcement;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

/** Pages of the "what's new" dialog; each page moves the pager on when tapped. */
public class AnnouncementAdapter extends FragmentStateAdapter {

    private final ViewPager2 mPager;
    private final ArrayList<OnAnnouncementFragment> mPages;

    public AnnouncementAdapter(FragmentActivity activity, ViewPager2 pager, ArrayList<OnAnnouncementFragment> pages) {
        super(activity);
        mPager = pager;
        mPages = pages;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        final OnAnnouncementFragment page = mPages.get(position);
        page.setPager(mPager);
        return page;
    }

    @Override
    public int getItemCount() {
        return mPages.size();
    }

    public int getCount() {
        return getItemCount();
    }
}
