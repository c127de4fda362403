// Stand-in for the SmartRefreshLayout 1.x library: a header whose lower edge bends toward the finger and that spins a radar sweep while refreshing.
package com.scwang.smartrefresh.layout.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshIndicator;

public class BezierRadarHeader extends View implements RefreshIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF arc = new RectF();
    private boolean enableHorizontalDrag;
    private int offset;
    private float percent;
    private float dragX = -1;
    private float sweepAngle;
    private ValueAnimator spinner;

    public BezierRadarHeader(Context context) {
        super(context);
    }

    /** When true the bend of the lower edge follows the finger across; otherwise it stays centred. */
    public BezierRadarHeader setEnableHorizontalDrag(boolean enable) {
        enableHorizontalDrag = enable;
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
        dragX = x;
        invalidate();
    }

    @Override
    public void onActive(boolean active) {
        if (spinner != null) {
            spinner.cancel();
            spinner = null;
        }
        if (active) {
            spinner = ValueAnimator.ofFloat(0f, 360f);
            spinner.setDuration(1000);
            spinner.setRepeatCount(ValueAnimator.INFINITE);
            spinner.setInterpolator(new LinearInterpolator());
            spinner.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    sweepAngle = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            spinner.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int shown = Math.min(offset, height);
        if (shown <= 0) {
            return;
        }
        float top = height - shown;
        float bend = spinner == null ? shown / 4f : 0f;
        float bendX = enableHorizontalDrag && dragX >= 0 ? dragX : width / 2f;
        path.reset();
        path.moveTo(0, top);
        path.lineTo(width, top);
        path.lineTo(width, height - bend);
        path.quadTo(bendX, height + bend, 0, height - bend);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF1E88E5);
        canvas.drawPath(path, paint);

        float density = getResources().getDisplayMetrics().density;
        float cx = width / 2f;
        float cy = top + shown / 2f;
        float progress = Math.min(1f, percent);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy, 5 * density * progress, paint);
        if (spinner != null) {
            float radius = 16 * density;
            arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
            paint.setAlpha(0x88);
            canvas.drawArc(arc, sweepAngle - 90, 90, true, paint);
            paint.setAlpha(0xFF);
        }
    }
}
