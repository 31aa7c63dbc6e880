/*
 * Forwards a View click to a shared Listener, tagging it with the source id given at construction
 * so one listener can tell many clickable views apart.
 */
package com.wy.mobile.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(View view) {
        this.mListener._internalCallbackOnClick(mSourceId, view);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , View callbackArg);
    }
}
