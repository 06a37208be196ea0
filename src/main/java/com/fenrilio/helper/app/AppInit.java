package com.fenrilio.helper.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 应用初始化配置，标注在 Application 子类上，由 AppApplication 在 onCreate 中读取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppInit {

    // 应用名称，也用作缓存根目录名
    String name();

    // 设计稿宽度（px），ScaleScreenHelperFactory 按它缩放
    int width();

    int scale();

    boolean log();

    boolean crash();
}
