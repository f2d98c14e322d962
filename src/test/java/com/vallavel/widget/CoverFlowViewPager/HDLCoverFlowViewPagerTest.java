/*
 * Drives HDLCoverFlowViewPager, a banner configured by chaining initBanner, addGalleryListener and
 * finishConfig, and checks its two page transformers. Each test puts the banner in a 400 x 300
 * activity, idles the main looper so layout and adapter setup run, and then inspects the inner
 * ViewPager found by its id. A shared listener writes every click and page change into calls, so
 * assertions read the order of callbacks from that list.
 */
package com.vallavel.widget.CoverFlowViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavel.widgetxm.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HDLCoverFlowViewPagerTest {
    /**
     * Tolerance for float comparisons of scale and rotation.
     */
    private static final float D = 0.001f;
    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    private final HDLCoverFlowViewPager.OnClickGalleryListener listener = new HDLCoverFlowViewPager.OnClickGalleryListener() {
        @Override
        public void onGalleryClick(int position) {
            calls.add("click " + position);
        }

        @Override
        public void onGalleryPositionChange(int position) {
            calls.add("position " + position);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds n TextViews labelled by index; the pager adds the ones it instantiates as its own
     * children.
     */
    private List<View> pages(int n) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            TextView page = new TextView(activity);
            page.setText("page " + i);
            views.add(page);
        }
        return views;
    }

    /** Puts the finished banner on screen and lets it lay out; returns its pager. */
    private ViewPager show(HDLCoverFlowViewPager banner) {
        activity.setContentView(banner, new ViewGroup.LayoutParams(400, 300));
        // Runs the queued layout pass; until it runs the pager has built no pages, and the lookup
        // below would find a pager with no children.
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewPager) banner.findViewById(R.id.hdl_gallery_viewPager);
    }

    @Test
    public void bannerShowsPagesReportsClicksAndMovesAndSwapsPages() {
        List<View> views = pages(4);
        HDLCoverFlowViewPager banner = new HDLCoverFlowViewPager(activity)
                .initBanner(views, true).addGalleryListener(listener).finishConfig();
        ViewPager pager = show(banner);
        // current page 0 and two offscreen pages are built; the fourth is not
        for (int i = 0; i < 3; i++) {
            // A page view's parent is the pager only while that page is instantiated, so parent
            // checks show which pages exist.
            assertSame(pager, views.get(i).getParent());
        }
        assertNull(views.get(3).getParent());
        // HDLZoomPageTransformer: the centre page full size and flat, the right one 0.85 and turned -25
        assertEquals(1f, views.get(0).getScaleX(), D);
        assertEquals(0f, views.get(0).getRotationY(), D);
        assertEquals(0.85f, views.get(1).getScaleY(), D);
        assertEquals(-25f, views.get(1).getRotationY(), D);

        // A click on the second page reaches the listener with its adapter position 1.
        views.get(1).performClick();
        assertEquals("click 1", calls.get(0));

        pager.setCurrentItem(2);
        // The second of idling lets the scroll and its page-change callback finish before the
        // current item is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("position 2", calls.get(calls.size() - 1));

        List<View> other = pages(2);
        // Swapping in a two-page list detaches the old pages, so view 2 loses its parent, and the
        // new views take positions 0 and 1 with their own click reporting.
        banner.updateViewsList(other);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager.getChildCount());
        assertNull(views.get(2).getParent());
        assertSame(pager, other.get(1).getParent());
        other.get(1).performClick();
        assertEquals("click 1", calls.get(calls.size() - 1));
    }

    @Test
    public void marginFormUsesCoverTransformer() {
        List<View> views = pages(3);
        // Passing a margin of 10 as the third argument makes the pager use CoverTransformer rather
        // than HDLZoomPageTransformer.
        HDLCoverFlowViewPager banner = new HDLCoverFlowViewPager(activity)
                .initBanner(views, true, 10).addGalleryListener(listener).finishConfig();
        ViewPager pager = show(banner);
        assertEquals(3, pager.getChildCount());
        // CoverTransformer(0.3, 0, 0, dip2px(10)): the right page 0.7 and turned by -dip2px(10)
        assertEquals(1f, views.get(0).getScaleX(), D);
        assertEquals(0.7f, views.get(1).getScaleX(), D);
        // The expected rotation comes from the banner's own dip2px, so the check holds at any
        // screen density.
        assertEquals(-banner.dip2px(10), views.get(1).getRotationY(), D);
    }

    @Test
    public void zoomTransformerScalesAndTurnsByPosition() {
        View page = new View(activity);
        HDLZoomPageTransformer zoom = new HDLZoomPageTransformer();
        // At -0.4 the results match a straight line from the centre: scale 1 - 0.4 × 0.15 = 0.94
        // and rotation 0.4 × 25 = 10. At -3, far off screen, they stay at the limits 0.85 and 25.
        zoom.transformPage(page, -0.4f);
        assertEquals(0.94f, page.getScaleX(), D);
        assertEquals(10f, page.getRotationY(), D);
        zoom.transformPage(page, -3f);
        assertEquals(0.85f, page.getScaleY(), D);
        assertEquals(25f, page.getRotationY(), D);
    }

    @Test
    public void timerGoesOnAfterTheListIsEmptied() {
        HDLCoverFlowViewPager banner = new HDLCoverFlowViewPager(activity).initBanner(pages(3), false).finishConfig();
        ViewPager pager = show(banner);
        // Starts the banner's timer with argument 1, then empties the list. Three seconds of
        // idling let the timer fire on an empty pager, which must leave it with no children and
        // throw nothing.
        banner.addStartTimer(1);
        banner.updateViewsList(new ArrayList<View>());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, pager.getChildCount());
    }
}
