/*
 * Adds a data object holding two ScreenBrandEntity lists, brand and classify, which share one
 * element type.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.ScreenBrandEntity;

import java.util.List;

public class BrandFiltrateResult extends BaseDataResult {


    public DataBean data;

    public static class DataBean {
        public List<ScreenBrandEntity> brand;
        public List<ScreenBrandEntity> classify;


    }
}
