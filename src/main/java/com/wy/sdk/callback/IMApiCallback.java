/*
 * Turns an HTTP response into the typed payload of an IMApiResponse envelope and reports each
 * failure through the string-coded onError hook. parseNetworkResponse reads the body once and
 * rebuilds the envelope type from the subclass's generic argument so that Gson fills data as T. It
 * reports and throws on an empty body or an unsuccessful envelope. getNetworkResponse parses the
 * same way but returns the whole envelope unchecked.
 */
package com.wy.sdk.callback;

import com.google.gson.Gson;
import com.calravio.core.okhttp.callback.Callback;
import com.calravio.core.okhttp.callback.ParameterizedTypeImpl;
import com.blankj.utilcode.util.LogUtils;
import com.wy.sdk.bean.IMApiResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class IMApiCallback<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {

        String data = response.body().string();
        if (data == null || data.length() == 0) {
            onError("501", "response is empty");
            throw new NullPointerException("response is empty");
        }
        LogUtils.d("IMApiCallback",data);
        // Requires a subclass that fixes T directly, e.g. new IMApiCallback<Foo>(){}; otherwise
        // the generic superclass is a plain Class and this cast throws.
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] values = new Type[]{parameterizedType.getActualTypeArguments()[0]};
        // With T = Foo this builds IMApiResponse<Foo>, so Gson deserializes the data field as Foo
        // rather than as a generic map.
        ParameterizedType responseType = new ParameterizedTypeImpl(IMApiResponse.class, values);
        IMApiResponse<T> body = new Gson().fromJson(data, responseType);
        if (!body.isSuccess()) {
            onError(body.code(), body.msg());
            throw new IllegalAccessException(body.code() + ": " + body.msg());
        }

        return body.data();
    }

    public abstract void onError(String code, String msg) ;

    @Override
    public void onError(Call call, Exception e, int id) {
        // Transport failures are reported with code 500, which keeps them apart from the 501 used
        // for an empty body.
        onError("500", e.getMessage());
    }

    public IMApiResponse<T> getNetworkResponse(Response response, int id) throws Exception {

        String data = response.body().string();

        if (data == null || data.length() == 0) {
            onError("501", "response is empty");
            throw new NullPointerException("response is empty");
        }
        LogUtils.d("IMApiCallback",data);
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] values = new Type[]{parameterizedType.getActualTypeArguments()[0]};
        ParameterizedType responseType = new ParameterizedTypeImpl(IMApiResponse.class, values);
        return new Gson().fromJson(data, responseType);
    }
}
