/*
 * Lets a row be dragged sideways. The first child stays as the main content, and horizontal drags
 * scroll the layout to reveal the second child, up to its width. On release a Scroller animates to
 * fully open or fully closed, and computeScroll applies its steps frame by frame.
 */
package com.vallavel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 封装了一个可以左右滑动的线性布局
 */
public class SlidingLinearLayout extends LinearLayout {

    private View leftView;
    private View rightView;

    private float startX,startY ;
    private float distX,distY ;
    private Scroller mScroller = new Scroller(getContext());

    public SlidingLinearLayout(Context context) {
        this(context,null);
    }

    public SlidingLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SlidingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Needs at least two inflated children; the second one's width is the scroll limit used by all
     * touch handling.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftView = getChildAt(0);
        rightView = getChildAt(1);
    }

    private int mTouchSlop;//最小滑动距离
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                // Children still get the down event, but returning true keeps the rest of the
                // gesture coming to this layout.
                super.dispatchTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                distX = event.getX() - startX;
                distY = event.getY() - startY;
                // A move scrolls only when the horizontal distance exceeds the vertical one by
                // more than the touch slop.
                if(Math.abs(distX)-Math.abs(distY) > mTouchSlop){
                    float newValue = getScrollX() + (-distX);
                    // A move that would push the scroll below 0 or past the second child's width
                    // is dropped, yet still consumed.
                    if(newValue > rightView.getWidth() || newValue <0){

                    }else{
                        scrollBy((int)(-distX), 0);
                        // The start point resets after each step, so each move scrolls only by the
                        // change since the previous one.
                        startX = event.getX();
                        startY = event.getY();
                        getParent().requestDisallowInterceptTouchEvent(true);  // 不要把滑动事件传递给父控件
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP :
                float distanceRatio = (float)getScrollX() / rightView.getWidth();
                // Snaps open past halfway, else closed. With width 200 and scrollX 120 the ratio
                // is 0.6, so it scrolls +80 to 200; at scrollX 80 it scrolls -80 to 0.
                int destX = distanceRatio > 0.5f ? (rightView.getWidth() - getScrollX()): -getScrollX();
                mScroller.startScroll( getScrollX(), getScrollY(),destX, 0);
                invalidate();
                startX = 0;
                startY = 0;
                distX = 0;
                distY = 0;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the Scroller runs, each frame jumps to its current point and asks for another
        // frame.
        if(mScroller.computeScrollOffset()){
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
