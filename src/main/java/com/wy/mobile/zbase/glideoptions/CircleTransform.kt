package com.wy.mobile.zbase.glideoptions

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * Crops the image to the largest centred circle (Glide's CircleCrop).
 */
class CircleTransform : CircleCrop()
