/*
 * A message holding id, title and an int status code.
 */
package com.lc.shechipin.entity;

public class MessageItem {
    public String id;
    public String title;
    public int status;//1.物流消息  2提醒消息
}
