/*
 * Shows a signature text on its own screen and closes when its container is tapped. Callers build
 * the launch extras with getBundle, and initView reads the same "signature" key back from mBundle,
 * showing empty text if the value is missing or is not a String.
 */
package com.wy.mobile.app.main.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.wy.mobile.R
import com.wy.mobile.databinding.ActSignaturePreviewBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel

class ActSignaturePreview : BaseActivity<ActSignaturePreviewBinding, NoViewModel>() {
    var signature = ""

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_signature).text = mBundle.get("signature") as? String ?: ""
    }

    override fun initObject() {
    }

    override fun initEvents() {
        findViewById<LinearLayout>(R.id.ll_box).setOnClickListener(this)
    }

    override fun onClickEvent(v: View) {
        // The view is looked up again and compared by identity, so only taps on ll_box close the
        // screen.
        if (v == findViewById<LinearLayout>(R.id.ll_box)) {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_signature_preview
    }

    companion object {
        fun getBundle(signature: String?): Bundle {
            val bundle = Bundle()
            // A null signature is stored as an empty string, so the key is always present in the
            // bundle.
            bundle.putString("signature", signature?:"")
            return bundle
        }
    }
}
