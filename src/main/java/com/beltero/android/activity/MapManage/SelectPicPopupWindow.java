/*
 * Full-screen activity that shows two inflated popup layouts as swipeable pages in a ViewPager.
 * Both views are inflated once in onCreate and held in viewContest. The adapter adds a position's
 * view when the pager asks for it and removes it when the pager discards it, and it identifies a
 * page by comparing the returned object with the view itself.
 */
package com.beltero.android.activity.MapManage;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltero.android.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPicPopupWindow extends Activity {

    View pop_view, pop_view1;
    ViewPager pager;

    /**
     * Holds the page views in pager order; its size, two, is the page count.
     */
    List<View> viewContest = new ArrayList<View>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_viewpager, null);
        setContentView(view);

        pop_view = LayoutInflater.from(this).inflate(R.layout.popwindow_map_layout, null);
        pop_view1 = LayoutInflater.from(this).inflate(R.layout.popwindow_layout2, null);

        pager = (ViewPager) findViewById(R.id.pager_pop);
        viewContest.add(pop_view);
        viewContest.add(pop_view1);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewContest.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the view itself as the page key, so an identity
                // comparison is enough.
                return view==o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ViewPager)container).removeView(viewContest.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ((ViewPager)container).addView(viewContest.get(position));
                return  viewContest.get(position);
            }
        });

    }
}
