/*
 * Draws a grey ring with a yellow arc over it, and turns each touch into a progress value from 0
 * to 100 from the touch's angle round the view's centre. onTouchEvent stores a new value, asks for
 * a redraw and tells the one registered listener, but only when the value changed; onDraw reads
 * the stored value on the next pass. getProgress returns the last value set by touch, which starts
 * at 0.
 */
package com.zalnelin.flashlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ring that the user drags round; the progress (0..100) runs clockwise from the top.
 */
public class CircularSeekBar extends View {
    private static final int MAX = 100;
    private static final float STROKE_WIDTH = 24f;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private OnCircularSeekBarChangeListener mListener;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(STROKE_WIDTH);
        mRingPaint.setColor(Color.GRAY);
        mProgressPaint.set(mRingPaint);
        mProgressPaint.setColor(Color.YELLOW);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by the stroke width keeps the
        // whole stroke inside the view.
        mRect.set(STROKE_WIDTH, STROKE_WIDTH, getWidth() - STROKE_WIDTH, getHeight() - STROKE_WIDTH);
        canvas.drawOval(mRect, mRingPaint);
        // A start angle of -90 puts the arc's start at the top, and the sweep is proportional:
        // progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(mRect, -90, 360f * mProgress / MAX, false, mProgressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The angle of the touch round the centre, clockwise from the top, gives the progress.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        // atan2 gives -180..180 degrees; adding 360 and taking the remainder maps it to 0..360. A
        // touch 2 degrees left of the top gives 358 / 360 * 100 = 99.4, which rounds to 99. Angles
        // of 358.2 degrees or more round to 100, so the top reads as either 0 or 100.
        int progress = (int) Math.round((angle + 360) % 360 * MAX / 360);
        // A touch that repeats the current value neither redraws nor notifies the listener.
        if (progress != mProgress) {
            mProgress = progress;
            invalidate();
            if (mListener != null) mListener.onProgressChanged(this, progress);
        }
        // Returning true claims ACTION_DOWN as well, so the move events that follow keep coming to
        // this view.
        return true;
    }

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar seekBar, int progress);
    }
}
