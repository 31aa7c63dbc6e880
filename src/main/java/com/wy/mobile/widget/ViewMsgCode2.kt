/*
 * Shows a four-box verification code entry. A single edit field, et_code, collects the input, and
 * its text is mirrored character by character into tv_0 to tv_3. Each constructor inflates the
 * layout and registers the view as its own touch listener and text watcher. Half a second later it
 * focuses the field and requests the soft keyboard. When the text reaches four characters and a
 * listener is set, the keyboard is hidden and the listener receives the whole text.
 */
package com.wy.mobile.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import com.wy.mobile.R
import kotlinx.android.synthetic.main.layout_msg_code2.view.*

class ViewMsgCode2 : RelativeLayout, View.OnTouchListener, TextWatcher {

    // Receives the completed code; it is called only after setOnInputDoneListener, because
    // onTextChanged checks for null first.
    interface OnInputDoneListener {
        fun onDone(code: String)
    }

    private var onInputDoneListener: OnInputDoneListener? = null

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_msg_code2, this, true)
        setOnTouchListener(this)
        et_code.addTextChangedListener(this)
        // Focus and the keyboard request are posted to run 500 ms later instead of inside the
        // constructor, when the view may not yet be attached to a window.
        et_code.postDelayed({
            et_code.requestFocus()
            val inputManager = getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(et_code, 2);
        }, 500)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_msg_code2, this, true)
        setOnTouchListener(this)
        et_code.addTextChangedListener(this)
        et_code.postDelayed({
            et_code.requestFocus()
            val inputManager = getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(et_code, 2);
        }, 500)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

        LayoutInflater.from(getContext()).inflate(R.layout.layout_msg_code2, this, true)
        setOnTouchListener(this)
        et_code.addTextChangedListener(this)
        et_code.postDelayed({
            et_code.requestFocus()
            val inputManager = getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(et_code, 2);
        }, 500)
    }

    fun setOnInputDoneListener(listener: OnInputDoneListener) {
        onInputDoneListener = listener
    }

    // Returning false leaves touch events to normal handling, so this listener consumes nothing.
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Each box shows the character at its index and is selected while filled. For example,
        // text "12" fills tv_0 and tv_1 and clears tv_2 and tv_3, so deleting characters empties
        // the boxes from the end.
        if (s.length >= 1) {
            tv_0.text = s[0].toString()
            tv_0.isSelected = true
        } else {
            tv_0.text = ""
            tv_0.isSelected = false
        }
        if (s.length >= 2) {
            tv_1.text = s[1].toString()
            tv_1.isSelected = true
        } else {
            tv_1.text = ""
            tv_1.isSelected = false
        }
        if (s.length >= 3) {
            tv_2.text = s[2].toString()
            tv_2.isSelected = true
        } else {
            tv_2.text = ""
            tv_2.isSelected = false
        }
        if (s.length >= 4) {
            tv_3.text = s[3].toString()
            tv_3.isSelected = true
        } else {
            tv_3.text = ""
            tv_3.isSelected = false
        }
        // This runs on every change that leaves at least four characters, so each further edit at
        // that length fires the callback again. Without a listener, the keyboard stays open.
        if (s.length >= 4 && onInputDoneListener != null) {
            val inputManager = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(et_code.windowToken, 0);

            onInputDoneListener?.onDone(s.toString())
        }
    }

    fun clearText() {
        // Setting empty text triggers onTextChanged, which clears and deselects all four boxes.
        et_code.setText("")
        et_code.requestFocus()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }


}
