package com.lc.shechipin.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A picture slot that tells a multi-type adapter which layout to use through itemType. It also
 * holds the slot's position and file path.
 */
public class ChoosePictureTypeItem implements Serializable, MultiItemEntity {

    public int position;
    public String path;
    public int itemType;

    @Override
    public int getItemType() {
        // Returns the value set by the caller; the adapter maps it to a layout.
        return itemType;
    }
}
