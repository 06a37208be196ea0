/*
 * Describes one attribute group of a product by name and id; its options sit in a list that starts
 * empty rather than null.
 */
package com.lc.shechipin.entity;

import com.fenrilio.helper.view.line.LineEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodAttributeEntity  implements Serializable {
    public String attr_name;
    public String attr_id;
    public List<Attribute> list = new ArrayList<>();

    /**
     * Each option extends the library LineEntity, so it can be used wherever that base type is
     * expected.
     */
    public static class Attribute extends LineEntity implements Serializable {
        public String attr_id;
        public String goods_attr_id;
        public String attr_value;
    }
}
