/*
 * Loading spinner view. onDraw paints a faint full ring and a white 100-degree arc that starts at
 * startAngle. startAnim runs an endless animator that moves startAngle from 0 to 360 once a second
 * and redraws on each step. stopAnim cancels it, and startAnim stops any earlier animator first,
 * so only one runs at a time.
 */
package com.prilania.commonlibrary.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中的圆环：startAnim到stopAnim之间一段圆弧绕圈转动
 */
public class LVCircularRing extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ValueAnimator animator;
    private float startAngle = 0;

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke width is 4dp converted to pixels; for example, density 2.0 gives 8 px.
        float width = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(width);
        // White at alpha 80 of 255, about 31 percent opaque.
        ringPaint.setColor(Color.argb(80, 255, 255, 255));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(width);
        arcPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by the stroke width so the stroke, which straddles the path, stays
        // inside the view. On a 100 px view with an 8 px stroke, the oval spans 8 to 92.
        float inset = ringPaint.getStrokeWidth();
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(rect, 0, 360, false, ringPaint);
        canvas.drawArc(rect, startAngle, 100, false, arcPaint);
    }

    public void startAnim() {
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
