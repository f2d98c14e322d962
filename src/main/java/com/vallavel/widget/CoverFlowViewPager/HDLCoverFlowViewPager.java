/*
 * Wraps a ViewPager in a RelativeLayout to show a caller-supplied list of views as a banner,
 * optionally with a page transformer and timed auto-advance. Setup is a builder chain whose order
 * matters. initBanner inflates the layout and wires the adapter, and addPageMargin then adjusts
 * the pager it created. finishConfig attaches the inflated layout to this view, and addStartTimer
 * begins the Handler-driven roll. Clicks travel from the adapter through a click bridge to
 * OnClickGalleryListener, while this class listens for page changes to keep currentIndex in step
 * and to report scroll positions.
 */
package com.vallavel.widget.CoverFlowViewPager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vallavel.widgetxm.R;

import java.util.List;

public class HDLCoverFlowViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {
    /**
     * Every constructor casts the context to Activity, so creating this view with any other
     * Context type throws ClassCastException.
     */
    private Activity mContext;
    private View mLayout;
    private ViewPager mViewPager;
    private HDLCoverFlowViewPagerAdapter mPagerAdapter;
    private List<View> mViewsList;
    private OnClickGalleryListener mOnClickGalleryListener;
    /**
     * Index of the page last selected or requested; onPageSelected, setCurrentItem, the auto-roll
     * task and refreshViewPager all write it.
     */
    private int currentIndex = 0;
    private long secondTime = 0, firstTime = 0;
    private Handler mHandler = null;
    private AutoRollRunnable mAutoRollRunnable = null;
    /**
     * Passed to Handler.postDelayed after multiplying by 1000, so it is read as seconds;
     * addStartTimer overwrites it before any roll is posted.
     */
    private int mRollTime = 5000;
    private boolean isPoint = false;
    //移动时会不停回调该函数，记录滚动到哪儿页了
    private int mScrolledCurrentIndex = 0;

    /**
     * Returns this so it can be chained with the init and config calls; the listener may be set at
     * any time, since every callback checks it for null when it fires.
     */
    public HDLCoverFlowViewPager addGalleryListener(OnClickGalleryListener listener) {
        mOnClickGalleryListener = listener;
        return this;
    }

    public HDLCoverFlowViewPager(Context context) {
        super(context);
        mContext = (Activity) context;
    }

    public HDLCoverFlowViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = (Activity) context;

    }

    public HDLCoverFlowViewPager(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        mContext = (Activity) context;
    }


    /**
     * 初始化
     *
     * @param views
     */
    public HDLCoverFlowViewPager initBanner(List<View> views, boolean isCoverFlow) {
        // The layout is inflated without a parent and not attached here; finishConfig must be
        // called afterwards or nothing appears on screen.
        mViewsList = views;
        //加载layout
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.hdl_gallery_banner_view_layout, null);
        mViewPager = (ViewPager) mLayout.findViewById(R.id.hdl_gallery_viewPager);
        currentIndex = 0;
        //view滑动adapter
        mPagerAdapter = new HDLCoverFlowViewPagerAdapter(mViewsList);
        // Bridges adapter clicks to the gallery listener; the listener is read on each click, so
        // one registered after initBanner still receives them.
        mPagerAdapter.setOnClickViewsListener(new HDLCoverFlowViewPagerAdapter.OnClickViewsListener() {
            @Override
            public void onViewsClick(int position) {
                if (null != mOnClickGalleryListener) {
                    mOnClickGalleryListener.onGalleryClick(position);
                }

            }
        });

        mViewPager.setAdapter(mPagerAdapter);
        //3D滑动效果
        if (isCoverFlow) {
            mViewPager.setPageTransformer(true, new HDLZoomPageTransformer());
        }

        mViewPager.setCurrentItem(currentIndex);
        // Keeps up to two pages on each side of the current one attached, so neighbours are
        // already built when they scroll into view.
        mViewPager.setOffscreenPageLimit(2);
        // Without this, currentIndex would not follow user swipes and onGalleryPositionChange
        // would never fire.
        mViewPager.addOnPageChangeListener(this);
        return this;
    }

    //第三个参数表示左右页面的边距
    public HDLCoverFlowViewPager initBanner(List<View> views, boolean isCoverFlow, float dp) {
        mViewsList = views;
        // dp is converted to whole pixels by dip2px and widened back to float for the transformer;
        // it is used only when isCoverFlow is true.
        float pageMargin = dip2px(dp);
        //加载layout
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.hdl_gallery_banner_view_layout, null);
        mViewPager = (ViewPager) mLayout.findViewById(R.id.hdl_gallery_viewPager);
        //view滑动adapter
        mPagerAdapter = new HDLCoverFlowViewPagerAdapter(mViewsList);
        mPagerAdapter.setOnClickViewsListener(new HDLCoverFlowViewPagerAdapter.OnClickViewsListener(){
            @Override
            public void onViewsClick(int position) {
                if (null != mOnClickGalleryListener) {
                    mOnClickGalleryListener.onGalleryClick(position);
                }
            }
        });
        mViewPager.setAdapter(mPagerAdapter);
        //3D滑动效果
        if (isCoverFlow) {
            mViewPager.setPageTransformer(true, new CoverTransformer(0.3f, 0,0,pageMargin));
        }

        // Unlike the two-argument form, currentIndex is not reset here, so the pager starts at
        // whatever index the field last held.
        mViewPager.setCurrentItem(currentIndex);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);
        return this;
    }

    /**
     * 设置左右边距
     *
     * @param pageMarginDp
     * @param bannerMarginDp
     */
    public HDLCoverFlowViewPager addPageMargin(int pageMarginDp, int bannerMarginDp) {
        // Must follow initBanner, since mViewPager is null before it. The page margin is the gap
        // between adjacent pages, and the banner margin insets the pager on both sides; for
        // example 16 dp at density 2.0 becomes 32 px each side.
        int pageMargin = dip2px(pageMarginDp);
        mViewPager.setPageMargin(pageMargin);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = dip2px(bannerMarginDp);
        params.setMargins(margin, 0, margin, 0);
        mViewPager.setLayoutParams(params);
        return this;
    }

    /**
     * 加载完成
     */
    public HDLCoverFlowViewPager finishConfig() {
        // Attaches the layout inflated by initBanner; the framework rejects a second call because
        // that view already has a parent.
        addView(mLayout);
        return this;
    }

    public HDLCoverFlowViewPager addStartTimer(int rollTime) {
        mRollTime = rollTime;
        // The Handler is created on first use and binds to the looper of the calling thread, so
        // this must be called from a thread that has one, normally the UI thread.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (mAutoRollRunnable == null) {
            mAutoRollRunnable = new AutoRollRunnable();
        }
        // If already running, start does nothing, so a repeated call only changes mRollTime, which
        // the next scheduled post picks up.
        mAutoRollRunnable.start();
        return this;
    }

    /**
     * 停止自动滚动
     */
    public void stopTimer() {
        if (mAutoRollRunnable != null) {
            mAutoRollRunnable.stop();
        }
    }

    /**
     * 自动滚动任务
     */
    private class AutoRollRunnable implements Runnable {

        /**
         * Checked in run as well as in stop, so a callback already dequeued when stop is called
         * does not reschedule itself.
         */
        boolean isRunning = false;

        @Override
        public void run() {
            if (isRunning) {
                // Adds one without wrapping, so at the last page setCurrentItem is clamped and the
                // pager stays put. Only currentIndex is taken modulo the list size; an empty list
                // leaves it 0.
                int index = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(index);
                currentIndex = mViewsList.isEmpty() ? 0 : index % mViewsList.size();
                mHandler.postDelayed(this, mRollTime * 1000);
            }
        }

        public void start() {
            if (!isRunning) {
                isRunning = true;
                // Clearing any pending copy first keeps at most one roll queued on the handler.
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, mRollTime * 1000);
            }
        }

        public void stop() {
            if (isRunning) {
                mHandler.removeCallbacks(this);
                isRunning = false;
            }
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest integer for positive input: 1.5 dp at density
     * 3.0 gives 4.5 + 0.5 = 5.0, then 5.
     */
    public int dip2px(float dpValue){
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled fires on every frame of a drag, with the first visible page as position,
        // so the listener is told only when that integer changes; since the field starts at 0,
        // page 0 is not reported until another page has been.
        if (mScrolledCurrentIndex == position) {
            return;
        }
        mScrolledCurrentIndex = position;
        if (null != mOnClickGalleryListener) {
            mOnClickGalleryListener.onGalleryPositionChange(mScrolledCurrentIndex);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentIndex in step with both swipes and programmatic setCurrentItem calls.
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void updateViewsList(List<View> views) {
        // Before initBanner there is no adapter, so the list is only stored and initBanner later
        // builds the adapter from it.
        mViewsList = views;
        if(mPagerAdapter != null) {
            mPagerAdapter.updateViewsList(mViewsList);
            refreshViewPager();
        }
    }

    private void refreshViewPager() {
        // Because the adapter's getItemPosition returns POSITION_NONE, notifyDataSetChanged drops
        // and rebuilds every page.
        currentIndex = 0;

        mPagerAdapter.notifyDataSetChanged();
        // With two or more views the pager is moved to page 1 and, on a handler post 1 ms later,
        // to currentIndex; with zero or one view only the rebuild happens.
        if (mViewsList.size() > 1) {
            mViewPager.setCurrentItem(currentIndex + 1);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(currentIndex);
                }
            }, 1);
        }
    }

    /**
     * currentIndex is set first; onPageSelected then writes the same value when the page actually
     * changes.
     */
    public void setCurrentItem(int position) {
        currentIndex = position;
        mViewPager.setCurrentItem(position);
    }

    /**
     * onGalleryClick receives the adapter position of the clicked view; onGalleryPositionChange
     * receives the page index reported by onPageScrolled.
     */
    public interface OnClickGalleryListener {
        void onGalleryClick(int position);
        void onGalleryPositionChange(int position);
    }
}
