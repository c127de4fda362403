// Stand-in for the Android-PickerView library: a picker of one to three option columns, either linked (each column lists the children of the choice to its left) or independent.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Items are labelled by {@link IPickerViewData#getPickerViewText()} when they implement it, else by
 * toString(). A null list leaves its column out; the index reported for it is 0.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker picker1;
    private final NumberPicker picker2;
    private final NumberPicker picker3;
    private boolean linked;
    private List<T> items1;
    private List<T> items2;
    private List<T> items3;
    private List<List<T>> linkedItems2;
    private List<List<List<T>>> linkedItems3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        picker1 = addColumn();
        picker2 = addColumn();
        picker3 = addColumn();
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linked) {
                    fillLinked2();
                }
                notifyChanged();
            }
        });
        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linked) {
                    fillLinked3();
                }
                notifyChanged();
            }
        });
        picker3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyChanged();
            }
        });
    }

    /** Linked columns: options2Items.get(i) belongs to options1Items.get(i), and so on. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        items1 = options1Items;
        linkedItems2 = options2Items;
        linkedItems3 = options3Items;
        setColumn(picker1, items1, 0);
        fillLinked2();
    }

    /** Independent columns. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        setColumn(picker1, items1, 0);
        setColumn(picker2, items2, 0);
        setColumn(picker3, items3, 0);
    }

    @Override
    protected void onConfirm(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(index(picker1), index(picker2), index(picker3), v);
        }
    }

    /** Lists in the second column the children of the first column's choice, then fills the third. */
    private void fillLinked2() {
        int index1 = index(picker1);
        setColumn(picker2, linkedItems2 == null || index1 >= linkedItems2.size() ? null : linkedItems2.get(index1), 0);
        fillLinked3();
    }

    /** Lists in the third column the children of the second column's choice. */
    private void fillLinked3() {
        int index1 = index(picker1);
        int index2 = index(picker2);
        List<List<T>> children = linkedItems3 == null || index1 >= linkedItems3.size() ? null : linkedItems3.get(index1);
        setColumn(picker3, children == null || index2 >= children.size() ? null : children.get(index2), 0);
    }

    private void setColumn(NumberPicker picker, List<T> items, int index) {
        if (items == null) {
            picker.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        setLabels(picker, labels, index);
    }

    private void notifyChanged() {
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(index(picker1), index(picker2), index(picker3));
        }
    }

    private static int index(NumberPicker picker) {
        return picker.getVisibility() == View.VISIBLE ? picker.getValue() : 0;
    }
}
