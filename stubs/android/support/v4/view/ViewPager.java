/* Stand-in for the Android support library's android.support.v4.view.ViewPager (Maven Central has
 * only r7, which lacks the called members): a ViewGroup laying its adapter's pages side by side
 * (page width plus page margin apart), keeping the current page and offscreen-limit pages on each
 * side, scrolling between them on setCurrentItem and on a horizontal drag, and calling the page
 * transformer and page-change listeners as it scrolls. */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        /** position: the page's offset from the current page, in page widths (0 centre, -1 left, 1 right). */
        void transformPage(View page, float position);
    }

    private static final class ItemInfo {
        Object object;
        int position;
    }

    private final List<ItemInfo> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private int mPageMargin;
    private PageTransformer mPageTransformer;
    private boolean mReverseDrawingOrder;
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mFirstLayout = true;
    private boolean mIsBeingDragged;
    private float mLastMotionX, mInitialMotionX, mInitialMotionY;
    private VelocityTracker mVelocityTracker;
    private View[] mDrawingOrder;

    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), 0);
                pageScrolled();
                if (!mScroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            setScrollState(SCROLL_STATE_IDLE);
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.setPager(null);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mItems.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.setPager(this);
            populate();
        }
        requestLayout();
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /** Moves to item (clamped to the pages there are): scrolling there once laid out, jumping before. */
    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, !mFirstLayout);
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void setPageMargin(int marginPixels) {
        mPageMargin = marginPixels;
        requestLayout();
    }

    /** reverseDrawingOrder true draws the pages from last to first, so earlier pages lie on top. */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mReverseDrawingOrder = reverseDrawingOrder;
        mPageTransformer = transformer;
        invalidate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    private void setCurrentItemInternal(int item, boolean smooth) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
                l.onPageSelected(item);
            }
        }
        if (mFirstLayout || getPageWidth() <= 0) {
            requestLayout();
            return;
        }
        int dest = item * getPageWidth();
        mScroller.forceFinished(true);
        removeCallbacks(mSettle);
        if (smooth && dest != getScrollX()) {
            setScrollState(SCROLL_STATE_SETTLING);
            // The settle always lasts 300 ms here, whereas the support library works the duration
            // out from distance and fling velocity, up to 600 ms.
            mScroller.startScroll(getScrollX(), 0, dest - getScrollX(), 0, 300);
            postOnAnimation(mSettle);
        } else {
            scrollTo(dest, 0);
            pageScrolled();
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /** Builds the pages within the offscreen limit of the current one and destroys the others. */
    private void populate() {
        if (mAdapter == null) {
            return;
        }
        // There is no check that getCount changed without notifyDataSetChanged, which the support
        // library throws IllegalStateException on, and no startUpdate, setPrimaryItem or
        // finishUpdate calls on the adapter.
        int count = mAdapter.getCount();
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            if (ii.position < start || ii.position > end) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = mAdapter.instantiateItem(this, pos);
                mItems.add(ii);
            }
        }
        requestLayout();
    }

    /** Called by the adapter's notifyDataSetChanged. */
    void dataSetChanged() {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_NONE) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            } else if (newPos >= 0) {
                ii.position = newPos;
            }
        }
        mCurItem = Math.max(0, Math.min(mCurItem, mAdapter.getCount() - 1));
        populate();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** The distance between the starts of two pages. */
    private int getPageWidth() {
        return getClientWidth() + mPageMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = Math.max(0, getClientWidth());
        int childHeight = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        int ws = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int hs = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(ws, hs);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            if (ii == null || child.getVisibility() == GONE) {
                continue;
            }
            int left = getPaddingLeft() + ii.position * getPageWidth();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        if (!mIsBeingDragged && mScroller.isFinished()) {
            scrollTo(mCurItem * getPageWidth(), 0);
        }
        mFirstLayout = false;
        pageScrolled();
    }

    /** Reports the scroll to the listeners and hands each page its position to the transformer. */
    private void pageScrolled() {
        int pageWidth = getPageWidth();
        if (pageWidth <= 0) {
            return;
        }
        int scrollX = getScrollX();
        int position = scrollX / pageWidth;
        int offsetPixels = scrollX - position * pageWidth;
        float offset = (float) offsetPixels / pageWidth;
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
            l.onPageScrolled(position, offset, offsetPixels);
        }
        if (mPageTransformer != null) {
            int clientWidth = getClientWidth();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float pos = (float) (child.getLeft() - scrollX - getPaddingLeft()) / clientWidth;
                mPageTransformer.transformPage(child, pos);
            }
        }
        invalidate();
    }

    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
            l.onPageScrollStateChanged(state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialMotionX = mLastMotionX = ev.getX();
            mInitialMotionY = ev.getY();
            mIsBeingDragged = false;
            trackVelocity(ev, true);
        } else if (action == MotionEvent.ACTION_MOVE && !mIsBeingDragged) {
            float dx = ev.getX() - mInitialMotionX;
            float dy = ev.getY() - mInitialMotionY;
            trackVelocity(ev, false);
            // The drag starts once the horizontal move passes the slop and exceeds the vertical
            // one; the support library asks for half the horizontal move to exceed the vertical
            // one, and also lets scrollable children and edge gutters keep the gesture.
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                startDrag(ev.getX());
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mIsBeingDragged = false;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionX = mLastMotionX = ev.getX();
                mInitialMotionY = ev.getY();
                trackVelocity(ev, true);
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                    removeCallbacks(mSettle);
                    startDrag(ev.getX());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (!mIsBeingDragged && Math.abs(ev.getX() - mInitialMotionX) > mTouchSlop) {
                    startDrag(ev.getX());
                }
                if (mIsBeingDragged) {
                    int max = (mAdapter.getCount() - 1) * getPageWidth();
                    int x = (int) (getScrollX() + mLastMotionX - ev.getX());
                    mLastMotionX = ev.getX();
                    // The scroll is clamped to the first and last pages with no edge glow, which
                    // the support library draws when a drag runs past either end.
                    scrollTo(Math.max(0, Math.min(max, x)), 0);
                    pageScrolled();
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(ev, false);
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    setCurrentItemInternal(targetPage(velocity), true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    setCurrentItemInternal(mCurItem, true);
                }
                return true;
            // Pointer down and up events fall here and change nothing: only the first pointer's x
            // is read, whereas the support library follows the active pointer across multi-touch.
            default:
                return true;
        }
    }

    private void startDrag(float x) {
        mIsBeingDragged = true;
        mLastMotionX = x;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    /** A fling goes one page in its direction; a slow release goes to the nearest page. */
    private int targetPage(float velocity) {
        int pageWidth = getPageWidth();
        int page = getScrollX() / pageWidth;
        float offset = (float) (getScrollX() - page * pageWidth) / pageWidth;
        // A fling needs only speed here; the support library also requires a minimum fling
        // distance and rounds a slow release at 0.4 or 0.6 of a page depending on direction, not
        // at a fixed 0.5.
        if (Math.abs(velocity) > mMinimumVelocity && offset > 0) {
            return velocity > 0 ? page : page + 1;
        }
        return offset >= 0.5f ? page + 1 : page;
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(ev);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (i == 0 || mDrawingOrder == null || mDrawingOrder.length != childCount) {
            mDrawingOrder = new View[childCount];
            for (int c = 0; c < childCount; c++) {
                mDrawingOrder[c] = getChildAt(c);
            }
            final int sign = mReverseDrawingOrder ? -1 : 1;
            Arrays.sort(mDrawingOrder, new Comparator<View>() {
                @Override
                public int compare(View a, View b) {
                    ItemInfo ia = infoForChild(a);
                    ItemInfo ib = infoForChild(b);
                    int pa = ia == null ? 0 : ia.position;
                    int pb = ib == null ? 0 : ib.position;
                    return sign * Integer.compare(pa, pb);
                }
            });
        }
        return indexOfChild(mDrawingOrder[i]);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFirstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mSettle);
        mScroller.forceFinished(true);
        super.onDetachedFromWindow();
    }
}
