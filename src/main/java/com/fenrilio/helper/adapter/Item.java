package com.fenrilio.helper.adapter;

/**
 * 列表数据项基类
 */
public class Item {
}
