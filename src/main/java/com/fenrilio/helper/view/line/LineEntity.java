package com.fenrilio.helper.view.line;

/**
 * 行数据基类
 */
public class LineEntity {
}
