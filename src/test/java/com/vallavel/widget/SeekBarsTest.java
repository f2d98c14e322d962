/*
 * Runs the same behaviour checks over five seek bar classes that share no common type, reaching
 * their methods by reflection and their listener through a dynamic proxy. bars() builds fresh bars
 * with their touch points, prepare lays each one out and records its callbacks, drag feeds a timed
 * touch sequence, and drawn renders a bar to a bitmap. Each test loops over the bars and labels
 * every assertion with the class name, so a failure names the bar.
 */
package com.vallavel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The five seek bars share one public shape (setMinValue/setMaxValue/setProgress/getProgress,
 * setIsClickable, a nested OnProgressChangeListener), so each case runs over all five. Every bar is
 * laid out 400x400 px; its drag goes from the middle to the end that gives its maximum. Drawings are
 * compared pixel by pixel, so the class runs with native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeekBarsTest {
    /**
     * 35 lies inside this range, while MAX + 40 = 100 and MIN - 40 = -30 fall outside it.
     */
    private static final int MIN = 10, MAX = 60;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Point on the arc bar's ring, at the given screen angle (clockwise from +x). */
    private static float[] arc(double deg) {
        // A radius of 190 around the centre (200, 200) keeps the point 10 px inside the box. With
        // y growing downward, 135 degrees gives about (66, 334) at lower left, 270 gives (200, 10)
        // at the top, and 45 gives about (334, 334) at lower right.
        double r = Math.toRadians(deg);
        return new float[] {(float) (200 + 190 * Math.cos(r)), (float) (200 + 190 * Math.sin(r))};
    }

    /** {bar, down point, middle point, end point} */
    private Object[][] bars() {
        // The arc bar is pressed at its lower-left start and dragged over the top to its
        // lower-right end. The others start at or near the centre and end on an edge: right for
        // the image bar, top for the roll and wave bars.
        return new Object[][] {
            {new HDLArcScaleSeekBar(activity), arc(135), arc(270), arc(45)},
            {new HDLDiyImageSeekBar(activity), new float[] {200, 200}, new float[] {300, 200}, new float[] {400, 200}},
            // left half pressed: dragging to the left edge opens the curtain fully (maximum)
            {new HDLOACCurtainSeekBar(activity), new float[] {100, 200}, new float[] {50, 200}, new float[] {0, 200}},
            {new HDLRollCurtainSeekBar(activity), new float[] {200, 200}, new float[] {200, 100}, new float[] {200, 0}},
            {new HDLWaveSeekBar(activity), new float[] {200, 200}, new float[] {200, 100}, new float[] {200, 0}},
        };
    }

    private static Object call(View bar, String name, Object arg) throws Exception {
        // getMethod needs the exact declared parameter type, so Integer and Boolean map to their
        // primitives and any other argument maps to the bar's nested listener interface.
        Class<?> type = arg instanceof Integer ? int.class : arg instanceof Boolean ? boolean.class
                : Class.forName(bar.getClass().getName() + "$OnProgressChangeListener");
        return bar.getClass().getMethod(name, type).invoke(bar, arg);
    }

    private static int progress(View bar) throws Exception {
        return (Integer) bar.getClass().getMethod("getProgress").invoke(bar);
    }

    /** Lays the bar out with range MIN..MAX and a listener that records the callbacks' names. */
    private static List<String> prepare(View bar) throws Exception {
        // EXACTLY specs force 400 x 400 whatever size the bar would ask for, and layout at the
        // origin makes touch coordinates match view coordinates.
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 400, 400);
        call(bar, "setMinValue", MIN);
        call(bar, "setMaxValue", MAX);
        final List<String> calls = new ArrayList<>();
        Class<?> type = Class.forName(bar.getClass().getName() + "$OnProgressChangeListener");
        // The proxy implements whichever listener interface this bar declares, so one recorder
        // serves all five classes.
        call(bar, "setOnProgressChangeListener", Proxy.newProxyInstance(type.getClassLoader(),
                new Class<?>[] {type}, (proxy, m, args) -> {
                    // Object methods called on the proxy, such as equals or hashCode, are answered
                    // here instead of being recorded, so calls holds listener callbacks only.
                    // Equality is identity.
                    if (m.getDeclaringClass() == Object.class) {
                        return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : "listener";
                    }
                    calls.add(m.getName());
                    return null;
                }));
        return calls;
    }

    private static void drag(View bar, float[]... points) {
        // All events share one down time and are spaced 20 ms apart; the first is DOWN, the last
        // UP and the rest MOVE, so two points make a tap and four a drag.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, points[i][0], points[i][1], 0);
            bar.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static Bitmap drawn(View bar) {
        // ARGB_8888 at the bar's laid-out size, so sameAs compares every pixel, alpha included.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void setProgressClampsToMinAndMax() throws Exception {
        for (Object[] b : bars()) {
            View bar = (View) b[0];
            String name = bar.getClass().getSimpleName();
            prepare(bar);
            // 100 clamps down to 60, -30 clamps up to 10, and 35 is kept unchanged.
            call(bar, "setProgress", MAX + 40);
            assertEquals(name, MAX, progress(bar));
            call(bar, "setProgress", MIN - 40);
            assertEquals(name, MIN, progress(bar));
            call(bar, "setProgress", 35);
            assertEquals(name, 35, progress(bar));
        }
    }

    @Test
    public void dragMovesProgressAndCallsStartChangeStop() throws Exception {
        for (Object[] b : bars()) {
            View bar = (View) b[0];
            String name = bar.getClass().getSimpleName();
            List<String> calls = prepare(bar);
            call(bar, "setProgress", MIN);
            // The end point is sent twice, as a last MOVE and then the UP, so the bar handles a
            // move at its maximum before the gesture ends.
            drag(bar, (float[]) b[1], (float[]) b[2], (float[]) b[3], (float[]) b[3]);
            assertEquals(name, MAX, progress(bar));
            assertEquals(name, "onStartTrackingTouch", calls.get(0));
            assertTrue(name + calls, calls.contains("onProgressChanged"));
            assertEquals(name, "onStopTrackingTouch", calls.get(calls.size() - 1));
        }
    }

    @Test
    public void notClickableIgnoresTouches() throws Exception {
        for (Object[] b : bars()) {
            View bar = (View) b[0];
            String name = bar.getClass().getSimpleName();
            List<String> calls = prepare(bar);
            call(bar, "setProgress", MIN);
            // setIsClickable is the bar's own method, not View.setClickable. With it off, the drag
            // must leave progress at MIN and fire no callback at all.
            call(bar, "setIsClickable", false);
            drag(bar, (float[]) b[1], (float[]) b[2], (float[]) b[3], (float[]) b[3]);
            assertEquals(name, MIN, progress(bar));
            assertEquals(name, 0, calls.size());
        }
    }

    @Test
    public void restoredBarIsDrawnAtTheSavedProgress() throws Exception {
        // Two separate sets of bars: the first supplies the saved state and the second receives
        // it.
        Object[][] saved = bars(), restored = bars();
        for (int i = 0; i < saved.length; i++) {
            View a = (View) saved[i][0], b = (View) restored[i][0];
            prepare(a);
            prepare(b);
            call(a, "setProgress", 35);
            SparseArray<Parcelable> state = new SparseArray<>();
            // saveHierarchyState stores state only for views with an id, keyed by that id, so both
            // bars get the same id for the restore to find it.
            a.setId(1);
            a.saveHierarchyState(state);
            b.setId(1);
            b.restoreHierarchyState(state);
            // Comparing drawings rather than getProgress shows that the restored progress also
            // reaches what is drawn.
            assertTrue(a.getClass().getSimpleName(), drawn(a).sameAs(drawn(b)));
        }
    }

    @Test
    public void tapWithoutDragReportsTheNewProgress() throws Exception {
        for (Object[] b : bars()) {
            View bar = (View) b[0];
            String name = bar.getClass().getSimpleName();
            List<String> calls = prepare(bar);
            call(bar, "setProgress", MIN);
            // Two points make a DOWN and an UP at the end point with no MOVE, so the bar must take
            // its progress from the press or the release alone.
            drag(bar, (float[]) b[3], (float[]) b[3]);
            assertEquals(name, MAX, progress(bar));
            assertTrue(name + calls, calls.contains("onProgressChanged"));
        }
    }

    @Test
    public void waveTextTakesTheColourSet() throws Exception {
        HDLWaveSeekBar plain = new HDLWaveSeekBar(activity), red = new HDLWaveSeekBar(activity);
        prepare(plain);
        prepare(red);
        // Only the text colour differs, so at least one pixel must differ from the bar left at its
        // default colour.
        red.setProgressTextColor(Color.RED);
        assertFalse(drawn(plain).sameAs(drawn(red)));
    }
}
