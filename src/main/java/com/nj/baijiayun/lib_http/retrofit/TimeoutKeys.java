/*
 * Holds string keys for timeout settings in milliseconds; one key sets all timeouts together, the
 * others set connect, read or write alone.
 */
package com.nj.baijiayun.lib_http.retrofit;

public class TimeoutKeys {

    //统一超时时间  单位ms
    public static final String TIMEOUT_KEY = "TIME_OUT_MILLISECONDS";

    //连接超时  单位ms
    public static final String CONNECT_TIMEOUT_KEY = "CONNECT_TIME_OUT_MILLISECONDS";

    //读取超时  单位ms
    public static final String READ_TIMEOUT_KEY = "READ_TIME_OUT_MILLISECONDS";

    //写入超时  单位ms
    public static final String WRITE_TIMEOUT_KEY = "WRITE_TIME_OUT_MILLISECONDS";
}
