/*
 * Shows a top notice bar while the IM state is anything other than CONNECT_OK and hides it once
 * that state is reached. Each constructor inflates layout_top_tip into itself and then observes
 * AppData.TIMIMSTATE with the hosting activity as owner, so the bar updates on every state change.
 */
package com.wy.mobile.app.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.wy.mobile.R
import com.wy.mobile.common.AppData
import com.wy.mobile.zbase.BaseActivity
import com.wy.sdk.bean.IMState

class ViewTopTip : LinearLayout {
    constructor(context: Context) : super(context){
        View.inflate(context, R.layout.layout_top_tip, this)
        // The context is cast to BaseActivity, so creating this view with any other kind of
        // context throws ClassCastException.
        AppData.TIMIMSTATE.observe(context as BaseActivity<*, *>) {
            if (it == IMState.CONNECT_OK){
                visibility = GONE
            }else{
                // Any state other than CONNECT_OK puts that state's hint text into notice_content
                // and makes the bar visible.
                findViewById<TextView>(R.id.notice_content).text = it.hint
                visibility = VISIBLE
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        View.inflate(context, R.layout.layout_top_tip, this)
        AppData.TIMIMSTATE.observe(context as BaseActivity<*, *>) {
            if (it == IMState.CONNECT_OK){
                visibility = GONE
            }else{
                findViewById<TextView>(R.id.notice_content).text = it.hint
                visibility = VISIBLE
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        View.inflate(context, R.layout.layout_top_tip, this)
        AppData.TIMIMSTATE.observe(context as BaseActivity<*, *>) {
            if (it == IMState.CONNECT_OK){
                visibility = GONE
            }else{
                findViewById<TextView>(R.id.notice_content).text = it.hint
                visibility = VISIBLE
            }
        }
    }

}
