/*
 * Draws a horizontal seek bar: a rounded track, a filled part up to the current position, a scaled
 * button bitmap at that position, optional value text above it and an optional offline overlay.
 * Touch input turns the x coordinate into a fraction of the track width, which sets both mPercent
 * (used for drawing) and mProgress (the reported value), while setProgress goes the other way,
 * from a value to a fraction. Size changes and the padding and bar-height setters all go through
 * onDiySeekBarSizeChange, which recomputes the track's span and vertical bounds and rescales the
 * button bitmap. The listener hears start, change and stop in touch order, plus a change with
 * fromUser false after state is restored.
 */
package com.vallavel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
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

/**
 * mPercent and mProgress describe the same position and must be updated together; setProgress and
 * setCurrentPercent each write both.
 */
public class HDLDiyImageSeekBar extends View {
    /**
     * Key under which the progress is stored in the instance-state bundle; onRestoreInstanceState
     * reads it back with the same key.
     */
    private static final String KEY_PROGRESS_PRESENT = "PRESENTHC";
    /**
     * Button image drawn centred on nowX; updateBitmapImage replaces it with a copy scaled to a
     * buttonWidth square.
     */
    private Bitmap bgBitmapButton;
    private Paint mTextPaint, offlinePaint;
    private Paint mProgressPaint, mImagePaint;
    /**
     * Horizontal inset of the track from each side of the content area; initData overwrites the
     * initial value with dp2px(10).
     */
    private int mPadding = 10;
    private boolean isClickable = true;
    /**
     * X pixel where the filled part ends and the button sits, recomputed from mPercent in each
     * onDraw.
     */
    private float nowX;
    //中心点坐标及进度条上下边界
    private float mCenterX, mCenterY,
            mDiySeekBarPaddingTop = 5, mDiySeekBarPaddingBottom = 5;
    //View宽度高度
    private float mSeekBarWidth, mSeekBarHeight, mDiySeekBarViewWidth;
    //当前百分比,最大值，最小值，当前值
    private float mPercent, buttonWidth = 10;
    /**
     * mProgress stays within [mMinValue, mMaxValue]: setProgress clamps it, and setCurrentPercent
     * clamps the fraction before scaling.
     */
    private int mProgress, mMaxValue, mMinValue;

    //进度条显示单位
    private String mProgressBarUnitSring;
    private static final String DEFAULT_ARC_PROGRESS_BAR_UNIT_STRING = "%";

    /**
     * Edge length in dp that onMeasure uses when the parent gives no limit, or as a cap under
     * AT_MOST.
     */
    private static final int DEFAULT_EDGE_LENGTH = 200;
    private boolean isProgressTextShow = true;

    /**
     * Track thickness in pixels; half of it is the corner radius in onDraw, which gives the track
     * round ends.
     */
    private int mDiySeekBarViewHeight;

    //离线显示
    private boolean isOffline = false;
    /**
     * Corner radius of the offline overlay; initData sets it to 5dp.
     */
    private int offlineRadius = 10;

    /**
     * 自定义监听器
     */
    public interface OnProgressChangeListener {

        /**
         * 进度开始回调
         */
        void onStartTrackingTouch(HDLDiyImageSeekBar arcProgressBar);

        /**
         * 进度改变回调
         */
        void onProgressChanged(HDLDiyImageSeekBar arcProgressBar, int progress, boolean fromUser);

        /**
         * 进度停止回调
         */
        void onStopTrackingTouch(HDLDiyImageSeekBar arcProgressBar);
    }

    public HDLDiyImageSeekBar(Context context) {
        this(context, null);
    }

    public HDLDiyImageSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDLDiyImageSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets the framework call onSaveInstanceState and onRestoreInstanceState, so the progress
        // survives recreation.
        setSaveEnabled(true);
        //关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // initData decodes the default button bitmap at full size; it is only scaled once a size
        // is known and onDiySeekBarSizeChange runs.
        initData();
        initPaint();
    }

    private void initData() {
        //左右内间距
        mPadding = dp2px(10);
        buttonWidth = dp2px(10);
        offlineRadius = dp2px(5);
        mPercent = 0.0f;
        mProgress = 0;
        mMaxValue = 100;
        mMinValue = 0;
        //其他参数
        mDiySeekBarViewHeight = dp2px(10);
        // Overwrites the 10dp value set above: the button edge is twice the bar height, e.g. 20dp
        // for a 10dp bar.
        buttonWidth = mDiySeekBarViewHeight * 2;
        mProgressBarUnitSring = DEFAULT_ARC_PROGRESS_BAR_UNIT_STRING;
        isProgressTextShow = true;
        bgBitmapButton = BitmapFactory.decodeResource(getResources(), R.drawable.ic_wd_curtain_h_open);
    }

    private void initPaint() {
        //绘制按钮图片的画笔
        mImagePaint = new Paint();
        //离线背景画笔
        offlinePaint = new Paint();
        // The offline overlay uses the same translucent grey as the default track background, so
        // it dims everything drawn beneath it.
        offlinePaint.setColor(0xC8E9E9EC);
        offlinePaint.setAntiAlias(true);
        mProgressPaint = new Paint();
        // This colour is replaced in every onDraw: first by the background colour for the track,
        // then by the progress colour or transparent for the fill.
        mProgressPaint.setColor(0xC8E9E9EC);
        mProgressPaint.setAntiAlias(true);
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
     * Converts dp to pixels using the display density and truncates to int, e.g. at density 2.0,
     * 10dp gives 20px.
     */
    private int dp2px(int dp) {
        Resources r = getContext().getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * 将dip单位的字体大小转换为像素大小
     */
    private float getTextSizeDip(float dip) {
        Resources currentR = getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, currentR.getDisplayMetrics());
    }

    private void onDiySeekBarSizeChange() {
        // The track spans the content width minus the inset on both sides, e.g. width 400 and
        // padding 20 give 360.
        mDiySeekBarViewWidth = mSeekBarWidth - mPadding * 2;
        // Centres the track vertically, e.g. content height 100 and bar height 20 give top 40 and
        // bottom 60.
        mDiySeekBarPaddingTop = (mSeekBarHeight / 2) - mDiySeekBarViewHeight / 2;
        mDiySeekBarPaddingBottom = (mSeekBarHeight / 2) + mDiySeekBarViewHeight / 2;
        //重绘ButtonImgae
        updateBitmapImage();
    }

    private void updateBitmapImage() {
        // If scaling throws, for example on a null bitmap, the error is logged and bgBitmapButton
        // keeps its previous value.
        try {
            //缩放按钮图片
            bgBitmapButton = resizeImage(bgBitmapButton, (int) buttonWidth, (int) (buttonWidth));
        } catch (Exception e) {
            Log.e("updateBitmapImage 失败", e.getMessage());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        //宽度
        if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
            //上层容器未对期望视图大小做定义
            widthSpecSize = dp2px(DEFAULT_EDGE_LENGTH);//给定一个默认值
            widthSpecMode = MeasureSpec.EXACTLY;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            // AT_MOST caps the size at the default edge, e.g. a 300dp limit gives 200dp and a
            // 150dp limit stays 150dp; EXACTLY sizes pass through unchanged.
            widthSpecSize = Math.min(dp2px(DEFAULT_EDGE_LENGTH), widthSpecSize);
            widthSpecMode = MeasureSpec.EXACTLY;
        }
        //高度
        if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
            //上层容器未对期望视图大小做定义
            heightSpecSize = dp2px(DEFAULT_EDGE_LENGTH);//给定一个默认值
            heightSpecMode = MeasureSpec.EXACTLY;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            heightSpecSize = Math.min(dp2px(DEFAULT_EDGE_LENGTH), heightSpecSize);
            heightSpecMode = MeasureSpec.EXACTLY;
        }
        //重新测量宽和高
        super.setMeasuredDimension(MeasureSpec.makeMeasureSpec(widthSpecSize, widthSpecMode),
                MeasureSpec.makeMeasureSpec(heightSpecSize, heightSpecMode));
        // Geometry uses the content size without view padding, and the centre is taken relative to
        // that content area.
        mSeekBarHeight = heightSpecSize - getPaddingTop() - getPaddingBottom();
        mSeekBarWidth = widthSpecSize - getPaddingLeft() - getPaddingRight();
        mCenterX = mSeekBarWidth / 2;
        mCenterY = mSeekBarHeight / 2;
        // The size minus padding, as in onSizeChanged, so a later measure without a size change
        // keeps the same geometry.
        onDiySeekBarSizeChange();
    }

    /**
     * Returns the spec size for EXACTLY, the smaller of default and spec for AT_MOST, and the
     * default for UNSPECIFIED.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {//fill_parent或者精确的值
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {//wrap_content（当前模式）
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Same derivation as in onMeasure, so both paths leave identical geometry.
        mSeekBarWidth = w - getPaddingLeft() - getPaddingRight();
        mSeekBarHeight = h - getPaddingTop() - getPaddingBottom();
        mCenterX = mSeekBarWidth / 2;
        mCenterY = mSeekBarHeight / 2;
        onDiySeekBarSizeChange();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //外层画布
        canvas.save();
        // E.g. mPercent 0.25, track width 360 and padding 20 put nowX at 0.25 × 360 + 20 = 110.
        this.nowX = mPercent * mDiySeekBarViewWidth + mPadding;
        //背景进度条距上下位置,
        //根据当前高度计算
        int barHeight = mDiySeekBarViewHeight / 2; //高度的一半
        //使用背景色绘制进度条底部
        mProgressPaint.setColor(mBackgroundColor);
        // Full-length background track from the left inset to the right inset.
        RectF rf = new RectF(mPadding, mDiySeekBarPaddingTop,
                mSeekBarWidth - mPadding,
                mDiySeekBarPaddingBottom);
        canvas.drawRoundRect(rf, barHeight, barHeight, mProgressPaint);
        //当前进度画笔
        RectF rectF = new RectF(mPadding, mDiySeekBarPaddingTop, nowX, mDiySeekBarPaddingBottom);

        // At exactly zero the fill is painted transparent, so none of it shows.
        if (mPercent != 0.0F) {
            //设置颜色
            mProgressPaint.setColor(mProgressBarColor);
        } else {
            //设置透明颜色
            mProgressPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawRoundRect(rectF, barHeight, barHeight, mProgressPaint);
        //绘制图片
        canvas.drawBitmap(bgBitmapButton, nowX - bgBitmapButton.getWidth() / 2.0F, mCenterY - bgBitmapButton.getHeight() / 2.0F, mImagePaint);
        if (this.isProgressTextShow) {//显示百分比
            // Text is centred on nowX (the paint uses CENTER alignment) and 30 px above the track
            // top, e.g. "40%" with the default unit.
            canvas.drawText(String.valueOf(getProgress()) + this.mProgressBarUnitSring, nowX, mDiySeekBarPaddingTop - 30, mTextPaint);
        }

        if (isOffline) {//绘制离线图层
            // Drawn last over the whole content area, so the overlay covers track, button and
            // text.
            RectF offLineRF = new RectF(0, 0, mSeekBarWidth, mSeekBarHeight);
            canvas.drawRoundRect(offLineRF, offlineRadius, offlineRadius, offlinePaint);
        }
        canvas.restore();
    }

    /**
     * 按原始密度加载图片，不做缩放
     */
    public Bitmap getBitmap(int drawableId) {
        // Reads the resource's own density and decodes at that density with scaling off, so the
        // bitmap keeps the file's pixel size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        getResources().getValue(drawableId, value, true);
        options.inTargetDensity = value.density;
        options.inScaled = false;
        return BitmapFactory.decodeResource(getResources(), drawableId, options);
    }

    /**
     * 按指定宽高缩放图片
     */
    public Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        // Per-axis scale factors, e.g. a 64×64 bitmap resized to 40×40 gives 0.625 on each axis.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // The filter flag smooths the scaled pixels; the result is a new bitmap and the input is
        // not changed.
        return Bitmap.createBitmap(BitmapOrg, 0, 0, width,
                height, matrix, true);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The bundle carries the superclass state under "superState" alongside the progress, and
        // restore unpacks both.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putInt(KEY_PROGRESS_PRESENT, mProgress);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle is passed to the superclass unchanged and the progress is
        // left as it is.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // setProgress also recalculates mPercent, so the drawn position follows the restored
            // value.
            setProgress(bundle.getInt(KEY_PROGRESS_PRESENT));
            state = bundle.getParcelable("superState");
        }
        // The listener is told the current progress with fromUser false whether or not a Bundle
        // was restored.
        if (null != mOnProgressChangeListener) {
            mOnProgressChangeListener.onProgressChanged(this, mProgress, false);
        }
        super.onRestoreInstanceState(state);
    }

    //进度监听器
    private OnProgressChangeListener mOnProgressChangeListener;

    /**
     * 设置属性监听器
     *
     * @param onProgressChangeListener
     */
    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        this.mOnProgressChangeListener = onProgressChangeListener;
    }

    /**
     * 设置操作总开关
     */
    public void setIsClickable(boolean isclick) {
        // When false, onTouchEvent returns false for every event; setOffline also writes this
        // flag.
        this.isClickable = isclick;
    }

    /**
     * 当前手指点起 存放变量
     */
    private boolean mCanDrag = false, moved = false;

    /**
     * 上一次触摸，防止相同数值多次响应
     */
    private int lastProgress = -1;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass result is ignored; this method decides the return value itself.
        super.onTouchEvent(event);
        //需要开启Touch操作总开关
        if (!isClickable) {
            return false;
        }

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Per-gesture state is reset on each down so a new drag starts fresh.
                moved = false;
                lastProgress = -1;
                // Only a down inside the view bounds lets the following moves drag the bar.
                judgeCanDrag(event);
                if (null != mOnProgressChangeListener) {
                    mOnProgressChangeListener.onStartTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //如果点击不在区域内，不响应滑动事件
                if (!mCanDrag) {
                    // Moves from a gesture that started outside only trigger a redraw and change
                    // nothing.
                    invalidate();
                    return true;
                }
                setCurrentPercent(event);
                // lastProgress is reset on each touch down, so the first move of a drag always
                // reports.
                if (null != mOnProgressChangeListener && mProgress != lastProgress) {
                    mOnProgressChangeListener.onProgressChanged(this, mProgress, true);
                    lastProgress = mProgress;
                }
                moved = true;
                break;
            // Up and cancel share this branch; only an up without any prior move sets the
            // position, which acts as a tap.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ignore up if move event work; a cancel (a parent took the gesture) sets nothing
                if (!moved && action == MotionEvent.ACTION_UP && isInArcProgress(event.getX(), event.getY())) {
                    setCurrentPercent(event);
                    if (null != mOnProgressChangeListener) {
                        mOnProgressChangeListener.onProgressChanged(this, mProgress, true);
                    }
                }
                // Stop is reported for every up and cancel, even when the down landed outside the
                // bar.
                if (null != mOnProgressChangeListener) {
                    mOnProgressChangeListener.onStopTrackingTouch(this);
                }
                break;
        }
        invalidate();
        return true;
    }

    private void judgeCanDrag(MotionEvent event) {
        if (isInArcProgress(event.getX(), event.getY())) {
            mCanDrag = true;
        } else {
            mCanDrag = false;
        }
    }

    private void setCurrentPercent(MotionEvent event) {
        // E.g. x 200, padding 20 and width 360 give 0.5, so min 0 and max 100 yield progress 50; x
        // 10 gives a negative fraction, which clamps to 0.
        float eventPoint = (event.getX() - mPadding) / mDiySeekBarViewWidth;
        this.mPercent = eventPoint < 0 ? 0 : (eventPoint > 1 ? 1 : eventPoint);
        // The int cast truncates, so the maximum is reached only when the fraction clamps to 1.
        this.mProgress = (int) (mPercent * (mMaxValue - mMinValue)) + mMinValue;
    }

    /**
     * 是否在控件范围内
     *
     * @param touchX
     * @param touchY
     * @return true：在范围内，false：不在范围内
     */
    private boolean isInArcProgress(float touchX, float touchY) {
        // The check covers the whole content rectangle, not just the track or the button, so a
        // touch anywhere inside counts.
        if (touchX < 0 || touchX > mSeekBarWidth || touchY < 0 || touchY > mSeekBarHeight) {
            return false;
        }
        return true;
    }

    /**
     * 获取当前进度
     *
     * @return
     */
    public int getProgress() {
        return mProgress;
    }

    /**
     * 设置当前进度
     */
    public void setProgress(int progress) {
        // Clamps to the current min and max. setMaxValue and setMinValue call this again.
        progress = progress > mMaxValue ? mMaxValue : progress;
        // E.g. with max 100, an input of 150 becomes 100; with min 0, an input of -5 becomes 0.
        mProgress = progress < mMinValue ? mMinValue : progress;
        // 重新计算百分比
        mPercent = (mProgress - mMinValue) * 1.0F / (mMaxValue - mMinValue);
        // postInvalidate schedules the redraw, which also works when called off the UI thread.
        postInvalidate();
    }

    /**
     * 设置进度显示文字大小
     */
    public void setProgressTextSize(int sp) {
        // The value is converted as dip, so the system font scale does not affect it; the new size
        // shows on the next redraw.
        mTextPaint.setTextSize(getTextSizeDip(sp));
    }

    /**
     * 设置进度显示文字颜色
     */
    public void setProgressTextColor(int color) {
        mTextPaint.setColor(color);
    }

    /**
     * 推荐：短字符串 比如"%"
     * 设置进度显示单位
     *
     * @param string
     */
    public void setProgressBarUnitSring(String string) {
        this.mProgressBarUnitSring = string;
    }

    /**
     * 设置进度最大值
     */
    public void setMaxValue(int value) {
        // Re-clamps the current progress against the new bound and recomputes the fraction, e.g.
        // progress 80 with a new max of 50 becomes 50 and the bar fills completely.
        this.mMaxValue = value;
        setProgress(mProgress);
    }

    /**
     * 设置进度最小值
     */
    public void setMinValue(int value) {
        this.mMinValue = value;
        setProgress(mProgress);
    }

    /**
     * 设置内间距
     */
    public void setDiySeekBarPadding(int padding) {
        this.mPadding = padding;
        // Recomputes the track width and bounds, and rescales the button, for the new inset.
        onDiySeekBarSizeChange();
    }

    /**
     * 明确进度百分比显示
     */
    public void setProgressTextShow(boolean showBool) {
        this.isProgressTextShow = showBool;
    }

    /**
     * 滑动条的 高度
     *
     * @param height
     */
    public void setDiySeekBarViewHeight(int height) {
        this.mDiySeekBarViewHeight = height;
        // The new height moves the track bounds; the button size is not derived from it here.
        onDiySeekBarSizeChange();
    }

    /**
     * 按钮的直径
     *
     * @param height
     */
    public void setBitmapButtonHeight(int height) {
        // Sets the button's square edge, then rescales the current bitmap to it.
        this.buttonWidth = height;
        updateBitmapImage();
    }

    /**
     * 进度条颜色
     */
    private int mProgressBarColor = 0xFFFFFF00;

    public void setProgressBarColor(int color) {
        this.mProgressBarColor = color;
    }

    /**
     * 滑动条背景颜色
     */
    private int mBackgroundColor = 0xC8E9E9EC;

    public void setBarBackgroundColor(int color) {
        this.mBackgroundColor = color;
    }

    /**
     * 设置按钮图片
     */
    public void setBgBitmapButton(Bitmap bitmap) {
        // The supplied bitmap is scaled to buttonWidth right away.
        this.bgBitmapButton = bitmap;
        updateBitmapImage();
    }

    /**
     * 是否离线
     *
     * @param isOffline
     */
    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
        // Offline also disables touch, and going back online re-enables it even if
        // setIsClickable(false) was called before.
        isClickable = !this.isOffline;
        //更新界面
        this.postInvalidate();
    }
}
