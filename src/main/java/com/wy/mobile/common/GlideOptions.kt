/*
 * Holds shared Glide RequestOptions presets that image-loading code applies to a request before
 * calling into(). Every preset caches both the source and the transformed image on disk. They
 * differ in whether they animate, which placeholder and error drawables they show, and whether
 * they crop and round the bitmap. The fields are var on a singleton object, so reassigning one
 * changes it for every later load in the app.
 */
package com.wy.mobile.common

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.wy.mobile.zbase.glideoptions.CircleTransform
import com.wy.mobile.zbase.glideoptions.RoundTransform

object GlideOptions {

    var imagePickerCache = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)


    var headRound = RequestOptions()
        .dontAnimate()
        .placeholder(com.wy.mobile.R.drawable.aurora_headicon_default)
        .error(com.wy.mobile.R.drawable.aurora_headicon_default)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        //圆形处理
        .transform(CircleTransform())

    //无圆角
    var headerRound0 = RequestOptions()
        .dontAnimate()
        .placeholder(com.wy.mobile.R.drawable.aurora_headicon_default)
        .error(com.wy.mobile.R.drawable.aurora_headicon_default)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    /**
     * Center-crops first and then rounds all four corners by 3, so the rounding is applied to the
     * final cropped shape.
     */
    var round3 = RequestOptions()
        .dontAnimate()
        .error(com.wy.mobile.R.drawable.aurora_headicon_default)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(CenterCrop(), RoundTransform(3f, 3f, 3f, 3f))

    /**
     * Same crop and rounding as round3 but with no placeholder or error drawable, so nothing is
     * shown while loading or after a failure.
     */
    var round3_recommend = RequestOptions()
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .transform(CenterCrop(), RoundTransform(3f, 3f, 3f, 3f))

    var round0 = RequestOptions()
        .dontAnimate()
        .placeholder(com.wy.mobile.R.drawable.ui_chat_icon_placeholder)
        .error(com.wy.mobile.R.drawable.ui_chat_icon_placeholder)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    var gif = RequestOptions()
        .placeholder(com.wy.mobile.R.drawable.ui_chat_icon_placeholder)
        .error(com.wy.mobile.R.drawable.ui_chat_icon_placeholder)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
}
