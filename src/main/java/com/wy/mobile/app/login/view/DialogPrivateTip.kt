package com.wy.mobile.app.login.view

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.wy.mobile.R
import com.wy.mobile.app.login.activity.ActPrivateTip
import com.wy.mobile.databinding.DialogPrivateTipBinding
import com.wy.mobile.widget.AlignTextView
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel
import com.wy.sdk.callback.IMCallback

class DialogPrivateTip : BaseDialogFragment<DialogPrivateTipBinding, NoViewModel>() {
    var call: IMCallback<Boolean>? = null
    override fun initView() {}
    override fun initEvents() {
        requireView().findViewById<TextView>(R.id.ll_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {
        // Clicks are told apart by comparing identity with the views found by id.
        if (v === requireView().findViewById<View>(R.id.ll_ok)) {
            if (call != null) {
                call!!.onSuccess(true)
            }
            dismiss()
        } else if (v === requireView().findViewById<View>(R.id.tv_cancel)) {
            if (call != null) {
                // Cancel is reported through onError with code "-1", not as onSuccess(false).
                call!!.onError("-1", "取消")
            }
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_private_tip
    }

    override fun initObject() {
        val xy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(ActPrivateTip::class.java, ActPrivateTip.getBundle("xy"))
            }

            // Keeps the default link styling from super but turns off the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        val ys: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(ActPrivateTip::class.java, ActPrivateTip.getBundle("ys"))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        val spannableString = SpannableStringBuilder(
            requireView().findViewById<AlignTextView>(R.id.tv_private_tip).text.toString()
        )
        // The spans use fixed offsets into the text of tv_private_tip: characters 44 to 49 and 53
        // to 58, end exclusive. If that text changes, these offsets must change with it; text
        // shorter than 59 characters makes setSpan throw.
        spannableString.setSpan(
            xy,
            44,
            50,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ys,
            53,
            59,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        //点击字体颜色
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#00a4ff")),
            44,
            50,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#00a4ff")),
            53,
            59,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        requireView().findViewById<AlignTextView>(R.id.tv_private_tip).movementMethod =
            LinkMovementMethod.getInstance()
        requireView().findViewById<AlignTextView>(R.id.tv_private_tip).text = spannableString
    }

    override fun enabledCanceledOnBackBottom(): Boolean {
        return false
    }

    override fun initData(vararg data: Any?): DialogFragment {
        // data[0] must be the callback. An empty call throws, and the cast checks only the
        // IMCallback type, not its Boolean argument.
        call = data[0] as IMCallback<Boolean>
        return super.initData(*data)
    }
}
