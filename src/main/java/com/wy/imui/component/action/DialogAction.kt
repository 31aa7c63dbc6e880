/*
 * Builds a dialog that shows a title and one tappable row for each PopMenuAction, with the rows
 * created in code inside ll_action_box. Tapping a row reports that action to listener and then
 * dismisses the dialog. Tapping ll_action_dialog_box or touching outside the dialog also dismisses
 * it. The rows are built only in onCreate, so title and actionList must be set before the dialog
 * is first shown.
 */
package com.wy.imui.component.action

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.wy.imui.R
import com.wy.imui.utils.ScreenUtil

class DialogAction(
    context: Context,
    var title: String,
    var actionList: List<PopMenuAction>,
    var listener: OnActionListener
) : Dialog(context, R.style.CustomProgressDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        // Clears any views the layout put in the box, so only the rows built below appear.
        findViewById<LinearLayout>(R.id.ll_action_box).removeAllViews()
        setCanceledOnTouchOutside(true)
        for (action in actionList){
            val textView = TextView(context)
            textView.width = findViewById<LinearLayout>(R.id.ll_action_box).width
            // Each row is 56dp high with 30dp of left padding, both turned into pixels through
            // ScreenUtil.
            textView.height = ScreenUtil.dp2px(56f)
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setPadding(ScreenUtil.dp2px(30f),0,0,0)
            textView.text = action.actionName
            textView.textSize = 16f
            textView.setTextColor(Color.parseColor("#333333"))
            // Use the theme's selectableItemBackground as the click feedback background
            var outValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            // resolveAttribute gives the resource id behind the theme's selectableItemBackground.
            // Reading the attribute back through that id gives a Drawable for the row's
            // background.
            val typedArray = context.theme.obtainStyledAttributes(outValue.resourceId, intArrayOf(android.R.attr.selectableItemBackground))
            textView.background = typedArray.getDrawable(0)
            // Returns the TypedArray for reuse, so it must come after the last read from it.
            typedArray.recycle()
            textView.setOnClickListener {
                if (listener!=null){
                    // The listener gets the action before dismiss, so it runs while the dialog is
                    // still showing.
                    listener.onAction(action)
                    dismiss()
                }
            }
            findViewById<LinearLayout>(R.id.ll_action_box).addView(textView)
        }
        findViewById<LinearLayout>(R.id.ll_action_dialog_box).setOnClickListener {
            dismiss()
        }
    }
    interface OnActionListener{
        fun onAction(action: PopMenuAction)
    }
}
