/*
 * A vertical roll-curtain slider view. It draws a curtain image that slides down from a top
 * offset, a handle bitmap at the curtain's lower edge, and an optional progress label. mPercent 0
 * means fully raised and 1 fully lowered. Sizes flow from onMeasure and onSizeChanged into
 * oncurtainSizeChange, which derives the curtain and handle dimensions and rescales both bitmaps;
 * onDraw dereferences those bitmaps, so a size pass must come first. Touch handling and
 * setProgress keep mPercent and mProgress in step, mapping percent inversely onto the min..max
 * range, and report to an optional listener, while setOffline adds a rounded overlay and stops
 * touch input.
 */
package com.vallavel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.vallavel.widgetxm.R;

public class HDLRollCurtainSeekBar extends View
{

    //Default values
    /**
     * Default edge length in dp
     */
    private final static int DEFAULT_EDGE_LENGTH = 200;

    /**
     * Default value for arc progress bar unit string parameter.
     */
    private final static String DEFAULT_ARC_PROGRESS_BAR_UNIT_STRING = "%";

    /**
     * Bundle key under which mProgress is saved and restored.
     */
    private final static String KEY_PROGRESS_PRESENT = "PRESENTHC";

    //Attributes Values

    /**
     *窗帘的宽高
     */
    private float mSeekBarWidth, mSeekBarHeight,mCurtainViewWidth,mCurtainViewHeight;

    /**
     * 窗帘按钮宽度
     **/
    private float buttonWidth=10;

    /**
     * 窗帘绘制空白尺寸
     */
    private int mCurtainPaddingTop=5;
    /**
     * 窗帘绘制空白尺寸
     */
    private int mCurtainPaddingHeight=5;
    /**
     * 窗帘绘制空白尺寸
     */
    private int mPadding=10;
    /**
     * 是否可点击
     */
    private boolean isClickable=true;
    /**
     * 是否显示比例文本
     */
    private boolean isProgressTextShow=true;
    /**
     * 单位显示文本
     */
    private String mProgressBarUnitSring;

    /**
     * mTextPaint draws the label centered on mCenterX; mImagePaint draws the curtain and handle
     * bitmaps with default settings.
     */
    private Paint mTextPaint,mImagePaint;


    /**
     * 点击滑动的总值
     */
    private int mMaxValue, mMinValue;

    /**
     * 当前的位置
     */
    private float mPercent;

    /**
     * 当前显示的值
     */
    private int mProgress;

    /**
     * Both bitmaps are rebuilt by updateBitmapImage whenever the geometry changes, and onDraw
     * reads their sizes.
     */
    private Bitmap bgBitmapButton,bgBitmapCurtain;

    /**中心坐标与当前按钮的y坐标*/
    private float mCenterX,mCenterY,nowY;
    /**
     * Null means no listener; every callback site checks for it.
     */
    private OnProgressChangeListener mOnProgressChangeListener;
    /**
     * Recreated on every onDraw as an offscreen layer the size of the curtain area, so the curtain
     * image is clipped to that area.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * 窗帘按钮默认大小
     */
    private float defaultSize;
    public HDLRollCurtainSeekBar(Context context) {
        this(context, null);
    }

    public HDLRollCurtainSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setSaveEnabled lets onSaveInstanceState run, though the framework saves view state only when
     * the view also has an id. dp2px needs the context's resources, so initData runs after super.
     */
    public HDLRollCurtainSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSaveEnabled(true);
        // 禁用硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initData();
        initPaint();
    }

    /**
     * Converts the dp defaults to pixels, overriding the field initializers; for example, at
     * density 2.0 mCurtainPaddingTop becomes 110 px.
     */
    private void initData() {
        defaultSize=dp2px(100);
        mPadding=dp2px(4);
        mCurtainPaddingTop=dp2px(55);
        buttonWidth=dp2px(10);
        mCurtainPaddingHeight = dp2px(10);
        offlineRadius=dp2px(5);

        mPercent = 0;
        mProgress = 0;
        mMaxValue = 100;
        mMinValue = 0;
        mProgressBarUnitSring = DEFAULT_ARC_PROGRESS_BAR_UNIT_STRING;
        isProgressTextShow=true;
        // The background is painted by super.onDraw, beneath the curtain.
        setBackgroundResource(R.drawable.ic_wd_curtain_roll_bg);
    }


    private void initPaint() {
        mImagePaint=new Paint();
        offlinePaint = new Paint();
        offlinePaint.setColor(0xC8E9E9EC);
        offlinePaint.setAntiAlias(true);
        initTextPanit();
    }
    private void initTextPanit() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStrokeWidth(1);
        mTextPaint.setTextSize(getTextSizeDip(16));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The int cast truncates, so 10 dp at density 1.33 gives 13.3, stored as 13.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources()
                .getDisplayMetrics());
    }
    private float getTextSizeDip(float textSizeDip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeDip, getResources().getDisplayMetrics());
    }

    /**
     * The curtain is the content width minus mPadding on each side, by the content height minus
     * the top gap, and the handle is a square one fifth of the curtain width. Example: 200x200
     * content, mPadding 8, top 110 gives a curtain of 184 by 90 and a 36.8 px handle, cast to 36
     * when scaled.
     */
    private void oncurtainSizeChange() {
        mCurtainViewWidth=mSeekBarWidth-mPadding*2;
        mCurtainViewHeight=mSeekBarHeight-mCurtainPaddingTop;
        buttonWidth=mCurtainViewWidth/5;
        updateBitmapImage();
    }

    private void updateBitmapImage(){
        // An exception from decoding or scaling is logged and the method returns, leaving whatever
        // each field held at that moment.
        try{
            bgBitmapCurtain= BitmapFactory.decodeResource(getResources(), R.drawable.ic_wd_curtain_roll_progress);

            // The image is mCurtainPaddingHeight taller than the visible area; onDraw shifts it up
            // by that amount so its bottom edge lands exactly on nowY.
            bgBitmapCurtain=resizeImage(bgBitmapCurtain,(int)mCurtainViewWidth,(int) mCurtainViewHeight+mCurtainPaddingHeight);

            bgBitmapButton=BitmapFactory.decodeResource(getResources(),R.drawable.ic_wd_curtain_open);

            bgBitmapButton=resizeImage(bgBitmapButton,(int)buttonWidth,(int)buttonWidth);

        }catch (Exception e){
            Log.e("updateBitmapImage 失败",e.getMessage());
        }

    }
    /**
     * Unspecified or at-most specs become exact: UNSPECIFIED gives 200 dp, and AT_MOST gives the
     * smaller of 200 dp and the offered size, so wrap_content in a 300 px parent at density 1
     * yields 200 px. Each measure pass also decodes and rescales the bitmaps.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //Width
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthM = MeasureSpec.getMode(widthMeasureSpec);
        //Height
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightM = MeasureSpec.getMode(heightMeasureSpec);
        if (widthM == MeasureSpec.UNSPECIFIED) {
            width = dp2px(DEFAULT_EDGE_LENGTH);
            widthM = MeasureSpec.EXACTLY;
        } else if (widthM == MeasureSpec.AT_MOST) {
            width = Math.min(dp2px(DEFAULT_EDGE_LENGTH), width);
            widthM = MeasureSpec.EXACTLY;
        }
        if (heightM == MeasureSpec.UNSPECIFIED) {
            height = dp2px(DEFAULT_EDGE_LENGTH);
            heightM = MeasureSpec.EXACTLY;
        } else if (heightM == MeasureSpec.AT_MOST) {
            height = Math.min(dp2px(DEFAULT_EDGE_LENGTH), height);
            heightM = MeasureSpec.EXACTLY;
        }
        //Set MeasureSpec
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, widthM), MeasureSpec.makeMeasureSpec(height, heightM));
        // Padding is subtracted as in onSizeChanged, so a later measure keeps the same geometry.
        mSeekBarHeight=height - getPaddingTop() - getPaddingBottom();
        mSeekBarWidth=width - getPaddingLeft() - getPaddingRight();
        mCenterX = mSeekBarWidth / 2;
        mCenterY = mSeekBarHeight / 2;
        oncurtainSizeChange();
    }

    /**
     * Applies the same rule onMeasure writes out inline: the exact size for EXACTLY, the smaller
     * of default and spec for AT_MOST, else the default.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {                    //检测精确模式
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {           //检测最大模式
            result = Math.min(defaultSize, specSize);
        } else {
            result = defaultSize;
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Repeats the geometry update with the final laid-out size, so the bitmaps match the real
        // dimensions.
        mSeekBarWidth= w - getPaddingLeft() -getPaddingRight();
        mSeekBarHeight= h - getPaddingTop() - getPaddingBottom();
        mCenterX = mSeekBarWidth / 2;
        mCenterY = mSeekBarHeight / 2;
        oncurtainSizeChange();
    }
    /**
     * Set by setOffline; when true, onDraw covers the content area with a rounded rectangle in
     * offlinePaint.
     */
    private boolean isOffline;
    private int offlineRadius;
    private Paint offlinePaint;
    //自绘View的核心部分，重写onDraw方法
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.save();
        // Full view width by curtain height; anything drawn above its top is discarded, which is
        // how the raised part of the curtain disappears.
        bitmap=Bitmap.createBitmap((int) mSeekBarWidth, (int) mCurtainViewHeight, Bitmap.Config.ARGB_8888);

        bitmapCanvas=new Canvas(bitmap);

        // View-space y of the curtain's lower edge; for example, top 110, height 90 and mPercent
        // 0.5 give 155.
        nowY=mPercent * mCurtainViewHeight+mCurtainPaddingTop;

        // Offscreen y is (mPercent - 1) * height - mCurtainPaddingHeight, so the image's bottom
        // sits at mPercent * height. At 0 the image lies entirely above the layer; at 1 only its
        // top strip of mCurtainPaddingHeight is cut off.
        bitmapCanvas.drawBitmap(bgBitmapCurtain, mPadding, nowY - mCurtainViewHeight - mCurtainPaddingTop - mCurtainPaddingHeight, mImagePaint);
        canvas.drawBitmap(bitmap,0,mCurtainPaddingTop,null);
        if(isProgressTextShow) {
            // Above 0.3 the label sits one handle height above the edge; otherwise it goes one
            // handle height below, so it stays inside the view near the top.
            if (mPercent > 0.3)
                canvas.drawText(String.valueOf(getProgress()) + mProgressBarUnitSring, mCenterX, nowY - bgBitmapButton.getHeight(), mTextPaint);
            else
                canvas.drawText(String.valueOf(getProgress()) + mProgressBarUnitSring, mCenterX, nowY + bgBitmapButton.getHeight(), mTextPaint);
        }
        // The handle is centered horizontally and vertically on nowY.
        canvas.drawBitmap(bgBitmapButton, mSeekBarWidth/2-bgBitmapButton.getWidth()/2
                ,nowY
                        - bgBitmapButton.getHeight()/2
                , mImagePaint);
        // 画离线
        if (isOffline)
        {
            RectF rectf = new RectF(0, 0, mSeekBarWidth, mSeekBarHeight);
            canvas.drawRoundRect(rectf, offlineRadius, offlineRadius, offlinePaint);
        }
        canvas.restore();
    }

    /**
     * inScaled false keeps the resource's own pixel size instead of scaling it to the screen
     * density.
     */
    public Bitmap getBitmap(int drawable){
        BitmapFactory.Options options = new BitmapFactory.Options();
        //获取资源图片
        TypedValue value = new TypedValue();
        getResources().getValue(drawable, value, true);
        options.inTargetDensity = value.density;
        options.inScaled = false;
        return BitmapFactory.decodeResource(getResources(), drawable,options);
    }
    /**
     * Scales x and y independently with a filtered Matrix; for example, 400x300 to 184x100 uses
     * factors 0.46 and 0.333.
     */
    public Bitmap resizeImage(Bitmap bitmap, int w, int h)
    {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix,true);
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        // Only mProgress is stored, beside the superclass state under "superState".
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putInt(KEY_PROGRESS_PRESENT, mProgress);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        if (state instanceof Bundle)
        {
            Bundle bundle = (Bundle) state;
            // setProgress recomputes mPercent too, so the handle is drawn at the restored value.
            setProgress(bundle.getInt(KEY_PROGRESS_PRESENT));
            state = bundle.getParcelable("superState");
        }
        // The listener hears the restored value with fromUser false, even when the state was not a
        // Bundle.
        if (mOnProgressChangeListener != null)
            mOnProgressChangeListener.onProgressChanged(this, mProgress, false);
        super.onRestoreInstanceState(state);
    }

    /**
     * Per-gesture state: moved marks a drag, lastProgress holds the last reported value, and
     * mCanDrag says the down landed inside the view.
     */
    private boolean moved = false;
    private int lastProgress = -1;
    private boolean mCanDrag = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The superclass still handles clicks; its return value is ignored.
        super.onTouchEvent(event);
        if(!isClickable)
        {
            // Returning false on the down event means the view receives no further events of that
            // gesture.
            return false;
        }
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                lastProgress = -1;
                // onStartTrackingTouch fires even when the down lands outside and dragging stays
                // off.
                judgeCanDrag(event);
                if (mOnProgressChangeListener != null)
                    mOnProgressChangeListener.onStartTrackingTouch(this);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCanDrag)
                {
                    setCurrentPercent(event);
                    if (mOnProgressChangeListener != null)
                    {
                        // During a drag the listener fires only when the integer progress actually
                        // changes. Because lastProgress is -1 at each touch down, the first move
                        // always reports.
                        if (mProgress != lastProgress)
                        {
                            // 用户滑动就实时监听余当前进度
                            mOnProgressChangeListener.onProgressChanged(this, mProgress, true);
                            lastProgress = mProgress;
                        }
                    }
                    moved = true;
                } else
                {

                    // Moves of a gesture that cannot drag only redraw and stay consumed.
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap with no drag jumps straight to the touched position. A cancel event ends
                // the gesture like an up event but moves nothing.
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP && isInArcProgress(event.getX(), event.getY())){
                    setCurrentPercent(event);
                    if (mOnProgressChangeListener != null)
                        mOnProgressChangeListener.onProgressChanged(this, mProgress, true);
                }
                // Every up or cancel ends tracking, whether or not the progress changed.
                if (mOnProgressChangeListener != null)
                    mOnProgressChangeListener.onStopTrackingTouch(this);
                break;
        }
        invalidate();
        return true;
    }

    private void judgeCanDrag(MotionEvent event)
    {
        // The drag decision is made once, at touch down.
        if (isInArcProgress(event.getX(), event.getY()))
            mCanDrag = true;
        else
            mCanDrag = false;
    }


    private void setCurrentPercent(MotionEvent event)
    {
        // Example: y 155, top 110, height 90 gives 0.5, so progress (int)(0.5 * 100) = 50; y 140
        // gives 0.333, so (int)66.7 = 66. Touches above or below the curtain clamp to 0 or 1.
        float percent = (event.getY()-mCurtainPaddingTop)/ mCurtainViewHeight;

        if (percent < 0)
            percent = 0;
        if (percent > 1)
            percent = 1;
        mPercent = percent;
        // The mapping is inverse: a fully lowered curtain reports mMinValue, a raised one
        // mMaxValue.
        mProgress = (int) ((1 - mPercent) * (mMaxValue - mMinValue)) + mMinValue;
    }

    // 判断触点是否在窗帘上
    private boolean isInArcProgress(float x, float y)
    {
        // Bounds are content size measured from the view origin, edges included; the view's own
        // padding offsets are not subtracted.
        boolean result = true;
        if (x < 0 || (x > mSeekBarWidth))
            result = false;
        if (y < 0 || (y > mSeekBarHeight))
            result = false;
        return result;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener)
    {
        // Replaces any earlier listener; passing null stops all callbacks.
        mOnProgressChangeListener = listener;
    }

    public interface OnProgressChangeListener
    {
        /**
         * 跟滑块所对应的方法，改动的时候调用
         *
         * @param progress 当前的进度值
         * @param fromUser 用户拖动时为true
         */
        void onProgressChanged(HDLRollCurtainSeekBar progressBar, int progress, boolean fromUser);


        /**
         * 手指触摸滑块调用
         */
        void onStartTrackingTouch(HDLRollCurtainSeekBar progressBar);

        /**
         * 手指离开滑块时调用
         */
        void onStopTrackingTouch(HDLRollCurtainSeekBar progressBar);

    }

    /**
     * 是否可以被点击
     */
    public void setIsClickable(boolean _isclickable){
        // Gates only onTouchEvent; setOffline also writes this flag.
        isClickable=_isclickable;
    }

    /**
     * 获取当前的进度值
     *
     */
    public int getProgress()
    {
        return mProgress;
    }


    /**
     * 设置当前的进度值
     *
     *
     */
    public void setProgress(int progress)
    {
        // Clamps into min..max; setProgress never calls the listener.
        if(progress>mMaxValue){
            progress=mMaxValue;
        }if(progress<mMinValue){
            progress=mMinValue;
        }
        mProgress = progress;
        // Example: range 0..100 and progress 30 give mPercent 0.7, so the curtain covers 70% of
        // its height.
        mPercent = 1.0f - (float) (mProgress - mMinValue) / (float) (mMaxValue - mMinValue);

        // postInvalidate allows calling from a non-UI thread.
        postInvalidate();
    }

    /**
     * 设置弧形上方进度值的文本大小
     *
     *
     */
    public void setProgressTextSize(int progressTextSize)
    {
        // The size is taken in dp and converted to pixels.
        mTextPaint.setTextSize(getTextSizeDip(progressTextSize));
    }

    /**
     * 设置弧形上方进度值文本的颜色
     *
     *
     */
    public void setProgressTextColor(int progressTextColor)
    {
        mTextPaint.setColor(progressTextColor);
    }


    /**
     * 设置弧形上方进度值文本后缀标记
     *
     *
     */
    public void setProgressBarUnitSring(String progressValueString)
    {
        // Appended right after the number, as in "50%".
        this.mProgressBarUnitSring = progressValueString;
    }


    /**
     * Changing the range clamps mProgress into it again and recomputes mPercent.
     */
    public void setMaxValue(int maxValue){
        // Reclamps the current progress into the new range and moves the curtain to match.
        mMaxValue =maxValue;
        setProgress(mProgress);
    }

    public void setMinValue(int minValue){
        mMinValue =minValue;
        setProgress(mProgress);
    }

    /**
     * 设置窗帘的显示内容与控件本身的偏移量
     *
     */
    public void setCurtainPadding(int padding){
        // The value is in pixels and is not converted; the bitmaps are rebuilt but no redraw is
        // requested.
        mPadding =padding;
        oncurtainSizeChange();
    }
    /**
     * 设置是否显示滑块进度值
     */
    public void setProgressTextShow(boolean isShow){
        // No redraw is requested; the change shows at the next draw.
        isProgressTextShow=isShow;
    }


    /**
     * 设置窗帘顶端的最大Y坐标位置
     *
     */
    public void setCurtainPaddingTop(int padding){
        // Pixels, not dp; changes the curtain height and so the mapping of touch y to percent.
        mCurtainPaddingTop=padding;
        oncurtainSizeChange();
    }

    /**
     * 是否离线
     * @param isOffline
     *            true 离线 false 在线
     */
    public void setOffline(boolean isOffline)
    {
        this.isOffline = isOffline;
        // Going back online turns touch on again, overriding an earlier setIsClickable(false).
        this.isClickable = !isOffline;
        postInvalidate();
    }

    public float getProgressY(){
        // Value from the last onDraw, 0 before the first draw.
        return nowY;
    }


}
