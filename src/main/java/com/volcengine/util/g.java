package com.volcengine.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 包含并提供 VOLC Java SDK 的信息的单元类。
 */
public class g {
    /**
     * 日志记录器。
     */
    public static final Logger a = LoggerFactory.getLogger(g.class);

    /**
     * 当前 SDK 的版本。
     */
    public static String b_3 = "1.1.4";

    /**
     * User-Agent 字符串，包括 SDK 的版本。
     */
    public static String c = "volc-sdk-java/" + g.b_3;

    /**
     * 获取当前 SDK 的版本。
     *
     * @return 当前 SDK 的版本。
     */
    public static String b() {
        return b_3;
    }

    /**
     * 获取当前 SDK 的用户代理。
     *
     * @return 当前 SDK 的用户代理。
     */
    public static String a() {
        // c was built from b_3 when the class loaded. Assigning b_3 later does not change this
        // value.
        return c;
    }
}
