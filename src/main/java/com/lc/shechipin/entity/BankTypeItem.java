package com.lc.shechipin.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A bank type option for a picker wheel, labelled by name, with the type code kept as text.
 */
public class BankTypeItem implements IPickerViewData {
    public String name;
    public String type;
    public boolean isSelected = false;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
