/*
 * One popup option with an id, a name, an integer price range, a sort order, a status, timestamps
 * and a selection flag.
 */
package com.lc.shechipin.entity;

public class TabPopupModel {

    public int id;
    public String name;
    public int begin_price;
    public int end_price;
    public int sort;
    public String create_time;
    public int status;
    public String delete_time;
    public String title;
    public String update_time;
    public boolean isSelect;
}
