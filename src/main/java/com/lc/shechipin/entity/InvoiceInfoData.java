/*
 * A shorter invoice record: ids are strings, while invoice_type, rise and invoice_open_type are
 * ints, unlike the string codes in Invoice.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class InvoiceInfoData  implements Serializable {
    public String invoice_id;
    public int invoice_type;
    public String order_attach_id;
    public String store_id;
    public int rise;
    public String rise_name;
    public String invoice_code;
    public String invoice_number;
    public int invoice_open_type;
}
