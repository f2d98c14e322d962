package com.vallavel.widget.CoverFlowViewPager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Cover-flow page transformer. By its position (0 centre, -1 left page, 1 right page; farther
 * pages are treated as at -1 or 1) a page is
 * scaled down by scale per page (0.3 gives 0.7 for a neighbour),
 * pulled toward the centre by pagerMargin px and pushed away again by spaceValue px,
 * and turned around Y by rotationY degrees (left pages positive, right pages negative).
 */
public class CoverTransformer implements ViewPager.PageTransformer {
    private float mScale;
    private float mPagerMargin;
    private float mSpaceValue;
    private float mRotationY;

    public CoverTransformer(float scale, float pagerMargin, float spaceValue, float rotationY) {
        mScale = scale;
        mPagerMargin = pagerMargin;
        mSpaceValue = spaceValue;
        mRotationY = rotationY;
    }

    @Override
    public void transformPage(View page, float position) {
        // The clamp makes pages beyond the neighbours transform exactly like them.
        float p = Math.max(-1f, Math.min(1f, position));
        // Never below 0. A scale of 0.3 at p = -1 gives 0.7, and any scale above 1 gives 0 instead
        // of a flipped page.
        float scale = Math.max(0f, 1 - Math.abs(p) * mScale);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // For example, spaceValue 40 with pagerMargin 100 moves the right page 60 px left.
        page.setTranslationX(p * (mSpaceValue - mPagerMargin));
        page.setRotationY(-p * mRotationY);
    }
}
