/*
 * One notice with title, description, content, creation time, id, image and a type kept as text.
 */
package com.lc.shechipin.entity;

public class NoticeEntity {
    public String title;              //标题
    public String describe;          //描述
    public String content;            //内容
    public String create_time;
    public int message_id;
    public String file;
    public String    type;
}
