/*
 * Draws a seek bar as a rounded box that fills with a gradient-coloured wave, the fill height
 * standing for progress between a minimum and a maximum. The size callbacks turn the content size
 * into border and wave rectangles through onWaveSizeChange. onDraw then strokes the border, paints
 * a rounded background into an offscreen bitmap, lays the wave path over it and writes the
 * progress text. Progress comes from setProgress or from touch, which maps the finger's height to
 * a fraction; both update mPercent and mProgress, which onDraw and getWavePath read. A listener
 * hears the start, changes and end of each gesture, and restored state.
 */
package com.vallavel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.vallavel.widgetxm.R;

/**
 *
 *         水位展示条
 *
 */
public class HDLWaveSeekBar extends View {
    // 画水波纹的画笔
    private Paint wavePaint;
    //画园的画笔
    private Paint circlePaint;
    //边框画笔
    private Paint mBorderPaint;
    //百分比画笔
    private Paint mTextPaint;
    // Text colours at up to 60% fill and above it; setProgressTextColor sets both.
    private int mTextColor = Color.BLACK, mTextColorOverWave = Color.WHITE;
    // 波浪宽度默认100
    private float defaultSize;
    // 当前水波纹百分比
    private float mPercent;
    //中心点坐标
    private float mCenterX, mCenterY;
    //画布,画园
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    // 举例左边的距离，默认10dp
    private int mPadding = 10;

    // 波宽
    private float waveWidth;
    // 波高
    private float waveHeight;
    // 当前y坐标
    private float nowY;
    //当前进度条宽度和高度
    private float mSeekBarWidth,mSeekBarHeight;
    //边框的颜色
    private int mBorderColor;
    //边框宽度
    private float mBorderWidth;
    /**
     * Inset of the border stroke's centre line from each content edge: padding plus half the
     * stroke width, so the stroke spans from the padding inward by its full width.
     */
    private float mBorderLeftAndTop;

    //波子左上角,和右下角坐标
    private float mWaveLeftAndTop,mWaveRight,mWaveBottom;
    /**
     * Size of the inner wave area, which sits 2*padding+border in from each content edge. Example
     * at 1 px per dp with a 200x200 content and the defaults (padding 10, border 2): left/top 22,
     * right/bottom 178, width/height 156.
     */
    private float mWaveViewWidth,mWaveViewHeight;

    // 内部背景颜色
    private int bgColor;
    //波浪的水平偏移量
    private float waveMovingDistance;
    // 波个数
    private int waveNum;
    private boolean isDrawSecondWave;
    /**
     * Reused across frames; getWavePath resets and rebuilds it on each draw.
     */
    private Path wavePath;

    //当前进度值
    private int mProgress;
    //最大值
    private int mMaxValue;
    /**
     * Lower end of the progress range; together with mMaxValue it maps progress linearly onto
     * mPercent in 0..1.
     */
    private int mMinValue;
    //触摸标记，本次触摸是否发生过拖动
    private boolean moved = false ;
    /**
     * When false, onTouchEvent returns false at once, so touches neither move the level nor reach
     * the listener.
     */
    private boolean isClickable = true ;
    //是否显示进度文字
    private boolean isProgressTextShow = true;

    //上次进度，用于回调
    private int lastProgress = -1 ;

    //设置渐变色的颜色数组
    private int[] mArcProgressBarColors;

    //设置上进度条范围的圆角
    private int mCornerRadius;

    //设置进度条上的数字的单位
    private String mProgressBarUnitSring;
    /**
     * Appended after the number in the progress text.
     */
    private final static String DEFAULT_ARC_PROGRESS_BAR_UNIT_STRING = "%" ;
    /**
     * Edge length in dp that onMeasure uses when the parent leaves a dimension open or gives a
     * larger upper bound.
     */
    private final static int DEFAULT_EDGE_LENGTH = 200;
    /**
     * Bundle key under which onSaveInstanceState stores mProgress.
     */
    private final static String KEY_PROGRESS_PRESENT = "PRESENTWAVE";//进度

    private final static int DEFAULT_WAVE_BORDER_COLOR = 0xff495780;
    /**
     * Start and end colours of the default wave gradient.
     */
    private final static int DEFAULT_WAVE_COLOR=0xfffd692e;
    private final static int DEFAULT_WAVE_END_COLOR = 0xfffb3140;
    /**
     * May stay null; every call site checks it before calling.
     */
    private OnProgressChangeListener mOnProgressChangeListener ;


    public HDLWaveSeekBar(Context context) {
        this(context,null);
    }

    public HDLWaveSeekBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Order matters: initAttrs reads waveWidth before initData divides by it, and initPaint comes
     * last because it copies bgColor, mBorderColor and mBorderWidth into the paints.
     */
    public HDLWaveSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets onSaveInstanceState and onRestoreInstanceState run for this view; the framework
        // also needs the view to have an id.
        setSaveEnabled(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);//非硬件加速时  设为软件渲染
        initAttrs(context, attrs);
        initData();
        initPaint();
    }

    /**
     * Sets dp-based defaults and puts progress at the minimum. waveNum here is only a first
     * estimate from a 100dp width; onWaveSizeChange recomputes it from the real wave width.
     */
    private void initData(){
        defaultSize = dp2px(100);
        mBorderWidth = dp2px(2);
        mPadding = dp2px(10);
        waveNum = ((int) Math.ceil(Double.parseDouble(String.valueOf(defaultSize / waveWidth / 2))));
        waveMovingDistance = 0;
        mPercent = 0f;
        mProgress = 0;
        isDrawSecondWave = false;
        mMaxValue = 100;
        mMinValue = 0;
        mCornerRadius = dp2px(10);
        mProgressBarUnitSring = DEFAULT_ARC_PROGRESS_BAR_UNIT_STRING ;
        isProgressTextShow = true ;
        mArcProgressBarColors = new int[]{DEFAULT_WAVE_COLOR,DEFAULT_WAVE_END_COLOR};
    }

    private void initPaint() {
        wavePath = new Path();
        // 水波纹画笔
        wavePaint = new Paint();
        wavePaint.setColor(DEFAULT_WAVE_COLOR);
        wavePaint.setAntiAlias(true);

        // SRC_IN keeps wave pixels only where the bitmap already has pixels, so the wave is
        // clipped to the rounded background drawn first in onDraw.
        wavePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 底圆画笔
        circlePaint = new Paint();
        circlePaint.setColor(bgColor);
        circlePaint.setAntiAlias(true);
        // 水波纹边框
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        initTextPanit();
    }

    private void initTextPanit(){
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStrokeWidth(1);
        mTextPaint.setTextSize(getTextSizeDip(20));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Dimension attributes come back in pixels; the dp defaults are converted by dp2px first.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HDLWaveSeekBar);
        waveWidth = ta.getDimension(R.styleable.HDLWaveSeekBar_wave_width, dp2px(80));
        waveHeight = ta.getDimension(R.styleable.HDLWaveSeekBar_wave_height, dp2px(15));
        bgColor = ta.getColor(R.styleable.HDLWaveSeekBar_wave_bg_color, Color.WHITE);
        mBorderColor =  ta.getColor(R.styleable.HDLWaveSeekBar_wave_border_color, DEFAULT_WAVE_BORDER_COLOR);
        ta.recycle();
    }

    /**
     * Converts dp to pixels with the display density, truncating toward zero.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Same dp conversion kept as float; setProgressTextSize passes its value through here, so the
     * text size scales with display density.
     */
    private float getTextSizeDip(float sizeDip){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDip, getResources().getDisplayMetrics());
    }

    /**
     * Derives all drawing geometry from mSeekBarWidth/Height, mPadding and mBorderWidth, and must
     * run again whenever one of them changes. waveNum = ceil(width / waveWidth / 2), e.g. 156 / 80
     * / 2 = 0.975 gives 1.
     */
    private void onWaveSizeChange(){
        float layoutWidth = mSeekBarWidth;
        float padding = mPadding;
        //wave的宽高，以及坐标（位于view中的）
        mWaveViewWidth = layoutWidth-4*padding-2*mBorderWidth;
        mWaveViewHeight = mSeekBarHeight-4*padding-2*mBorderWidth;
        mWaveLeftAndTop = padding*2+mBorderWidth;
        mWaveRight = layoutWidth-padding*2-mBorderWidth;
        mWaveBottom = mSeekBarHeight-padding*2 - mBorderWidth;
        //边框起始坐标（同时也是发光的起始坐标）
        mBorderLeftAndTop = padding+mBorderWidth/2;
        //c_wave要计算的波形的个数
        waveNum = ((int) Math.ceil(Double.parseDouble(String.valueOf(mWaveViewWidth / waveWidth / 2))));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // EXACTLY sizes are kept; UNSPECIFIED becomes 200dp, and AT_MOST becomes the smaller of
        // 200dp and the bound. Example at density 2 with AT_MOST 320 px: 200dp is 400 px, so the
        // width is 320.
        if (widthMode==MeasureSpec.UNSPECIFIED){
            widthSize = dp2px(DEFAULT_EDGE_LENGTH);
            widthMode =MeasureSpec.EXACTLY;
        }else if (widthMode==MeasureSpec.AT_MOST){
            widthSize = Math.min(dp2px(DEFAULT_EDGE_LENGTH),widthSize);
            widthMode = MeasureSpec.EXACTLY;
        }
        if (heightMode==MeasureSpec.UNSPECIFIED){
            heightSize =dp2px(DEFAULT_EDGE_LENGTH);
            heightMode = MeasureSpec.EXACTLY;
        }else if (heightMode==MeasureSpec.AT_MOST){
            heightSize = Math.min(dp2px(DEFAULT_EDGE_LENGTH),heightSize);
            heightMode = MeasureSpec.EXACTLY;
        }
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(widthSize,widthMode),MeasureSpec.makeMeasureSpec(heightSize,heightMode));
        // Padding is subtracted as in onSizeChanged, so a later measure keeps the same sizes.
        mSeekBarHeight = heightSize-getPaddingTop()-getPaddingBottom();
        mSeekBarWidth = widthSize-getPaddingLeft()-getPaddingRight();
        mCenterX = mSeekBarWidth/2;
        mCenterY = mSeekBarHeight/2;
        onWaveSizeChange();
    }


    private int measureSize(int defaultSize,int measureSpec){
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode==MeasureSpec.EXACTLY){
            result = specSize;
        }else if (specMode==MeasureSpec.AT_MOST){
            result = Math.min(defaultSize,specSize);
        }
        return result;
    }

    /**
     * Runs once layout fixes the final size, so the geometry follows the size actually given,
     * which can differ from what onMeasure computed.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentWidth = w-getPaddingLeft()-getPaddingRight();
        int contentHeight = h-getPaddingTop()-getPaddingBottom();
        //换算后的进度条高度
        mSeekBarHeight = contentHeight;
        //换算后的进度条宽度
        mSeekBarWidth = contentWidth;
        mCenterX = mSeekBarWidth/2f;
        mCenterY = mSeekBarHeight/2f;
        onWaveSizeChange();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();// 保存当前视图
        //draw a rect for border
        RectF borderRect = new RectF(mBorderLeftAndTop,mBorderLeftAndTop,mSeekBarWidth-mBorderLeftAndTop,mSeekBarHeight-mBorderLeftAndTop);
        canvas.drawRoundRect(borderRect,mCornerRadius,mCornerRadius,mBorderPaint);
        // 画布
        bitmap = Bitmap.createBitmap((int) mSeekBarWidth, (int)mSeekBarHeight, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        // 画底园
        RectF rect = new RectF(mWaveLeftAndTop,mWaveLeftAndTop,mWaveRight,mWaveBottom);
        bitmapCanvas.drawRoundRect(rect,mCornerRadius,mCornerRadius,circlePaint);

        // Rebuilt on each frame so the gradient follows the current size and colours.
        resetmArcProgressBarColor();
        // 画波纹
        bitmapCanvas.drawPath(getWavePath(), wavePaint);
        canvas.drawBitmap(bitmap, 0, 0, null);
        if(isProgressTextShow){
            // Above 60% fill the text sits over the wave colour, so it switches to white for
            // contrast, unless setProgressTextColor gave one colour for both.
            if(mPercent > 0.6){
                mTextPaint.setColor(mTextColorOverWave);
            }else{
                mTextPaint.setColor(mTextColor);
            }
            // Text is centred horizontally on mCenterX and uses mCenterY as its baseline, so it
            // sits just above the middle.
            canvas.drawText(getProgress()+mProgressBarUnitSring,mCenterX,mCenterY,mTextPaint);
        }
        canvas.restore();// 将保存的内容取出来
    }

    //重新设置渐变色
    private void resetmArcProgressBarColor() {
        // The gradient runs diagonally from the border's top-left to its bottom-right corner;
        // MIRROR only matters outside that span.
        LinearGradient linearGradient = new LinearGradient(
                mBorderLeftAndTop, mBorderLeftAndTop, mSeekBarWidth-mBorderLeftAndTop, mSeekBarHeight-mBorderLeftAndTop, mArcProgressBarColors, null, Shader.TileMode.MIRROR);
        wavePaint.setShader(linearGradient);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the parent state and the progress in a Bundle; onRestoreInstanceState reads back
        // the same two keys.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState",super.onSaveInstanceState());
        bundle.putInt(KEY_PROGRESS_PRESENT,mProgress);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Restores the progress value through setProgress, which recomputes the fill level;
        // listeners are told with fromUser false.
        if (state instanceof Bundle){
            Bundle bundle = (Bundle) state;
            setProgress(bundle.getInt(KEY_PROGRESS_PRESENT));
            state = bundle.getParcelable("superState");
        }
        if(mOnProgressChangeListener!=null){
            mOnProgressChangeListener.onProgressChanged(this,mProgress,false);
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Builds a closed shape. It starts at the right edge on the water line, goes down to the
     * bottom-right, across to the bottom-left, then up and along the surface, and closes back to
     * the start. nowY = top + height*(1-mPercent); with top 22, height 156 and mPercent 0.25 it is
     * 139.
     */
    private Path getWavePath() {
        float waveHeight = this.waveHeight;
        int y = 0;
        //每次y值应该是 总高度减去 当前进度
        nowY = mWaveLeftAndTop +mWaveViewHeight * (1 - mPercent);
        wavePath.reset();
        wavePath.moveTo(mWaveRight, nowY);
        wavePath.lineTo(mWaveRight,mWaveBottom);
        wavePath.lineTo(mWaveLeftAndTop, mWaveBottom);
        // 计算波形范围
        //如果进度条满了，或者空了，都不显示波浪
        if(mPercent!= 0 && mPercent != 1){
            // The surface starts waveMovingDistance px left of the view origin, so different fill
            // levels shift the wave phase.
            wavePath.lineTo(-waveMovingDistance,nowY);
            // Each loop adds a dip and a crest, each waveWidth wide, with control points
            // waveHeight below and above. 2*waveNum loops span 4*waveNum*waveWidth px, e.g. 320 px
            // for waveNum 1 and width 80. close() then draws a straight edge back to the start.
            for (int i=0;i<waveNum*2;i++){
                wavePath.rQuadTo(waveWidth/2,waveHeight,waveWidth,y);
                wavePath.rQuadTo(waveWidth/2,-waveHeight,waveWidth,y);
            }
        }else{
            wavePath.lineTo(mWaveLeftAndTop,nowY);
        }
        wavePath.close();
        return wavePath;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The framework's own touch handling runs first; its result is ignored.
        super.onTouchEvent(event);
        if(!isClickable){
            return false ;
        }
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                // Reset per gesture; lastProgress -1 makes the first move report whatever progress
                // it lands on.
                moved = false ;
                lastProgress = -1 ;
                // Whether dragging is allowed is decided once, at the down point; later moves do
                // not re-check it.
                judgeCanDrag(event);
                if(mOnProgressChangeListener != null){
                    mOnProgressChangeListener.onStartTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A tap without drag, released inside the view, jumps straight to the tapped
                // level; a cancel event ends the gesture like an up but sets no level.
                if(!moved && event.getActionMasked() == MotionEvent.ACTION_UP && isInArcProgress(event.getX(), event.getY())){
                    setCurrentPercent(event);
                    if(mOnProgressChangeListener != null){
                        mOnProgressChangeListener.onProgressChanged(this, mProgress, true);
                    }
                }
                if(mOnProgressChangeListener != null){
                    mOnProgressChangeListener.onStopTrackingTouch(this);
                }
                break ;
            case MotionEvent.ACTION_MOVE:
                if(mCanDrag){
                    setCurrentPercent(event);
                    if(mOnProgressChangeListener!=null){
                        // Fires only when the integer progress changed, e.g. two moves that both
                        // land on 42 report once.
                        if (mProgress != lastProgress){
                            mOnProgressChangeListener.onProgressChanged(this, mProgress, true);
                            lastProgress = mProgress;
                        }

                    }
                    moved = true ;
                }else{
                    this.invalidate();
                    return true ;
                }
                break ;
        }
        this.invalidate();
        return true ;
    }

    /**
     * Allows dragging when the down point lies inside the content bounds, the whole content area
     * rather than only the wave box.
     */
    private void judgeCanDrag(MotionEvent event){
        if(  isInArcProgress(event.getX(), event.getY())){
            mCanDrag = true ;
        }else{
            mCanDrag = false ;
        }
    }

    /**
     * Maps touch height to a fill fraction: the top of the wave area is 1, the bottom is 0, and
     * points outside are clamped. Example with top 22, height 156 and range 0..100: y 100 gives
     * 1-78/156 = 0.5 and progress 50, while y 10 clamps to 1 and 100.
     */
    private void setCurrentPercent(MotionEvent event) {
        float value = 1-(event.getY() - mWaveLeftAndTop)/mWaveViewHeight;
        if(value<0)value = 0 ;
        if(value>1)value = 1;
        mPercent = value;
        // The cast truncates, so with range 0..100 a fraction of 0.499 gives 49.
        mProgress = (int)(mPercent*(mMaxValue-mMinValue))+mMinValue;
        // The wave offset grows with the level, up to 500 px when full; only touch sets it, and
        // setProgress leaves it as it is.
        waveMovingDistance = mPercent*500;
    }


    private boolean mCanDrag = false ;
    /**
     * Bounds are inclusive and measured from the view's origin up to the content width and height.
     */
    private boolean isInArcProgress(float x,float y){
        if(x<0 || x>mSeekBarWidth){
            return false ;
        }
        if(y<0 || y>mSeekBarHeight){
            return false ;
        }
        return true ;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        mOnProgressChangeListener = onProgressChangeListener;
    }

    /**
     * 设置view是可点击
     * @param isClickable 可点击标注
     */
    public void setIsClickable(boolean isClickable){
        this.isClickable = isClickable ;
    }

    public int getProgress(){
        return mProgress;
    }

    /**
     * Clamps to the range, checking the maximum first, so if the minimum exceeds the maximum the
     * result is the minimum. mPercent = (progress-min)/(max-min), e.g. 30 in 20..70 gives 0.2. The
     * listener is not called. postInvalidate allows calls from any thread.
     */
    public void setProgress(int progress){
        System.out.println("setProgress = "+progress);
        if(progress>mMaxValue){
            progress = mMaxValue;
        }
        if(progress< mMinValue){
            progress = mMinValue;
        }
        mProgress = progress;
        mPercent = (float)(mProgress - mMinValue)/(float)(mMaxValue - mMinValue);

        this.postInvalidate();
    }

    /**
     * The value is converted as dp by getTextSizeDip.
     */
    public void setProgressTextSize(int sp){
        mTextPaint.setTextSize(getTextSizeDip(sp));
    }

    public void setProgressTextColor(int color){
        mTextColor = mTextColorOverWave = color;
        mTextPaint.setColor(color);
    }

    /**
     * 设置进度条弧线上进度上的数字的单位 ， 默认为"%" ,例如 20[%]
     * @param progressBarUnitSring 单位字符串
     */
    public void setProgressBarUnitSring(String progressBarUnitSring) {
        this.mProgressBarUnitSring = progressBarUnitSring;
    }

    /**
     * Either bound clamps the current progress into the range again and recomputes the fill.
     */
    public void setMaxValue(int maxValue){
        mMaxValue = maxValue;
        setProgress(mProgress);
    }

    public void setMinValue(int minValue){ mMinValue = minValue; setProgress(mProgress); }

    /**
     * Takes pixels, not dp; the geometry is recomputed so the wave area shrinks or grows with the
     * stroke.
     */
    public void setBorderWidth(int borderWidth){
        mBorderWidth = borderWidth;
        mBorderPaint.setStrokeWidth(mBorderWidth);
        onWaveSizeChange();
        postInvalidate();
    }

    /**
     * 最少设置2种颜色
     * @param colors 渐变色数组
     */
    public void setProgressBarColors(int[] colors){
        // A colour-array LinearGradient needs at least two colours, so shorter arrays are ignored
        // and the current colours stay.
        if(colors.length < 2){
            return ;
        }
        mArcProgressBarColors = colors;
        resetmArcProgressBarColor();
        postInvalidate();
    }
    /**
     * Both ends get the same colour, giving a flat fill through the same gradient code.
     */
    public void setProgressBarColor(int color){
        mArcProgressBarColors = new int[]{color,color};
        resetmArcProgressBarColor();
        postInvalidate();
    }

    /**
     * The paint changes at once; the box shows the new colour the next time the view is drawn.
     */
    public void setWaveBorderColor(int color){
        mBorderColor = color;
        mBorderPaint.setColor(mBorderColor);
    }

    public void setWaveBgColor(int color){
        bgColor = color;
        circlePaint.setColor(bgColor);
    }

    /**
     * Takes pixels; the padding appears once outside the border and twice around the wave area.
     */
    public void setWavePadding(int padding){
        mPadding = padding;
        onWaveSizeChange();
    }

    public void setCornerRadius(int cornerRadius){
        mCornerRadius = cornerRadius;
    }


    public void setProgressTextShow(boolean show){
        isProgressTextShow = show ;
    }
    /**
     * Returns the water-line y from the last getWavePath call, that is, from the last draw; it is
     * 0 before the first draw.
     */
    public float getProgressY(){
        return nowY;
    }

    /**
     * fromUser is true for changes made by touch and false for the change reported on state
     * restore.
     */
    public interface OnProgressChangeListener{
        void onProgressChanged(HDLWaveSeekBar seekBar,int progress,boolean fromUser);

        void onStartTrackingTouch(HDLWaveSeekBar seekBar);

        void onStopTrackingTouch(HDLWaveSeekBar seekBar);
    }

}
