package com.lc.shechipin.entity;

import java.io.Serializable;

/**
 * One filter row in StoreRecordDialog: title, id (0, 1 or -1 there) and the isSelect flag that the
 * dialog maintains.
 */
public class DialogStoreRecordEntity implements Serializable {
    public boolean isSelect;
    public String title;
    public int id;
}
