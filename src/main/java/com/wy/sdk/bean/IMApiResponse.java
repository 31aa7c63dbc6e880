/*
 * Wraps a server reply: code and message strings, a result word and a typed payload T; success is
 * read only from the result field.
 */
package com.wy.sdk.bean;

public class IMApiResponse<T> {

    public String return_code = "";
    public String return_msg  = "";
    public String result      = "";
    public T      content;

    public String code() {
        return return_code;
    }

    public String msg() {
        return return_msg;
    }

    public boolean isSuccess() {
        return "success".equals(result);
    }

    public String result() {
        return result;
    }

    public T data() {
        return content;
    }
}
