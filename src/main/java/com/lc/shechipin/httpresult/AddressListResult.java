/*
 * Adds a public AddressDataItem list to BaseDataResult and implements Serializable.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.AddressDataItem;

import java.io.Serializable;
import java.util.List;

public class AddressListResult extends BaseDataResult implements Serializable {

    /**
     * A fixed id keeps stored forms readable after edits; every list item must also be
     * serializable, or writing fails.
     */
    private static final long serialVersionUID = -3553533892612687449L;
    public List<AddressDataItem> data;
}
