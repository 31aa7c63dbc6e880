/*
 * A search screen that raises the soft keyboard on the search field when it is shown and hides it
 * when the user searches or leaves. The back control, the system back key and the keyboard's
 * search action all end in hideInput. showInput runs both in onStart and from a delayed post.
 */
package com.wy.mobile.app.conversation.activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.wy.mobile.R
import com.wy.mobile.databinding.ActSearchBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel

class ActSearch:BaseActivity<ActSearchBinding,NoViewModel>() {

    /**
     * Created on first use, so the system service is fetched only once it is needed.
     */
    val imm by lazy {
        getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun getLayoutId(): Int {
        return R.layout.act_search
    }

    override fun onClickEvent(v: View?) {
        // Only the back control is handled here. The keyboard is hidden before finish, while the
        // search field still has a window token.
        if(v == findViewById<RelativeLayout>(R.id.rl_back)) {
            hideInput()
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initEvents() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener(this)

        findViewById<RelativeLayout>(R.id.rl_seacher).setOnClickListener(this)

        findViewById<EditText>(R.id.et_search).setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInput()
                }
                // Returning false leaves the action unconsumed, so the platform's default handling
                // still runs.
                return false;
            }
        })
    }

    override fun initObject() {
        // Asks for the keyboard again 500 ms after posting, on top of the request made in onStart.
        findViewById<EditText>(R.id.et_search).postDelayed(Runnable {     //用于延迟弹出软键盘
            showInput()
        }, 500)
    }

    override fun onStart() {
        super.onStart()
        showInput()
    }

    /**
     * 显示输入框键盘
     */
    fun showInput() {
        // Focus is requested first because showSoftInput acts on the view that holds input focus.
        findViewById<EditText>(R.id.et_search).requestFocus()
        imm.showSoftInput(findViewById<EditText>(R.id.et_search),0)
    }

    /**
     * 关闭键盘
     *
     */
    fun hideInput() {
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_search).windowToken,0)
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Also runs the back control's click path, so the keyboard is hidden.
        findViewById<RelativeLayout>(R.id.rl_back).performClick()
    }
}
