/*
 * Adapts an array of tab titles and a parallel list of fragments to the shizhefei
 * IndicatorViewPager: the titles set the tab count and labels, and each page position takes the
 * fragment at the same index. The fragment list must be at least as long as the title array, or
 * getFragmentForPage throws IndexOutOfBoundsException.
 */
package com.aldenia.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aldenia.common.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

public class BaseTabIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
    // 选项卡标题
    private String[] tabNameS;
    //各选项卡对应的Fragment
    private ArrayList<Fragment> fmList;

    private LayoutInflater inflater;
    private Context mContext;

    /**
     * Leaves the titles, fragments and inflater null, so getCount and getViewForTab throw
     * NullPointerException on an instance built this way.
     */
    public BaseTabIndicatorAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
    public BaseTabIndicatorAdapter( FragmentManager fragmentManager, Context context, ArrayList<Fragment> fragments, String[] tabNames) {
        super(fragmentManager);
        tabNameS = tabNames;
        mContext = context;
        fmList = fragments;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return tabNameS.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A recycled tab view is reused when one is given; the root of base_tab_guide must be
            // a TextView for the cast below.
            convertView = inflater.inflate(R.layout.base_tab_guide, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(tabNameS[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Each tab gets the fragment at its own position, however many tabs there are.
        switch (position){
            case 0:
                return fmList.get(position);
            case 1:
                return fmList.get(position);
            case 2:
                return fmList.get(position);
        }
        return fmList.get(position);
    }

}
