package com.wy.mobile.zhttp.interceptor;

/**
 * Ordered from least to most output; each level adds to the one before.
 */
public enum Level {
    NONE,       //不显示
    BASIC,      //请求/响应行
    HEADERS,    //请求/响应行 + 头
    BODY        //请求/响应行 + 头 + 体
}
