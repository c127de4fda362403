// Stand-in for the SmartRefreshLayout 1.x library: a footer of three balls that pulse while more is loading.
package com.scwang.smartrefresh.layout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshIndicator;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends View implements RefreshIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    private int offset;
    private float percent;
    private float phase;
    private ValueAnimator pulse;

    public BallPulseFooter(Context context) {
        super(context);
        paint.setColor(0xFF999999);
    }

    /** Scale grows the balls with the pulled distance; Translate shows them at full size. */
    public BallPulseFooter setSpinnerStyle(SpinnerStyle spinnerStyle) {
        this.spinnerStyle = spinnerStyle;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPull(int offset, float percent, float x) {
        this.offset = offset;
        this.percent = percent;
        invalidate();
    }

    @Override
    public void onActive(boolean active) {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        phase = 0;
        if (active) {
            pulse = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
            pulse.setDuration(750);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setInterpolator(new LinearInterpolator());
            pulse.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phase = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            pulse.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int shown = Math.min(offset, height);
        if (shown <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 5 * density;
        if (spinnerStyle == SpinnerStyle.Scale) {
            radius *= Math.min(1f, percent);
        }
        float gap = 16 * density;
        float cx = getWidth() / 2f;
        float cy = shown / 2f;
        for (int i = 0; i < 3; i++) {
            float scale = pulse == null ? 1f : 0.5f + 0.5f * (float) Math.abs(Math.sin(phase - i * 0.6f));
            canvas.drawCircle(cx + (i - 1) * gap, cy, radius * scale, paint);
        }
    }
}
