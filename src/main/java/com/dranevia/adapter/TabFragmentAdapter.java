/*
 * Pages a fixed list of fragments, returning each one by position along with a tab title. The
 * title comes from a string array or from a string list, depending on which constructor was used.
 */
package com.dranevia.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.p0;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends p0 {

    public List<Fragment> fragments;
    public String[] titles;
    public List<String> titleList;

    public TabFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * This constructor sets no titles, so getPageTitle returns an empty string for every page.
     */
    public TabFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments,List<String> titleList) {
        super(fm);
        this.fragments = fragments;
        this.titleList = titleList;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE: pages are rebuilt on every data set change
        return -2;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array wins whenever it is non-empty, and the list is consulted only after it. Both
        // are indexed by the same position as the fragments, and an empty string covers the case
        // where neither holds titles.
        if(titles!=null && titles.length>0) {
            return titles[position];
        }
        if(titleList!=null && titleList.size()>0){
            return titleList.get(position);
        }
        return "";
    }
}
