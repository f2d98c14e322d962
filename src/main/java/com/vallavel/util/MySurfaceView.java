/*
 * GLSurfaceView subclass that registers itself as its holder's callback and runs a background loop
 * while the surface exists: surfaceCreated sets mIsRunning and starts a thread on run(), which
 * spins until surfaceDestroyed clears the flag.
 */
package com.vallavel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

public class MySurfaceView extends GLSurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * volatile so the loop thread sees the false written by surfaceDestroyed on another thread.
     */
    private volatile boolean mIsRunning;
    private Canvas mCanvas;
    private SurfaceHolder mHolder;

    public MySurfaceView(Context context) {
        this(context, null);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini();
    }

    private void ini() {
        mHolder = getHolder();
        mHolder.addCallback(this);
    }

    /**
     * The empty body replaces the inherited draw, so this view paints nothing itself.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsRunning = true;
        // A new thread starts on each surface creation and runs until the surface is destroyed.
        new Thread(this).start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsRunning = false;
    }

    @Override
    public void run() {

        System.currentTimeMillis();

        while (mIsRunning) {
        }

    }
}
