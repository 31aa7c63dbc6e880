/*
 * A RelativeLayout that inflates layout_recommend_load_more into itself in every constructor,
 * attaching the inflated views as its own children, so it works from code or XML with no further
 * setup.
 */
package com.wy.mobile.app.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.wy.mobile.R

class ViewRecommendLoadMore : RelativeLayout {
    constructor(context: Context) : super(context){
        inflate(context,  R.layout.layout_recommend_load_more,this)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        inflate(context, R.layout.layout_recommend_load_more,this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs, defStyleAttr){
        inflate(context, R.layout.layout_recommend_load_more,this)
    }

}
