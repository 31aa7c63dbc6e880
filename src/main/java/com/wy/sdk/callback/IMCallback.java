/*
 * Generic result listener: a typed value on success, or a code and text on failure.
 */
package com.wy.sdk.callback;

public interface IMCallback<T> {
    void onSuccess(T data);

    void onError(String code, String hit);
}
