package com.example.xinenhuadaka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that shows its state on whatever background it has: dimmed while pressed, faded while
 * disabled.
 */
public class StateButton extends Button {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (!isEnabled()) {
            setAlpha(0.5f);
        } else if (isPressed()) {
            setAlpha(0.7f);
        } else {
            setAlpha(1f);
        }
    }
}
