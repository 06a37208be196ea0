/*
 * Holds help entries grouped in a map from a string key to a list of HelpCenterItem.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.HelpCenterItem;

import java.util.List;
import java.util.Map;

public class HelpCenterResult extends BaseDataResult {


    /**
     * A key that is absent gives a null list from Map.get, so callers check for null before
     * iterating.
     */
    public Map<String, List<HelpCenterItem>> data;

}
