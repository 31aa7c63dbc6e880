package com.calravio.core.utils.constant;

/**
 * 缓存常量
 */
public interface CacheConstants {
    /**
     * 缓存，秒
     */
    int SEC = 1;
    /**
     * 缓存，分钟
     */
    int MIN = 60;
    /**
     * 缓存，小时
     */
    int HOUR = 3600;
    /**
     * 缓存，天
     */
    int DAY = 86400;
}
