/*
 * Pager adapter that shows the caller's View objects directly, adding and removing the same
 * instances rather than creating pages, and reports clicks by position through
 * OnClickViewsListener.
 */
package com.vallavel.widget.CoverFlowViewPager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HDLCoverFlowViewPagerAdapter extends PagerAdapter {
    private List<View> mList;
    private OnClickViewsListener mOnClickViewsListener;
    private int mRoundCorners = -1;

    public HDLCoverFlowViewPagerAdapter(List<View> views) {
        mList = views;
    }

    public void setmRoundCorners(int corners) {
        mRoundCorners = corners;
    }

    public void setOnClickViewsListener(OnClickViewsListener onClickViewsListener) {
        mOnClickViewsListener = onClickViewsListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The list's own view is added, so each view can be in only one container at a time;
        // destroyItem removes it so it can be added again later. A click throws
        // NullPointerException if no OnClickViewsListener was set.
        View view = mList.get(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickViewsListener.onViewsClick(position);
            }
        });
        container.addView(view);
        return view;
    }

    public interface OnClickViewsListener {
        void onViewsClick(int position);
    }

    /**
     * Only swaps the list; the caller must then call notifyDataSetChanged for the pager to see it.
     */
    public void updateViewsList(List<View> mList) {
        this.mList = mList;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, which a list
        // swap needs because positions may now map to different views.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity is the match.
        return view == object;
    }
}
