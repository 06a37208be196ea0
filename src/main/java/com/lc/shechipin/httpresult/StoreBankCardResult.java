/*
 * Maps a response whose data pairs a have_card boolean with a card_info object. card_info holds
 * the bank name, logo, account type, type text, card id suffix, remark and an int status.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class StoreBankCardResult extends BaseDataResult {
    public DataBean data;

    public static class DataBean {
        public boolean have_card;
        public CardInfoBean card_info;


        public static class CardInfoBean {
            public String bank_name;
            public String card_logo;
            public int account_type;
            public String card_type_text;
            /**
             * Only a suffix of the card id is held, as a String.
             */
            public String card_id_suffix;
            public String remark;
            public int status;
        }
    }
}
