package com.wy.mobile.zbase;

import android.view.View;

/**
 * 基类view
 */
public interface BaseView {

    /**
     * Callbacks for the loading, empty and error states of a screen.
     */
    void onLoading(String msg);

    void onLoadingDialog(String msg);

    void onLoadingHide();

    void onNoData(
        String code,
        String msg
    );

    void onError(
        String code,
        String msg
    );

    /**
     * A tap on a view the screen listens to; screens take the view as View or View?.
     */
    void onClickEvent(View v);

}
