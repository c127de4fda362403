/*
 * Draws its image scaled to cover the whole view: a relatively wider image is centred
 * horizontally, a taller one is bottom-aligned, and the overflow is cropped. Bounds are recomputed
 * after each layout and whenever a new drawable is set, and onDraw draws the drawable straight to
 * the canvas with those bounds.
 */
package com.example.xinenhuadaka.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AlignBottomImageView extends AppCompatImageView {

    public AlignBottomImageView(Context context) {
        super(context);
    }

    public AlignBottomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignBottomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setDrawableBound(getDrawable());
    }


    public void setDrawableBound(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        int bwidth = getWidth();
        int bheight = getHeight();
        int dwidth = drawable.getIntrinsicWidth();
        int dheight = drawable.getIntrinsicHeight();
        // Skips until both sizes are known (for example before the first layout), which also
        // avoids dividing by zero.
        if (bwidth == 0 || bheight == 0 || dwidth == 0 || dheight == 0) {
            return;
        }
        // Cross-multiplied aspect check: true when the drawable is wider than the view.
        if (dwidth * bheight > bwidth * dheight) {
            // View 100x100 with drawable 200x100: scaled width 200, xoffset 50, bounds -50 to 150.
            int xoffset = (dwidth * bheight / dheight - bwidth) / 2;
            drawable.setBounds(-xoffset, 0, bwidth + xoffset, bheight);
        } else {
            // 底部对齐，超出部分从顶部裁掉
            int yoffset = (dheight * bwidth / dwidth - bheight);
            drawable.setBounds(0, -yoffset, bwidth, bheight);
            invalidate();
        }
    }


    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        setDrawableBound(drawable);
    }
}
