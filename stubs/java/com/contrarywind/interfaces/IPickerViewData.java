// Stand-in for Android-PickerView (com.contrarywind), written from the app's calls.
package com.contrarywind.interfaces;

/**
 * An item a picker wheel can show: the text of its row.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
