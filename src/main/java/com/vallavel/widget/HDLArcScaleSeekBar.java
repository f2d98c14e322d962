/*
 * Draws a temperature-style dial: an arc of tick marks coloured along a gradient up to the current
 * value, a circular "water" fill with a sine-wave surface inside it, and the value with a unit at
 * the centre. Layout is fixed in onSizeChanged, which derives a square, its radius, the tick count
 * and the water geometry, and the property setters re-run that derivation. Touches on the band
 * between the water circle and the view edge are turned into an angle, then into a fraction of the
 * sweep, then into an integer progress between the minimum and maximum. The listener hears about
 * drag start, each change of integer value, and drag stop.
 */
package com.vallavel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class HDLArcScaleSeekBar extends View {
	//核心参数，用于设置数据
	private float mOpenAngle = 90;//开放角度，即式样中间开放的角度,该角度需要与width和height一起调整,显示效果最优,[0,360],默认为90
	// 把手起始端弧度
	private float startAngle = 135;
	// 把手结束端弧度
	private float endAngle = 45;
	// 把手经过的弧度，等于360减去开放角度
	private float sweepAngle=270;

	private float mArcRadius;//radius of scale半径由view高度与宽度计算得出
	private float mCenterX;//x、y坐标由宽度高度计算得出
	private float mCenterY;
	private float mScaleLineHeight;//式样线的高度
	private float mScaleLineHeightOut;//外环进度条区域到外覆盖区域的高度
	private float mScaleLineWidth;//式样线的宽度
	private float mSeekBarHeight;//高度由view的高度计算得出
	private float mSeekBarWidth;//宽度由view的宽度计算得出
	private float mTextSizeBig;//text现实的大小，默认为30，可以根据需求修改默认值
	private float mTextSizeSmall;//现在未用
	private float bgRoundPadding;//大圆环的缩进距离，该距离是针对圆而言，圆周距离式样最外侧边的距离，圆最终位置由该数值和式样高度计算得出
	private float bgRoundWidth;//大圆环的宽度
	private float mLinePadding;//式样直线外侧距离
	private int mStartColor;//渐变色起始颜色
	private int mEndColor;//渐变色终止颜色
	/**
	 * Degrees between adjacent ticks, set to sweepAngle / mLineCount, so the last of the
	 * mLineCount + 1 ticks lands exactly on endAngle.
	 */
	private float mAngle;//环绕出来的角度
	private float mPercent;//设置的滑动百分比
	private int mMaxValue;//数值最大值
	private int mMinValue;//数值最小值
	/**
	 * Index of the last coloured tick, always derived as mPercent * mLineCount truncated; zero
	 * means no tick is coloured.
	 */
	private int mTargetCount;//终点线应该显示为蓝色
	private int mLineCount = 100;//显示的线的条数，默认100条，包括背景端和进度端，并自适应半径调整
	private boolean isClickable = true;//默认可触摸修改进度
	private Paint linePaint;
	private Paint mRoundPaint;//圆环背景
	private Paint mTextPaint;//进度条数值文本的paint
	private String mProgressBarUnitSring = "℃";
	private boolean isProgressTextShow = true;//是否显示圆心处的进度条信息
	private int mNowColor;//存放计算出来的渐变色
	private OnProgressChangeListener mOnProgressChangeListener;//进度条改变回调接口
	private int mProgress;//用于显示的进度条数值[16,35]
	private Paint waterPaint;//画水波的画笔
	private Paint offlinePaint;//画离线模式灰色遮罩的画笔
	private float[] firstWaterLine;//水波数组
	private float[] secondWaterLine;//水波纹
	private float mWaveMove;//水波晃动
	private float mRoundX = 0;//做的大圆环位置
	/**
	 * Radius of the water circle: mArcRadius minus mRoundX, truncated to int.
	 */
	private int clipRadius = 100;//水圆环（长弧度园）半径
	private int mWaveHeight = 0;//水圆环高度
	private int mArcWidth;
	private int offlineRadius =10;
	private RectF oval;
	/**
	 * Decided once per gesture on ACTION_DOWN; moves are ignored when the press began off the arc
	 * band.
	 */
	private boolean mCanDrag = false;
	private boolean isOffline=false;
	/**
	 * Lets ACTION_UP tell a plain tap from the end of a drag.
	 */
	private boolean moved = false;
	/**
	 * Last progress reported during a drag; -1 forces the first move to report.
	 */
	private int lastProgress=-1;
	private static final String TAG ="HDLArcScaleSeekBar";

	private static final int DEFAULT_EDGE_LENGTH=200;
	private static final String KEY_PROGRESS_PRESENT="PRESENTARCSCALE";
	private static final float CIRCLE_ANGLE=360;
	private static final int DEFAULT_ROUND_BORDER_COLOR = 0xffeaeaeb;

	public HDLArcScaleSeekBar(Context context){
		this(context, null);
	}

	public HDLArcScaleSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData();//初始化变量
		initPaint();//初始化画笔
	}

	private void initView(Context context) {
	}

	/**
	 * Defaults: range 16 to 35, progress at the minimum; sizes in dp are converted with the
	 * current display density, so they must be set after the view has a context.
	 */
	private void initData() {
        mProgress = 16;
        mPercent = 0f;
        mMaxValue = 35;
        mMinValue = 16;

        mStartColor = 0xff495af4;
        mEndColor = 0xffae50a8;
        mNowColor = 0xff495af4;
		// Must run before oncurtainSizeChange ever reads sweepAngle.
		changeOpenAngle();
		mScaleLineHeight = dp2px(15);
        mScaleLineHeightOut = mScaleLineHeight/4;
        mScaleLineWidth = dp2px(2);
        bgRoundWidth = dp2px(8);
        bgRoundPadding = dp2px(16);
        mRoundX=0;
        mLinePadding = dp2px(10);
        mTextSizeBig = getTextSizeDip(30);
		offlineRadius=dp2px(5);
	}

	//用于当开放角度（openAngle）改变时，相关角度（strartAngle，endAngle）需要改变
	private void changeOpenAngle(){
		// Example: an open angle of 90 gives sweep 270, start 135 (lower left) and end 45 (lower
		// right).
		sweepAngle = CIRCLE_ANGLE - mOpenAngle;
		startAngle = mOpenAngle / 2 + 90;
		endAngle = getEndAngle(mOpenAngle / 2);
	}

	//该方法用于当属性改变时间，接口中的相关数值发生变化
	private void oncurtainSizeChange() {

		// Example at density 1 with defaults: 15 + 16 + 3.75 = 34.75 px inset; with radius 100
		// this makes clipRadius 65 and mWaveHeight 21.
		mRoundX = mScaleLineHeight + bgRoundPadding + mScaleLineHeightOut;
		clipRadius= (int) (mArcRadius - mRoundX);

		// Arc length divided by the pitch of one tick plus its gap. Example: sweep 270, radius
		// 100, width 2, padding 10 gives (int)84823 / 180 = 471, then 471 / 12 = 39 ticks, so
		// mAngle is about 6.92 degrees.
		mLineCount = (int) ((int) (sweepAngle * Math.PI * mArcRadius) / 180 / (mScaleLineWidth + mLinePadding));
		mAngle = sweepAngle / mLineCount;

		mWaveHeight = clipRadius/3;
		mTargetCount = (int) (mPercent * mLineCount);
	}

	//初始化画笔
	private void initPaint() {
        //曲线画笔
        linePaint = new Paint();
        linePaint.setStrokeWidth(mScaleLineWidth);
        linePaint.setAntiAlias(true);
		//背景圆弧
		mRoundPaint = new Paint();
        mRoundPaint.setColor(DEFAULT_ROUND_BORDER_COLOR);
        mRoundPaint.setStrokeWidth(bgRoundWidth);
        mRoundPaint.setAntiAlias(true);
        mRoundPaint.setStyle(Paint.Style.STROKE);

		//文字画笔
		mTextPaint = new Paint();
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mTextSizeBig);

		waterPaint = new Paint();
		waterPaint.setAntiAlias(true);
		offlinePaint = new Paint();
		offlinePaint.setColor(0xc8e9e9ec);
		offlinePaint.setAntiAlias(true);
	}

	//计算自定义控件的宽度、高度
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The later setMeasuredDimension call replaces whatever size the superclass set here.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measureWidth = 0;
		int measureHeight = 0;

		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		// wrap_content is capped at 200dp but never larger than the parent allows.
		if (widthSpecMode == MeasureSpec.AT_MOST)//wrap-content
		{
			measureWidth = Math.min(dp2px(DEFAULT_EDGE_LENGTH),widthSpecSize);
			widthSpecMode=MeasureSpec.EXACTLY;
		} else if (widthSpecMode == MeasureSpec.EXACTLY)//match_parent , accurate
		{
			measureWidth = widthSpecSize;
			widthSpecMode=MeasureSpec.EXACTLY;
		} else if (widthSpecMode == MeasureSpec.UNSPECIFIED)//未指定尺寸，这种情况不多，一般都是父控件是AdapterView，通过measure方法传入的模式
		{
			measureWidth = dp2px(DEFAULT_EDGE_LENGTH);
			widthSpecMode=MeasureSpec.EXACTLY;
		}

		if (heightSpecMode == MeasureSpec.AT_MOST)//wrap-content
		{
			measureHeight = Math.min(dp2px(DEFAULT_EDGE_LENGTH), heightSpecSize);
			heightSpecMode=MeasureSpec.EXACTLY;
		} else if (heightSpecMode == MeasureSpec.EXACTLY)//match_parent , accurate
		{
			measureHeight = heightSpecSize;
			heightSpecMode=MeasureSpec.EXACTLY;
		} else if (heightSpecMode == MeasureSpec.UNSPECIFIED)//unspecified
		{
			measureHeight = dp2px(DEFAULT_EDGE_LENGTH);
			heightSpecMode=MeasureSpec.EXACTLY;
		}
		measureWidth = MeasureSpec.makeMeasureSpec(measureWidth, widthSpecMode);
		measureHeight = MeasureSpec.makeMeasureSpec(measureHeight, heightSpecMode);
		this.setMeasuredDimension(measureWidth, measureHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mSeekBarWidth=w - getPaddingLeft() - getPaddingRight();
		mSeekBarHeight=h - getPaddingTop() - getPaddingBottom();
		// The dial is always square, sized by the shorter padded side, with its centre taken from
		// the view's top-left corner.
		mArcWidth = (int) Math.min(mSeekBarWidth, mSeekBarHeight);
		mCenterX = mArcWidth /2;
		mCenterY = mArcWidth /2;
		mArcRadius = mArcWidth /2;
		// One wave sample per pixel column of the square; drawWaterView relies on these arrays
		// being allocated here before the first draw.
		firstWaterLine = new float[mArcWidth];
		secondWaterLine = new float[mArcWidth];
        oncurtainSizeChange();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// Only the integer progress is saved; minimum, maximum and colours are not part of the
		// state.
		Bundle bundle=new Bundle();
		bundle.putParcelable("superState",super.onSaveInstanceState());
		bundle.putInt(KEY_PROGRESS_PRESENT,mProgress);
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle)
		{
			Bundle bundle= (Bundle) state;
			// setProgress rebuilds mPercent and mTargetCount too, so the arc is drawn at the value.
			setProgress(bundle.getInt(KEY_PROGRESS_PRESENT));
			state=bundle.getParcelable("superState");
		}
		// Runs even when the state was not a Bundle, reporting the current progress with isTouch
		// false.
		if (mOnProgressChangeListener!=null)
		mOnProgressChangeListener.onProgressChanged(this,mProgress,false);
		super.onRestoreInstanceState(state);
	}

	//view的主要绘制部分
	@Override
	protected void onDraw(Canvas canvas) {
		// drawLine runs first because it leaves mNowColor at the colour of the last coloured tick,
		// which drawWaterView then gives to the water paint.
		drawLine(canvas);
        drawWaterView(canvas);
        drawText(canvas);
		if (isOffline)
		{
			RectF offlineRect=new RectF(0,0,mSeekBarWidth,mSeekBarHeight);
			canvas.drawRoundRect(offlineRect,offlineRadius,offlineRadius,offlinePaint);
		}
	}

	//画水波
    private void drawWaterView(Canvas canvas) {
        // One full sine period spans the width of the square.
        float mCycle = (float) (2 * Math.PI / mArcWidth);
        for (int i = 0; i < mArcWidth; i++) {
            // Wave amplitude is 40 px around a level raised by mWaveHeight.
            firstWaterLine[i] = (float) (Math.sin(i * mCycle+mWaveMove) * 40 - mWaveHeight);
        }

        // Square inset by mRoundX on every side; its inscribed circle is both the clip for the
        // water and the grey ring drawn afterwards.
        RectF mRect = new RectF(mRoundX, mRoundX, mArcWidth - mRoundX, mArcWidth - mRoundX);
        canvas.save();
        // 画圆
        Path clipPath = new Path();
        waterPaint.setColor(mNowColor);
        clipPath.reset();
        // The translation below puts the wave's zero line at clipRadius + mArcRadius. Example with
        // radius 100 and clipRadius 65: the surface sits near y = 144, within a circle spanning y
        // 34.75 to 165.25.
        clipPath.addArc(mRect, 0, CIRCLE_ANGLE);

        // 根据path裁剪画布
        canvas.clipPath(clipPath);
        // 裁剪完了画布  开始画画了
        canvas.translate(0, clipRadius + mArcRadius);

        // 把整个圆里面都画满波浪线
        resetmArcProgressBarColor();//设置袋子水的渐变色
        // Fills each column from the wave surface down to the bottom of the square; the clip trims
        // it to the circle.
        for (int i = 0; i < mArcWidth; i++) {
            canvas.drawLine(i, firstWaterLine[i], i, mArcWidth, waterPaint);
        }
        canvas.restore();
        // Drawn after restore so the ring is not clipped by the water circle.
        canvas.drawArc(mRect, 0, CIRCLE_ANGLE, false, mRoundPaint);
    }
	//防止水没有渐变效果，所以每次画的时候都设置一下渐变色
	private void resetmArcProgressBarColor(){
		// A new gradient is built on each draw from the current colours and sizes, so colour
		// setters take effect on the next frame; MIRROR repeats it reversed beyond its two end
		// points.
		LinearGradient linearGradient = new LinearGradient(
				mRoundX+30,mSeekBarHeight-mRoundX,
				mArcWidth-mRoundX-30,mSeekBarHeight-mWaveHeight,mStartColor,mEndColor, Shader.TileMode.MIRROR);
		waterPaint.setShader(linearGradient);
	}


	private void drawText(Canvas canvas) {
		if(isProgressTextShow) {
			// Centred horizontally on mCenterX; mCenterY is used as the text baseline, not its
			// vertical middle.
			canvas.drawText(String.valueOf(getProgress())+mProgressBarUnitSring, mCenterX, mCenterY, mTextPaint);
		}
	}

	//画刻度线
	private void drawLine(Canvas canvas) {
		// Works in a rotated frame: each tick is drawn straight down from the centre, then the
		// canvas turns by mAngle for the next one.
		canvas.save();
		canvas.translate(mArcRadius, mArcRadius);
		// A clockwise turn of half the open angle points "down" at startAngle; with the default 90
		// this is 135 degrees.
		canvas.rotate(mOpenAngle / 2);
		for (int i = 0; i <= mLineCount; i++) {
			// When the target is zero every tick stays grey, even tick 0.
			if (i<=mTargetCount&&mTargetCount!=0) {
				mNowColor=getCurrentColor(i/(float)mLineCount,mStartColor,mEndColor);
                linePaint.setColor(mNowColor);
                // The tick at the current value reaches out to the full radius,
                // mScaleLineHeightOut longer than the others.
                if (mTargetCount==i)
                {
                    canvas.drawLine(0, mArcRadius, 0, mArcRadius-mScaleLineHeight-mScaleLineHeightOut, linePaint);
                }else {
                    canvas.drawLine(0, mArcRadius-mScaleLineHeightOut, 0, mArcRadius-mScaleLineHeight-mScaleLineHeightOut, linePaint);
                }
			} else {
                linePaint.setColor(DEFAULT_ROUND_BORDER_COLOR);
                canvas.drawLine(0, mArcRadius-mScaleLineHeightOut, 0, mArcRadius-mScaleLineHeight-mScaleLineHeightOut, linePaint);
			}
			canvas.rotate(mAngle);
		}
		canvas.restore();
	}

	/**
	 * Linear interpolation of each ARGB channel, truncated. Example: red from 0x49 (73) to 0xae
	 * (174) at fraction 0.5 gives 73 + 50.5, stored as 123.
	 */
	private int getCurrentColor(float fraction, int startValue, int endValue) {
		int startA = Color.alpha(startValue);
		int startR = Color.red(startValue);
		int startG = Color.green(startValue);
		int startB = Color.blue(startValue);

		int endA = Color.alpha(endValue);
		int endR = Color.red(endValue);
		int endG = Color.green(endValue);
		int endB = Color.blue(endValue);

		int currentA = (int) (startA + fraction * (endA - startA));
		int currentR = (int) (startR + fraction * (endR - startR));
		int currentG = (int) (startG + fraction * (endG - startG));
		int currentB = (int) (startB + fraction * (endB - startB));

		return Color.argb(currentA, currentR, currentG, currentB);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Returning true for every other event keeps the move and up events of the gesture coming
		// to this view.
		if (!isClickable)
			return false;
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				moved=false;
				lastProgress=-1;
				judgeCanDrag(event);
				if (mCanDrag&&mOnProgressChangeListener!=null)
				{
					mOnProgressChangeListener.onStartTrackingTouch(this);
				}
				break;
			// Progress is recomputed on every move, but the listener hears only when the integer
			// value changes.
			case MotionEvent.ACTION_MOVE:
				if (!mCanDrag)
				{
					break;
				}
				setCurrentPercent(event);
				if (mOnProgressChangeListener!=null)
				{
					if (mProgress!=lastProgress)
					{
						mOnProgressChangeListener.onProgressChanged(this, mProgress, true);
						lastProgress = mProgress;
					}
				}
				moved=true;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A tap without dragging still sets the value, at release, if it lands on the arc
				// band. A cancel (a parent took the gesture) sets nothing.
				if (!moved&&event.getActionMasked()==MotionEvent.ACTION_UP&&isInArcProgress(event.getX(),event.getY()))
				{
					setCurrentPercent(event);
					if (mOnProgressChangeListener!=null)
						mOnProgressChangeListener.onProgressChanged(this, mProgress, true);
				}
				if (mCanDrag&&mOnProgressChangeListener != null) {
					mOnProgressChangeListener.onStopTrackingTouch(this);
				}
				break;
			default:
				break;
		}
		invalidate();
		// Redraws after every event, including ones that changed nothing.
		return true;
	}

	//判断是否可以拖动
	private void judgeCanDrag(MotionEvent event)
	{
		if (isInArcProgress(event.getX(), event.getY())) {
			mCanDrag = true;
		} else {
			mCanDrag = false;
		}
	}

	//通过滑动角度，计算百分比
	private void setCurrentPercent(MotionEvent event) {
		float degree = getCurrentAngle(event.getX(), event.getY());
		// Touches inside the bottom gap are ignored, except those within 10 degrees of either end.
		// With defaults this drops angles strictly between 55 and 125.
		if (degree < startAngle - 10 && degree> endAngle + 10)//判断如果不在作后面，微微扩大角度范围
			return;
		float drawnAngle = degree - startAngle;
		if (drawnAngle < 0) {
			// Angles below 90 belong to the right half of the sweep, so they are wrapped past 360.
			// Example: 40 gives -95, then 265, about 0.98 of a 270 sweep; 50 from the tolerance
			// zone gives 275 and is clamped to 1. Negative angles from 90 upwards lie in the
			// tolerance zone by the start and become 0.
			if (degree < 90) {
				drawnAngle = (CIRCLE_ANGLE + drawnAngle) % CIRCLE_ANGLE;
			}
			else{
				drawnAngle = 0;
			}
		}
		mPercent = drawnAngle / sweepAngle;
		if (mPercent<0)
		{
			mPercent=0;
		}
        if (mPercent>1)
        {
            mPercent = 1;
        }
        // Truncated, not rounded. Example: 0.5 of the range 16 to 35 gives 0.5 * 19 = 9.5, so 9 +
        // 16 = 25.
        mProgress = (int)(mPercent * (mMaxValue - mMinValue)) + mMinValue;
        mTargetCount= (int) (mPercent * mLineCount);
	}

	//判断是否在进度条上
	private boolean isInArcProgress(float x, float y) {
		// The rectangle test uses the padded size without offsetting by padding.
		if (x < 0 || x >mSeekBarWidth)
			return false;
		if (y < 0 || y > mSeekBarHeight)
			return false;
		return isInOutArc(x, y);
	}

	private boolean isInOutArc(float x, float y) {
		double distance = getDistanceWithCenter(x, y);
		// A point counts as on the arc when it lies outside the water circle. Example: radius 100
		// and inset 34.75 accept any point at least 65.25 px from the centre.
		if (distance < mArcRadius - mRoundX){
			return false;
		}
		return true;
	}
	//通过勾股定理，计算得到当前点到圆心的距离
	private double getDistanceWithCenter(float x, float y) {
		return Math.sqrt((x - mCenterX) * (x - mCenterX) + (y - mCenterY) * (y - mCenterY));
	}
	//通过反正切计算当前点到圆心的角度
	private float getCurrentAngle(float x, float y) {
		// y grows downward, so 90 is below the centre and 270 above it.
		float tempAngle = (float) (Math.atan2(y - mCenterY, x - mCenterX) * 180 / Math.PI);
		//换算到[0,360)的角度
		if (tempAngle < 0) {
			tempAngle = tempAngle + CIRCLE_ANGLE;
		}
		return tempAngle;
	}
	//dp转px，用于设置默认角度
	private int dp2px(int value){
		// Result is truncated to whole pixels.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value,getContext().getResources().getDisplayMetrics());
	}

	//　dp 转 px
	private float getTextSizeDip(float sp) {
		// Uses the dip unit, so text scales with density but not with the user's font size
		// setting.
		return TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, sp, getResources().getDisplayMetrics());
	}
	//可通过该接口，获取实时滑动数值
	public void setOnProgressChangeListener(OnProgressChangeListener mOnProgressChangeListener) {
		this.mOnProgressChangeListener = mOnProgressChangeListener;
	}
	public void setInitConfig(){
	}
	//可通过该接口设置式样是否可点击
	public void setIsClickable(boolean isClickable) {
		// setOffline overrides this value in both directions.
		this.isClickable = isClickable;
	}
	//设置圆心上显示的文本的属性
	public void setProgressTextSize(int size)
	{
		mTextSizeBig = getTextSizeDip(size);
        mTextPaint.setTextSize(mTextSizeBig);
	}
	public void setProgressTextColor(int color)
	{
		mTextPaint.setColor(color);
	}
	public void setProgressBarUnitSring(String progressBarUnitSring){
		mProgressBarUnitSring=progressBarUnitSring;
	}
	//设置最大值
	public void setMaxValue(int maxValue) {
		// Re-clamps and redraws the current progress against the new bounds.
		mMaxValue = maxValue;
		setProgress(mProgress);
	}
	//设置最小值
	public void setMinValue(int minValue) {
		mMinValue = minValue;
		setProgress(mProgress);
	}
    //获取当前值
    public int getProgress()
    {
        return mProgress;
    }
	//通过设置当前值设置要显示的进度
	public void setProgress(int progress)
	{
		// Out-of-range values are clamped, and the listener is not told about programmatic
		// changes.
		if (progress>mMaxValue)
		{
			progress=mMaxValue;
		}
		if (progress<mMinValue)
		{
			progress=mMinValue;
		}
		mProgress = progress;
		mPercent = (float)(progress-mMinValue)/(mMaxValue-mMinValue);
                mTargetCount= (int) (mPercent * mLineCount);
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
	}

	//设置式样的开放角度，即式样中间开放的角度,该角度需要与width和height一起调整,显示效果最优
	public void setOpenAngle(float angle) {
		// Tick count and spacing are recomputed at once from the current radius, so calling this
		// before layout works with a zero radius until onSizeChanged runs again.
		this.mOpenAngle = angle;
		changeOpenAngle();
        oncurtainSizeChange();
	}
	//设置式样线的高度，式样会根据高度自动调整数量
	public void setScaleLineHeight(float length) {
		mScaleLineHeight = length;
        mScaleLineHeightOut = mScaleLineHeight/4;
        oncurtainSizeChange();
	}
	//设置式样线的宽度，式样会根据宽度自动调整数量
	public void setScaleLineWidth(float length) {
		this.mScaleLineWidth = length;
        linePaint.setStrokeWidth(mScaleLineWidth);
        oncurtainSizeChange();
	}
	//设置库环宽度
	public void setBgRoundWidth(float length) {
		// Changes only the ring's stroke; tick count and water geometry stay as they are.
		this.bgRoundWidth = length;
        mRoundPaint.setStrokeWidth(length);
	}
	//设置大圆环的缩进距离，该距离是针对圆而言，圆周距离式样最外侧边的距离，圆最终位置由该数值和式样高度计算得出
	public void setBgRoundPadding(float length) {
		this.bgRoundPadding = length;
        oncurtainSizeChange();
	}
	//设置式样线的间隔距离，式样会根据式样间隔距离自动调整式样线的数量
	public void setLinePadding(float length) {
		mLinePadding = length;
        oncurtainSizeChange();
	}

	//设置渐变色起始值颜色值
	public void setStartColor(int color)
	{
		mStartColor = color;
	}

	//设置渐变色终止值颜色值
	public void setEndColor(int color)
	{
		mEndColor = color;
	};
	//是否显示圆心区域的值
	public void setProgressTextShow(boolean show)
	{
		isProgressTextShow = show;
	}

	public void setOffline(boolean offline)
	{
		// Offline draws a translucent rounded overlay over the whole view and blocks touches;
		// going back online always re-enables touches.
		isOffline = offline;
		isClickable=!isOffline;
		postInvalidate();
	}

	/**
	 * Wraps negative results into [0, 360). Example: half-angle 45 gives 45, half-angle 135 gives
	 * -45, stored as 315.
	 */
	private float getEndAngle(float angle){
		float endAngle = 90 - angle;
		if (endAngle < 0) {
			endAngle = CIRCLE_ANGLE + endAngle;
		}
		return endAngle;
	}

	/**
	 * Callbacks run on the thread that delivers touch events; onProgressChanged also fires from
	 * state restore with isTouch false.
	 */
	public interface OnProgressChangeListener
	{
		/**
		 *监听进度
		 * @param arcScaleSeekBar 控件
		 * @param progress 进度
		 * @param isTouch 是否正在滑动
		 */
		void onProgressChanged(HDLArcScaleSeekBar arcScaleSeekBar, int progress, boolean isTouch);
		/**
		 *开始滑动
		 * @param arcScaleSeekBar 控件
		 */
		void onStartTrackingTouch(HDLArcScaleSeekBar arcScaleSeekBar);
		/**
		 *停止滑动
		 * @param arcScaleSeekBar 控件
		 */
		void onStopTrackingTouch(HDLArcScaleSeekBar arcScaleSeekBar);
	}
}
