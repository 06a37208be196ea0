package com.lc.shechipin.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A bank choice for a picker wheel. getPickerViewText supplies the label, and isSelected starts
 * false.
 */
public class BankItem implements IPickerViewData {
    public String name;
    public boolean isSelected = false;
    public String code;
    public String logo;

    @Override
    public String getPickerViewText() {
        // The picker shows this as the row text; a null name gives a null label.
        return name;
    }
}
