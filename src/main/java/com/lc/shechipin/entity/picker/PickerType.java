/*
 * Enum of picker kinds that holds only the BANK constant.
 */
package com.lc.shechipin.entity.picker;

public enum PickerType {
    BANK
}
