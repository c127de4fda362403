// Stand-in for the Android-PickerView library: a date and time picker whose columns (year, month, day, hour, minute, second) follow the builder's type flags.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Opens on the date given to {@link #setDate(Calendar)}, or now. Fields without a column keep
 * that date's value. Years run from 1900 to 2100.
 */
public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Calendar date = Calendar.getInstance();
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private final NumberPicker second;

    public TimePickerView(PickerOptions options) {
        super(options);
        year = addColumn();
        month = addColumn();
        day = addColumn();
        hour = addColumn();
        minute = addColumn();
        second = addColumn();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readColumns();
                if (picker == year || picker == month) {
                    showDay();
                }
            }
        };
        for (NumberPicker column : new NumberPicker[]{year, month, day, hour, minute, second}) {
            column.setOnValueChangedListener(onChange);
        }
        showDate();
    }

    public void setDate(Calendar date) {
        this.date.setTimeInMillis(date.getTimeInMillis());
        showDate();
    }

    @Override
    protected void onConfirm(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(date.getTime(), v);
        }
    }

    /** Copies the columns into the date, keeping the day within the chosen month. */
    private void readColumns() {
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.YEAR, START_YEAR + year.getValue());
        date.set(Calendar.MONTH, month.getValue());
        date.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue() + 1, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        date.set(Calendar.HOUR_OF_DAY, hour.getValue());
        date.set(Calendar.MINUTE, minute.getValue());
        date.set(Calendar.SECOND, second.getValue());
    }

    private void showDate() {
        setColumn(year, 0, START_YEAR, END_YEAR, "%d年", date.get(Calendar.YEAR) - START_YEAR);
        setColumn(month, 1, 1, 12, "%d月", date.get(Calendar.MONTH));
        showDay();
        setColumn(hour, 3, 0, 23, "%02d时", date.get(Calendar.HOUR_OF_DAY));
        setColumn(minute, 4, 0, 59, "%02d分", date.get(Calendar.MINUTE));
        setColumn(second, 5, 0, 59, "%02d秒", date.get(Calendar.SECOND));
    }

    private void showDay() {
        setColumn(day, 2, 1, date.getActualMaximum(Calendar.DAY_OF_MONTH), "%d日", date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /** Labels a column with the values first..last and selects index; hides it when its type flag is off. */
    private void setColumn(NumberPicker picker, int type, int first, int last, String format, int index) {
        String[] labels = new String[last - first + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.format(format, first + i);
        }
        setLabels(picker, labels, index);
        if (!options.type[type]) {
            picker.setVisibility(View.GONE);
        }
    }
}
