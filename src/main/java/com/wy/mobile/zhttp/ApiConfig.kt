/*
 * Holds the gateway and update-package base URLs, each read once from a JVM system property with a
 * built-in default. apiService builds an ApiManager client against the gateway URL with a
 * 10-second read timeout and fixed form, JSON and version headers.
 */
package com.wy.mobile.zhttp

// API网关
object ApiConfig {
    // API版本
    val API_VERSION = "1.0"

    fun getApi(): String {
        return BASE_HOST
    }

    // 网关地址
    // System property wy.api.host points it at another server (the stand-in, say)
    val BASE_HOST = System.getProperty("wy.api.host", "https://oo.service.example:8081/api/")
    val TEST_HOST = "https://test.service.example:8081/api/"
    val apiUpdate: String
        get() {
            return BASE_UPDATE_URL
        }

    val BASE_UPDATE_URL = System.getProperty("wy.update.url", "http://service.example/app/packages/")
    val BASE_UPDATE_URL_TEST = "http://test.service.example/app/packages/"

    val apiService: ApiManager
        get() {
            // A new builder is configured on every read of apiService.
            val builder = TIMApi.Builder()
            builder.readTimeOut(10000L)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .addHeader("Charset", "UTF-8")
                .addHeader("Connection", "close")
                .addHeader("Accept", "application/json")
                .addHeader("WS-Version", API_VERSION)
            return builder.build(getApi(), ApiManager::class.java)
        }

}
