/*
 * Backs a ViewPager with a fixed list of fragments. The constructor takes the fragment manager
 * from the view's activity and keeps the list; getItem returns the fragment at the given position
 * and getCount reports the list size, or 0 for a null list.
 */
package com.qx.edu.online.presenter.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qx.edu.online.presenter.iview.base.IBaseView;

import java.util.List;

/**
 * Pager of fixed fragments: page i shows fragments.get(i). It uses the fragment manager of the
 * view's activity, which must be a FragmentActivity.
 */
public class NormalFragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public NormalFragmentViewPagerAdapter(IBaseView view, List<Fragment> fragments) {
        super(((FragmentActivity) view.getActivity()).getSupportFragmentManager());
        // The caller's list itself is kept, not a copy, so later changes to it show up in getItem
        // and getCount.
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
