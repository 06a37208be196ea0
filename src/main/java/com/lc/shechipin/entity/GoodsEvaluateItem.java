/*
 * One product review; unlike the other review types here, star_num is text rather than an int.
 */
package com.lc.shechipin.entity;

public class GoodsEvaluateItem {
    public String star_num;
    public String content;
    public String nickname;
    public String create_time;
    public int is_anonymous;
    public String avatar;
    public String attr;
}
