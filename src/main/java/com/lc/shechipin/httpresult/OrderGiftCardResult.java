/*
 * Maps a response whose data is a bare list of GoldCardEntity items rather than an object.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.GoldCardEntity;

import java.util.List;

public class OrderGiftCardResult extends BaseDataResult {
    public List<GoldCardEntity> data;

    public static class DataBean {
    }
}
