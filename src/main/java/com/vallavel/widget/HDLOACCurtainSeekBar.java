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

public class HDLOACCurtainSeekBar extends View {

	private OnProgressChangeListener mOnProgressChangeListener;

	private static final String KEY_PROGRESS_PRESENT = "PRESENTHC";
	private float mPercent;// 百分比
	private int mProgress;// current progress, maybe you want change it to float
	private int mMaxValue;// max progress
	private int mMinValue;// min progress
	private String mProgressBarUnitSring;// progress bar unit

	private float defaultSize;
	private static final int DEFAULT_EDGE_LENGTH = 200;// default widget length
	private static final String DEFAULT_ARC_PROGRESS_BAR_UNIT_STRING = "%";// default progress bar unit
	private float mCenterX;// view center x
	private float mCenterY;// view center y
	private float mSeekBarWidth;
	private int mSeekBarHeight;
	private float mSeekBarWidthHalf;

	private float mCurtainViewWidth;
	private float mCurtainViewWidthHalf;
	private float mCurtainViewHeight;

	private int mPadding = 10;// 左右窗帘与边的padding
	private boolean isClickable = true;// is click on progressbar can change
	private boolean isProgressTextShow = true;// is show progress text

	private float buttonWidth = 10;// width , dp

	private int mCurtainPaddingTop = 5; // dp

	private Paint mImagePaint;
	private Paint mTextPaint;
	private Paint offlinePaint;
	private Canvas bitmapCanvas = null;
	private Bitmap bitmap = null;
	private Bitmap bgBitmapCurtain;
	private Bitmap bgBitmapButton;
	private Bitmap bgBitmapTop;
	private int mTopImageHeight;
	private boolean isOffline = false;
	private int offlineRadius = 10;
	private float nowX;

	private boolean mCanDrag = false;
	/**
	 * touch started on the left half of the view
	 */
	private boolean bDownLeft = false;
	private boolean moved = false;

	private int lastProgress = -1;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int widthModel = MeasureSpec.getMode(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightModel = MeasureSpec.getMode(heightMeasureSpec);

		// An unbounded width falls back to 200dp, and an AT_MOST width is capped at 200dp. Height
		// follows the same rule below.
		if (widthModel == MeasureSpec.UNSPECIFIED) {
			width = dp2px(DEFAULT_EDGE_LENGTH);
			widthModel = MeasureSpec.EXACTLY;
		} else if (widthModel == MeasureSpec.AT_MOST) {
			width = Math.min(dp2px(DEFAULT_EDGE_LENGTH), width);
			widthModel = MeasureSpec.EXACTLY;
		}
		if (heightModel == MeasureSpec.UNSPECIFIED) {
			height = dp2px(DEFAULT_EDGE_LENGTH);
			heightModel = MeasureSpec.EXACTLY;
		} else if (heightModel == MeasureSpec.AT_MOST) {
			height = Math.min(dp2px(DEFAULT_EDGE_LENGTH), height);
			heightModel = MeasureSpec.EXACTLY;
		}
		setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, widthModel),
				MeasureSpec.makeMeasureSpec(height, heightModel));
		mSeekBarHeight = height - getPaddingTop() - getPaddingBottom();
		mSeekBarWidth = width - getPaddingLeft() - getPaddingRight();
		mCenterX = mSeekBarWidth / 2;
		mCenterY = mSeekBarHeight / 2;

		oncurtainSizeChange();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// As in onMeasure, the sizes here exclude the view's padding.
		w = w - getPaddingLeft() - getPaddingRight();
		h = h - this.getPaddingTop() - this.getPaddingBottom();
		mSeekBarHeight = h;
		mSeekBarWidth = w;
		mCenterX = mSeekBarWidth / 2;
		mCenterY = mSeekBarHeight / 2;

		oncurtainSizeChange();
	}

	private void oncurtainSizeChange() {
		mSeekBarWidthHalf = mSeekBarWidth / 2;
		mCurtainViewWidth = mSeekBarWidth - (mPadding * 2);
		mCurtainViewWidthHalf = mCurtainViewWidth / 2;
		mCurtainViewHeight = mSeekBarHeight - mCurtainPaddingTop;
		// The knob is one sixth of the curtain width. This replaces the dp value set in initData.
		buttonWidth = mCurtainViewWidth / 6;
		// The top strip keeps a 396:18 aspect ratio to the view width. A width of 792 gives 36.
		// Multiplying before dividing keeps integer truncation from dropping small widths to 0.
		mTopImageHeight = 18 * ((int) mSeekBarWidth) / 396; // 396w 18h
		updateBitmapImage();
	}

	private void updateBitmapImage() {
		try {
			bgBitmapCurtain = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_wd_curtain_h_progress);
			bgBitmapCurtain = resizeImage(bgBitmapCurtain, (int) mCurtainViewWidth,
					(int) mCurtainViewHeight);

			bgBitmapButton = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_wd_curtain_h_open);
			bgBitmapButton = resizeImage(bgBitmapButton, (int) buttonWidth,
					(int) buttonWidth);

			bgBitmapTop = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_wd_curtain_h_top);
			bgBitmapTop = resizeImage(bgBitmapTop, (int) mSeekBarWidth,
					mTopImageHeight);

		} catch (Exception e) {
			// On a decode or scale failure the previous bitmaps are kept.
			Log.e("updateBitmapImage 失败", e.getMessage());
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.save();

		// The curtains are drawn into an offscreen bitmap as wide as the curtain area, so any part
		// sliding past its edges is clipped. The bitmap is then placed mPadding in from the left.
		bitmap = Bitmap.createBitmap((int) mCurtainViewWidth,
				mSeekBarHeight, Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);

		float nowx = mCurtainViewWidthHalf * mPercent;
		// A percent of 1 draws the whole curtain image once, fully covering the window. Otherwise
		// two copies slide out from the centre: at 0 the left copy sits at -width and the right at
		// +width, both outside the bitmap, so the window is shown open.
		if (mPercent == 1.0) {
			// 窗帘拉开时的预览图片
			bitmapCanvas.drawBitmap(bgBitmapCurtain,
					0, mCurtainPaddingTop, mImagePaint);
		} else {
			// 窗打开时移动的图片
			// 左
			bitmapCanvas.drawBitmap(bgBitmapCurtain, nowx
							- mCurtainViewWidth, mCurtainPaddingTop, mImagePaint);
			// 右
			bitmapCanvas.drawBitmap(bgBitmapCurtain,
					mCurtainViewWidth - nowx, mCurtainPaddingTop, mImagePaint);
		}
		// This is stored relative to the curtain area, without mPadding. getProgressX returns this
		// value.
		nowX = nowx;//记录X位置

		canvas.drawBitmap(bitmap, mPadding, 0, null);
		// 如果文字显示
		if (isProgressTextShow) {
			// The text sits above the centre by one knob width, so it clears the knob drawn below.
			canvas.drawText(String.valueOf(getProgress()) + mProgressBarUnitSring,
					mCenterX, mCenterY - buttonWidth, mTextPaint);
		}

		// The knob is centred horizontally on the curtain's inner edge and vertically on the view.
		canvas.drawBitmap(
				bgBitmapButton,
				nowx + mPadding - bgBitmapButton.getWidth() / 2.0f,
				mSeekBarHeight / 2 - bgBitmapButton.getHeight() / 2.0f,
				mImagePaint);
		canvas.drawBitmap(bgBitmapTop, 0, 0, mImagePaint);
		// 离线
		if (isOffline) {
			// A translucent rounded rect covers the whole view to show the offline state.
			RectF offlineRect = new RectF(0, 0, mSeekBarWidth, mSeekBarHeight);
			canvas.drawRoundRect(offlineRect, offlineRadius, offlineRadius, offlinePaint);
		}
		canvas.restore();
	}

	/***
	 * 按原始尺寸读取图片(不缩放)
	 * @param drawableId 图片id
	 * @return
	 */
	public Bitmap getBitmap(int drawableId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		final TypedValue value = new TypedValue();
		getResources().getValue(drawableId, value, true);
		// The target density is set to the resource's own density so the bitmap is decoded at its
		// stored pixel size.
		options.inTargetDensity = value.density;
		options.inScaled = false;
		return BitmapFactory.decodeResource(getResources(), drawableId, options);
	}

	/***
	 * 缩放图片
	 * @param bitmap
	 * @param w 目标宽度
	 * @param h 目标高度
	 * @return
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
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		return Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("superState", super.onSaveInstanceState());
		bundle.putInt(KEY_PROGRESS_PRESENT, mProgress);
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			final Bundle bundle = (Bundle) state;
			// Only the progress is saved; setProgress restores it and the percent drawn from it.
			// The listener is told with fromUser false.
			setProgress(bundle.getInt(KEY_PROGRESS_PRESENT));
			state = bundle.getParcelable("superState");
		}
		if (mOnProgressChangeListener != null) {
			mOnProgressChangeListener.onProgressChanged(this, mProgress, false);
		}
		super.onRestoreInstanceState(state);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		super.onTouchEvent(ev);
		if (!isClickable) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			moved = false;
			lastProgress = -1;
			judgeCanDrag(ev);
			if (mOnProgressChangeListener != null) {
				mOnProgressChangeListener.onStartTrackingTouch(this);
			}

			break;
		case MotionEvent.ACTION_MOVE:
			if (mCanDrag) {
				// 处理拖动事件
				setCurrentPercent(ev);

				// lastProgress suppresses repeat callbacks while a drag stays on the same integer
				// progress.
				if (mOnProgressChangeListener != null && mProgress != lastProgress) {
					mOnProgressChangeListener.onProgressChanged(this,
							mProgress, true);
					lastProgress = mProgress;
				}
				moved = true;
			} else {
				// A move that began outside the view only redraws and leaves the progress
				// unchanged.
				invalidate();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		// A cancel ends the gesture like a release, but only a release sets the tapped position.
		case MotionEvent.ACTION_UP:
			// 处理点击事件
			if (moved == false && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				if (isInArcProgress(ev.getX(), ev.getY())) {
					setCurrentPercent(ev);
					if (mOnProgressChangeListener != null) {
						mOnProgressChangeListener.onProgressChanged(this, mProgress, true);
					}
				}
			}
			if (mOnProgressChangeListener != null) {
				mOnProgressChangeListener.onStopTrackingTouch(this);
			}
			break;
		default:
			invalidate();
			return true;

		}
		invalidate();
		return true;
	}

	/**
	 * decide whether the touch can drag and on which half it started
	 * 
	 * @param ev
	 */
	private void judgeCanDrag(MotionEvent ev) {
		if (isInArcProgress(ev.getX(), ev.getY())) {
			mCanDrag = true;
		} else {
			mCanDrag = false;
		}
		// The touch counts as left when it lands left of the view's horizontal middle.
		if (ev.getX() - mSeekBarWidthHalf < 0) {
			bDownLeft = true;
		} else {
			bDownLeft = false;
		}
	}

	/**
	 * 
	 * 描述：根据触摸位置计算百分比和进度
	 * 
	 * @param ev
	 */
	private void setCurrentPercent(MotionEvent ev) {
		float mdis;
		// The formula follows the half where the touch went down, not where the finger is now. A
		// drag that crosses the centre keeps the same formula and is held at 0 or 1 by the clamps
		// below.
		if (bDownLeft) {
			// Left half: the distance from the curtain's left edge over half the curtain width.
			// With a padding of 15 and a half width of 150, x = 90 gives 75 / 150 = 0.5.
			mdis = ev.getX() - mPadding;
			mPercent = mdis / mCurtainViewWidthHalf;
		} else {
			// Right half: the distance past the view centre is measured backwards. With a half
			// width of 150, x = centre + 75 gives 1 - 0.5 = 0.5.
			mdis = ev.getX() - mSeekBarWidthHalf;
			mPercent = 1 - mdis / mCurtainViewWidthHalf;
		}

		// The formulas give values outside 0..1 near the edges and in the padding, so the result
		// is clamped before progress is derived from it.
		if (mPercent < 0) {
			mPercent = 0f;
		}
		if (mPercent > 1) {
			mPercent = 1f;
		}
		
		// Progress runs opposite to the percent, so a percent of 1 (curtain drawn closed in
		// onDraw) maps to the minimum and 0 (fully open) to the maximum. With min 0, max 100 and
		// percent 0.5, progress is 50. The int cast truncates toward zero, so 0.333 gives 66, not
		// 67.
		mProgress = (int)((1 - mPercent) * (mMaxValue - mMinValue)) + mMinValue;
	}

	/**
	 * if coordinate inside the view return true;
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	private boolean isInArcProgress(float x, float y) {
		if (x < 0 || x > mSeekBarWidth) {
			return false;
		}
		if (y < 0 || y > mSeekBarHeight) {
			return false;
		}
		return true;
	}

	/**
	 * init all the attribute values
	 */
	private void initData() {
		// The dp values here are turned into pixels for the current screen density.
		defaultSize = dp2px(100);
		mPadding = dp2px(15);
		mCurtainPaddingTop = dp2px(5);
		buttonWidth = dp2px(10);
		offlineRadius = dp2px(5);
		mPercent = 0;
		mProgress = 0;
		mMaxValue = 100;
		mMinValue = 0;
		mProgressBarUnitSring = DEFAULT_ARC_PROGRESS_BAR_UNIT_STRING;
		isProgressTextShow = true;

		setBackgroundResource(R.drawable.ic_wd_curtain_h_bg);
	}

	/**
	 * init paint and text
	 */
	private void initPaint() {
		mImagePaint = new Paint();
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

	public HDLOACCurtainSeekBar(Context context) {
		this(context, null);
	}

	public HDLOACCurtainSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HDLOACCurtainSeekBar(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setSaveEnabled(true); // to save the state when you rotate the screen
		// Drawing uses a software layer.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		initData();
		initPaint();
	}

	/**
	 * @param dipValue
	 * @return int px
	 */
	private int dp2px(int dipValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dipValue, getContext().getResources().getDisplayMetrics());
	}

	/**
	 * @param spValue
	 * @return float px
	 */
	private float getTextSizeDip(float spValue) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spValue, getResources()
				.getDisplayMetrics());
	}

	/******************************* ----- public method ------ ************************************/

	/************************************** getter & setter ***********************************/

	/**
	 * set progress change listener
	 */
	public void setOnProgressChangeListener(OnProgressChangeListener progressListener) {
		mOnProgressChangeListener = progressListener;
	}

	/**
	 * if set, you can not move SeekBar.
	 * @param isClick
	 */
	public void setIsClickable(boolean isClick) {
		isClickable = isClick;
	}

	/**
	 * return current progress
	 * @return
	 */
	public int getProgress() {
		return mProgress;
	}

	/**
	 * set progress from min value to max value
	 * @param progress
	 */
	public void setProgress(int progress) {
		// The value is clamped into min..max before the percent is derived, so the percent stays
		// within 0..1.
		if (progress > mMaxValue)
			progress = mMaxValue;
		if (progress < mMinValue)
			progress = mMinValue;
		mProgress = progress;
		// This is the inverse of the mapping in setCurrentPercent. With min 0 and max 100, a
		// progress of 25 gives a percent of 0.75.
		mPercent = 1-(((progress - mMinValue) * 1.0f) / (mMaxValue - mMinValue));
		postInvalidate();
	}

	/**
	 * set progress text size
	 * @param textSize
	 */
	public void setProgressTextSize(int textSize) {
		mTextPaint.setTextSize(getTextSizeDip(textSize));
	}

	/**
	 * set progress text color
	 * @param textColor
	 */
	public void setProgressTextColor(int textColor) {
		mTextPaint.setColor(textColor);
	}

	/**
	 * set progress bar unit
	 * @param mProgressBarUnitSring
	 */
	public void setProgressBarUnitSring(String mProgressBarUnitSring) {
		this.mProgressBarUnitSring = mProgressBarUnitSring;
	}

	/**
	 * set progress max value
	 * @param v
	 */
	public void setMaxValue(int v) {
		mMaxValue = v;
		setProgress(mProgress);
	}

	/**
	 * set progress min valuse
	 * @param v
	 */
	public void setMinValue(int v) {
		mMinValue = v;
		setProgress(mProgress);
	}

	/**
	 * 设置窗帘与边的padding
	 * @param i
	 */
	public void setCurtainPadding(int i) {
		// The padding is in pixels, not dp. Setting it rebuilds the scaled bitmaps.
		mPadding = i;
		oncurtainSizeChange();
	}
	
	/**
	 * if set, will not show progress text.
	 * @param showText
	 */
	public void setProgressTextShow(boolean showText) {
		isProgressTextShow = showText;
	}

	/**
	 * 窗帘距顶部的位置
	 * @param i
	 */
	public void setCurtainPaddingTop(int i) {
		// This value is in pixels, and setting it rebuilds the scaled bitmaps.
		mCurtainPaddingTop = i;
		oncurtainSizeChange();
	}

	/**
	 * 设备是否离线
	 * @param offline
	 */
	public void setOffline(boolean offline) {
		isOffline = offline;
		// An offline view also stops taking touches. Calling this with false turns touch back on,
		// even if it was turned off through setIsClickable.
		this.isClickable = !isOffline;

		postInvalidate();
	}

	/**
	 * Listener
	 * 监听
	 * 
	 */
	public interface OnProgressChangeListener {

		/**
		 * Notification that the progress level has changed. Clients can use the
		 * fromUser parameter to distinguish user-initiated changes from those
		 * that occurred programmatically.
		 * 
		 * @param seekArc
		 *            The SeekBar whose progress has changed
		 * @param progress
		 *            The current progress level. This will be in the range
		 *            min..max where max was set by
		 *            {@link HDLOACCurtainSeekBar#setMaxValue(int)}. (The default value for
		 *            max is 100.)
		 * @param fromUser
		 *            True if the progress change was initiated by the user.
		 */
		void onProgressChanged(HDLOACCurtainSeekBar seekArc, int progress, boolean fromUser);

		/**
		 * Notification that the user has started a touch gesture. Clients may
		 * want to use this to disable advancing the seekbar.
		 * 
		 * @param seekArc
		 *            The SeekBar in which the touch gesture began
		 */
		void onStartTrackingTouch(HDLOACCurtainSeekBar seekArc);

		/**
		 * Notification that the user has finished a touch gesture. Clients may
		 * want to use this to re-enable advancing the seekarc.
		 * 
		 * @param seekArc
		 *            The SeekBar in which the touch gesture began
		 */
		void onStopTrackingTouch(HDLOACCurtainSeekBar seekArc);
	}
	
	/**
	 * This is the curtain edge offset within the curtain area. Add the curtain padding to get view
	 * coordinates.
	 */
	public float getProgressX() {
		return nowX;
	}
}
