package com.lc.shechipin.entity;

import java.io.Serializable;

/**
 * A store-user row shown by StoreUserDialog. The dialog sets isSelect on the tapped entry and
 * returns it through onAffirm. The nested member carries the id and name.
 */
public class DialogStoreUserEntity implements Serializable {

    public boolean isSelect;
    /**
     * id : 1
     * store_id : 2
     * member_id : 2
     * create_time : 2020-08-17 18:23:31
     * audit : 0
     * from : 1
     */

    public int id;
    /**
     * Ids here are text, unlike the int ids in BindClerkItem.
     */
    public String store_id;
    public String member_id;
    public String create_time;
    public String audit;
    public String form;
    public MemberBean member;

    /**
     * Serializable, so serializing the outer entity with member set works.
     */
    public static class MemberBean implements Serializable {
        /**
         * member_id : 2
         */

        public String member_id;
        public String name;
    }
}
