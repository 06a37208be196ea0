/*
 * Maps a response that gathers several things under one data object: box entries, record entries,
 * explanation and prize text lists, a flow string, and the is_chance int flag.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.BlindBoxEntity;
import com.lc.shechipin.entity.BlindBoxRosterEntity;

import java.util.List;

public class MysteryIndexResult extends BaseDataResult {
    public DataBean data;

    public static class DataBean {
        /**
         * is_chance is an int rather than a boolean, so an absent key reads 0.
         */
        public int is_chance;
        public List<BlindBoxEntity> box;
        public List<BlindBoxRosterEntity> record;
        public List<String> explain;
        public List<String> prize;
        public String flow;
    }
}
