/*
 * Picker entry holding an id, a title and an optional g_title, where the picker shows the title
 * through getPickerViewText.
 */
package com.lc.shechipin.entity.picker;

import com.contrarywind.interfaces.IPickerViewData;

public class IdentityItem implements IPickerViewData {
    public String id = "";
    public String title = "";
    public String g_title = "";

    /**
     * With this two-argument constructor, g_title stays an empty string.
     */
    public IdentityItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public IdentityItem(String id, String title, String g_title) {
        this.id = id;
        this.title = title;
        this.g_title = g_title;
    }

    @Override
    public String getPickerViewText() {
        return title;
    }
}
