/*
 * Callbacks for starting, cancelling and showing a crop of an Item.
 */
package com.zhihu.matisse.listener;

import com.zhihu.matisse.internal.entity.Item;

public interface OnFragmentCropListener {

    void onStartCrop();

    void onCancelCrop();

    void onShowCrop(Item data);
}
