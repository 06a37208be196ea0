/*
 * Maps a draw reply: an is_winning int flag, a file string, jackpot_order_id and prompt_msg text.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class MysteryDrawResult extends BaseDataResult {
    public DataBean data;

    public static class DataBean {
        public int is_winning;
        public String file;
        public int jackpot_order_id;
        public String prompt_msg;
    }
}
