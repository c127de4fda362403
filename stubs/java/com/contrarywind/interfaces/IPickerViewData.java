// Stand-in for the PickerView wheel library: an option item that names its own label in a picker column.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
