// Stand-in for the Android-PickerView library: the settings a builder collects and its picker reads.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public String titleText = "";
    public int dividerColor = Color.LTGRAY;
    public int textColorCenter = Color.BLACK;
    /** In sp. */
    public int contentTextSize = 18;
    /** Time picker columns: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, true, true, true};
    /** Centred dialog instead of a sheet along the bottom of the screen. */
    public boolean isDialog;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
