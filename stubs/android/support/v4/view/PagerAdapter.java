/* Stand-in for the Android support library's android.support.v4.view.PagerAdapter (Maven Central
 * has only r7, which lacks the called members): supplies ViewPager's pages and tells it when the
 * data changed. */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /** getItemPosition: the item keeps its position. */
    public static final int POSITION_UNCHANGED = -1;
    /** getItemPosition: the item is gone; the pager destroys it (and builds it again if still in range). */
    public static final int POSITION_NONE = -2;

    private ViewPager mPager;

    public abstract int getCount();

    /** Creates the page for position, adds its view to container, and returns the key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void notifyDataSetChanged() {
        if (mPager != null) {
            mPager.dataSetChanged();
        }
    }

    void setPager(ViewPager pager) {
        mPager = pager;
    }
}
