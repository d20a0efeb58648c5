/*
 * Stand-in for RangeSeekBar (com.github.Jay-Goo:RangeSeekBar, not served by Maven Central): a
 * single-thumb seek bar over 1 to 120 (the sleep timer's minutes). It draws its track, thumb and indicator text, follows
 * drags, and reports them and each change of value to its listener.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The library reads its range, mode and look from XML attributes. This stub ignores them: the
 * range is fixed at 1 to 120, there is only the left thumb, and onRangeChanged always reports 120
 * as the right value.
 */
public class RangeSeekBar extends View {

    private static final float MIN = 1, MAX = 120;
    private final SeekBar leftSeekBar = new SeekBar(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        setValue(value, false);
    }

    private void setValue(float value, boolean fromUser) {
        leftSeekBar.progress = Math.max(MIN, Math.min(MAX, value));
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, MAX, fromUser);
        }
        invalidate();
    }

    private float thumbRadius() {
        return 10 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (56 * density));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth() - 2 * thumbRadius();
        float value = width <= 0 ? MIN : MIN + (event.getX() - thumbRadius()) / width * (MAX - MIN);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setValue(value, true);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float y = getHeight() - r - 4 * density;
        float x = r + (getWidth() - 2 * r) * (leftSeekBar.progress - MIN) / (MAX - MIN);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(r, y - 2 * density, getWidth() - r, y + 2 * density, paint);
        paint.setColor(Color.rgb(46, 125, 246));
        canvas.drawRect(r, y - 2 * density, x, y + 2 * density, paint);
        canvas.drawCircle(x, y, r, paint);
        if (leftSeekBar.indicatorText != null) {
            paint.setColor(Color.DKGRAY);
            float half = paint.measureText(leftSeekBar.indicatorText) / 2;
            canvas.drawText(leftSeekBar.indicatorText, Math.max(half, Math.min(getWidth() - half, x)), y - r - 8 * density, paint);
        }
    }
}
