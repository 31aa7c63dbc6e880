/*
 * Lets a crop fragment hand back its finished result and switch a loading indicator on or off.
 */
package com.yalantis.ucrop;

public interface UCropWYFragmentCallback {
    void onCropFinish(UCropWYFragment.UCropResult result);

    void loadingProgress(boolean start);
}
