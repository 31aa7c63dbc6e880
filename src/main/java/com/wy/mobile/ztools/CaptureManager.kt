package com.wy.mobile.ztools

import android.app.Activity
import android.content.Intent
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * zxing-android-embedded's CaptureManager with what ActCapture calls beyond the library: a scan
 * result goes to the result listener (as the library's result Intent) instead of ending the
 * screen, flashHandler switches the torch, and closeAndFinish is open to the screen.
 */
class CaptureManager(activity: Activity, private val barcodeView: DecoratedBarcodeView) :
    com.journeyapps.barcodescanner.CaptureManager(activity, barcodeView) {
    private var onResultListener: ((Intent?) -> Unit)? = null
    private var torchOn = false

    fun setOnResultListener(listener: (Intent?) -> Unit) {
        onResultListener = listener
    }

    override fun returnResult(rawResult: BarcodeResult) {
        val listener = onResultListener
        if (listener == null) super.returnResult(rawResult) else listener(resultIntent(rawResult, null))
    }

    fun flashHandler() {
        torchOn = !torchOn
        if (torchOn) barcodeView.setTorchOn() else barcodeView.setTorchOff()
    }

    public override fun closeAndFinish() {
        super.closeAndFinish()
    }
}
