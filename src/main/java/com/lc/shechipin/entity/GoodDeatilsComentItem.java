/*
 * One product comment with author, time, text, image list, attribute text and rating; reply starts
 * as an empty string rather than null.
 */
package com.lc.shechipin.entity;

import java.util.List;

public class GoodDeatilsComentItem {
    public String avatar;
    public String nickname;
    public int is_anonymous;         //是否匿名 1:匿名
    public String create_time;
    public String content;
    public List<String> multiple_file;
    public String goods_id;
    public String attr;
    public String reply  = "";                 //回复内容
    public int star_num;
}
