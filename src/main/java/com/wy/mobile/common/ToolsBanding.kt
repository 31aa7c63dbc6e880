/*
 * Defines data binding adapters for layout XML attributes: visibility, background resource,
 * strike-through text, HTML text, and several Glide image loaders. The image adapters return early
 * on empty URLs, build the final address by prefixing the media base from IMUIManager, and apply a
 * preset from GlideOptions.
 */
package com.wy.mobile.common

import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.wy.imui.IMUIManager

@BindingAdapter(requireAll = false, value = ["visibility"])
fun visibility(view: View, visibility: Int) {
    view.visibility = visibility;
}

@BindingAdapter(requireAll = false, value = ["loadImg"])
fun loadImg(view: ImageView, imageUrl: String?) {
    // Returning early leaves the view's current image untouched.
    if (TextUtils.isEmpty(imageUrl))
        return
    Glide
        .with(view.context)
        .load(IMUIManager.getInstance().apiMedia + imageUrl)
        .into(view)
}

@BindingAdapter(requireAll = false, value = ["loadRound3Img"])
fun loadRound3Img(view: ImageView, imageUrl: String?) {
    if (TextUtils.isEmpty(imageUrl))
        return
    Glide
        .with(view.context)
        .load(
            if (imageUrl!!.startsWith("/")) {
                imageUrl
            } else {
                IMUIManager.getInstance().apiMedia + imageUrl
            }
        )
        .apply(GlideOptions.round3)
        .into(view)
}

@BindingAdapter(requireAll = false, value = ["loadRound3ImgRecommend"])
fun loadRound3ImgRecommend(view: ImageView, imageUrl: String?) {
    if (TextUtils.isEmpty(imageUrl))
        return
    Glide
        .with(view.context)
        .load(
            if (imageUrl!!.startsWith("/")) {
                imageUrl
            } else {
                IMUIManager.getInstance().apiMedia + imageUrl
            }
        )
        .apply(GlideOptions.round3_recommend)
        .into(view)
}

@BindingAdapter(requireAll = false, value = ["loadHeadRoundImg"])
fun loadHeadRoundImg(view: ImageView, imageUrl: String?) {
    // Unlike the other loaders, this one also skips URLs that are only whitespace.
    if(imageUrl.isNullOrBlank())
        return
    Glide
        .with(view.context)
        .load(IMUIManager.getInstance().apiMedia + imageUrl)
        .apply(GlideOptions.headRound)
        .into(view)
}

@BindingAdapter(requireAll = false, value = ["backgroundd"])
fun backgroundd(view: View, drawable: Int) {
    view.setBackgroundResource(drawable)
}


@BindingAdapter(requireAll = false, value = ["midLine"])
fun midLine(view: TextView, text: String) {
    // Assigning flags replaces every existing paint flag with just strike-through and
    // anti-aliasing.
    view.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    view.text = text
}

@BindingAdapter(requireAll = false, value = ["html"])
fun html(view: TextView, text: String) {
    view.text = Html.fromHtml(text)
}
