/*
 * Scales, fades, shifts and rotates each pager page according to its offset from the centre, where
 * 0 is the selected page and -1 and 1 are its neighbours.
 */
package com.vallavel.widget.CoverFlowViewPager;

import android.support.v4.view.ViewPager;
import android.view.View;

public class HDLZoomPageTransformer implements ViewPager.PageTransformer {
    //set the max scale 1.0 to avoid Scale is too small
    private static final float MAX_SCALE = 1f;
    private static final float MIN_SCALE = 0.85f;
    /**
     * Alpha applied one or more pages away; the default 1.0 leaves every page opaque.
     */
    private float MIN_ALPHA = 1.0f;

    public HDLZoomPageTransformer() {
    }

    public HDLZoomPageTransformer(float alpha) {
        MIN_ALPHA = alpha;
    }

    public static final float MARGIN_MAX = 50f;
    public static final float MARGIN_MIN = 0f;

    @Override
    public void transformPage(View page, float position) {

        // (-Infinity,-1)
        if (position < -1) {
            // Position exactly -1 falls into the middle branch, where it yields the same 0.85
            // scale and MIN_ALPHA, so the ranges meet without a jump.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        } else if (position < 1) {
            // [-1,1]
            // change the scale and alpha with offsetPositon
            // （-1,0） negative
            // （0,1）positive
            float scaleFactor = (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position)) + MIN_SCALE;
            // scaleFactor runs linearly from 0.85 at offset ±1 to 1.0 at offset 0; at 0.5 it is
            // 0.15 × 0.5 + 0.85 = 0.925. The translation moves the page that many pixels toward
            // the centre, always under one pixel.
            if (position > 0) {
                page.setTranslationX(-scaleFactor);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor);
            }
            page.setScaleY(scaleFactor);
            page.setScaleX(scaleFactor);
            // With MIN_ALPHA 0.5, offset 0.5 gives 0.5 + 0.5 × 0.5 = 0.75.
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position)));

        } else {
            // (1,+Infinity）
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        }

        // Rotation grows by 25 degrees per page of offset and caps at 25: offset 0.4 gives 10
        // degrees. Pages on the left get a positive angle and pages on the right a negative one.
        float rotation = Math.min(25, Math.abs(25 * position));
        // rotate the page around the Y axis by up to 25 degrees
        page.setRotationY(position < 0 ? rotation : -rotation);


    }

    private static float getFloat(float num, float min, float max) {
        return Math.min(max, Math.max(min, num));
    }
}
