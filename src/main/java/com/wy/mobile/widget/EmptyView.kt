/*
 * A LinearLayout that inflates a fixed layout into itself and switches its toolbar, loading area,
 * dialog-style loading area and error area among loading, no-data, network-error, blank and hidden
 * presentations, each picked by an integer status code from 1 to 15 in the companion object. The
 * constructors set up images, texts, the starting status, a background and an optional custom
 * loading layout, taking them from XML attributes when attrs is passed. init then looks up the
 * children and applies the starting status. Callers drive the view through the two setStatus
 * overloads, which share mTip as the error text override. Other methods resize or recolour
 * empty_layout, attach click listeners and swap the custom loading view.
 */
package com.wy.mobile.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.wy.mobile.R

class EmptyView : LinearLayout {
    /**
     * Shown in the titled states and set INVISIBLE in every NOTITLE state, so it keeps its space
     * in the layout.
     */
    private var toobar: BaseToolBar? = null
    /**
     * Every status except HIDE_LAYOUT and LOADING_DIALOG_NOTITLE repaints this white, and
     * LOADING_DIALOG_NOTITLE makes it transparent.
     */
    private var empty_layout: RelativeLayout? = null
    private var error_layout: LinearLayout? = null
    /**
     * Holds the built-in loading content, with any custom loading view inserted at child index 1.
     */
    private var progress_bar: LinearLayout? = null
    private var progress_dialog: LinearLayout? = null
    private var error_iv: ImageView? = null
    private var error_tv: TextView? = null
    /**
     * Receives the setOnEmptyClick listener, and is set GONE in the NOBUTTON states.
     */
    private var btn_error: TextView? = null
    /**
     * Only the two-argument setStatus writes this label and the dialog one, so setStatus(status)
     * leaves their text and visibility as they were.
     */
    private var tv_progress: TextView? = null
    private var tv_progress_dialog: TextView? = null

    /**
     * The XML attribute EMPTY_VIEW_NO_DATA_IMAGE can replace this and the network image below. The
     * one-argument constructor keeps these initial values.
     */
    private var EMPTY_VIEW_NO_DATA = R.drawable.img_kongyemian     //无数据默认图片
    private var EMPTY_VIEW_NO_NETWORK = R.drawable.img_cuowuyemian //网络异常默认图片
    private var EMPTY_VIEW_NO_DATA_TEXT = ""                      //无数据默认文字
    private var EMPTY_VIEW_NO_NETWORK_TEXT = ""                   //网络异常默认文字

    private var EMPTY_VIEW_DEFULT_STATUS = HIDE_LAYOUT                   //默认状态
    /**
     * Holds a color resource id, not a color int, because init resolves it through getColor and
     * passes it to the toolbar as a resource.
     */
    private var EMPTY_VIEW_DEFULT_BACKGROUND = R.color.white               //默认背景色
    /**
     * -1 means there is no custom loading view. Any other value is a layout resource id, and init
     * and setLoadingView treat it as a sign that progress_bar index 1 holds the inflated view.
     */
    var EMPTY_VIEW_LOADING_VIEW = -1              //加载中自定义

    /**
     * The text that error_tv shows instead of the default no-data or network text. Only the
     * two-argument setStatus sets it, so it persists across later setStatus(status) calls until it
     * is replaced.
     */
    private var mTip: String? = null

    /**
     * Used for views created in code, with no attributes: both texts stay "", the status starts at
     * HIDE_LAYOUT and there is no custom loading view.
     */
    constructor(context: Context) : super(context) {
        EMPTY_VIEW_NO_DATA_TEXT = ""
        EMPTY_VIEW_NO_NETWORK_TEXT = ""
        EMPTY_VIEW_DEFULT_STATUS = HIDE_LAYOUT
        EMPTY_VIEW_DEFULT_BACKGROUND = R.color.white
        EMPTY_VIEW_LOADING_VIEW = -1

        // inflate with this as root attaches the layout's children to this view and returns the
        // root, so mView is this view. It must be assigned before init, because init looks up
        // every child through mView.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this)
        init()
    }

    /**
     * Used for XML inflation. When attrs is null it ends in the same state as the one-argument
     * constructor, with both texts left as "".
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        EMPTY_VIEW_NO_DATA_TEXT = ""
        EMPTY_VIEW_NO_NETWORK_TEXT = ""
        EMPTY_VIEW_DEFULT_STATUS = HIDE_LAYOUT
        EMPTY_VIEW_DEFULT_BACKGROUND = R.color.white
        EMPTY_VIEW_LOADING_VIEW = -1

        mView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this)
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                    attrs, R.styleable.EmptyView, 0, 0
            )
            EMPTY_VIEW_NO_DATA = array.getResourceId(R.styleable.EmptyView_EMPTY_VIEW_NO_DATA_IMAGE, R.drawable.img_kongyemian)
            EMPTY_VIEW_NO_NETWORK = array.getResourceId(R.styleable.EmptyView_EMPTY_VIEW_NO_NETWORK_IMAGE, R.drawable.img_cuowuyemian)
            // Without the attribute this stays -1, so init adds no custom loading view.
            EMPTY_VIEW_LOADING_VIEW = array.getResourceId(R.styleable.EmptyView_EMPTY_VIEW_LOADING_VIEW, -1)
            EMPTY_VIEW_NO_DATA_TEXT = array.getString(R.styleable.EmptyView_EMPTY_VIEW_NO_DATA_TEXT) ?: ""
            EMPTY_VIEW_NO_NETWORK_TEXT = array.getString(R.styleable.EmptyView_EMPTY_VIEW_NO_NETWORK_TEXT) ?: ""
            // The XML integer is matched against the companion codes. For example, 2 selects
            // NO_DATA and 4 selects LOADING, and the default stays HIDE_LAYOUT (1).
            EMPTY_VIEW_DEFULT_STATUS = array.getInteger(R.styleable.EmptyView_EMPTY_VIEW_DEFULT_STATUS, EMPTY_VIEW_DEFULT_STATUS)
            EMPTY_VIEW_DEFULT_BACKGROUND = array.getResourceId(R.styleable.EmptyView_EMPTY_VIEW_BACKGROUND, EMPTY_VIEW_DEFULT_BACKGROUND)

            // Both a missing text attribute and an empty one fall back to the string resources.
            // This fallback happens only when attrs is non-null.
            EMPTY_VIEW_NO_DATA_TEXT = if (TextUtils.isEmpty(EMPTY_VIEW_NO_DATA_TEXT)) {
                resources.getString(R.string.empty_no_data)
            } else {
                EMPTY_VIEW_NO_DATA_TEXT
            }
            EMPTY_VIEW_NO_NETWORK_TEXT = if (TextUtils.isEmpty(EMPTY_VIEW_NO_NETWORK_TEXT)) {
                resources.getString(R.string.empty_no_network)
            } else {
                EMPTY_VIEW_NO_NETWORK_TEXT
            }
            // The TypedArray must be recycled after all reads and before it is dropped.
            array.recycle()
        }
        init()
    }

    /**
     * Must run after mView is set. The starting status is applied last, so every child lookup and
     * the custom loading view are in place before any branch touches them.
     */
    private fun init() {
        error_layout = mView?.findViewById(R.id.error_layout)
        empty_layout = mView?.findViewById(R.id.empty_layout)
        error_iv = mView?.findViewById(R.id.error_iv)
        error_tv = mView?.findViewById(R.id.error_tv)
        btn_error = mView?.findViewById(R.id.btn_error)
        progress_bar = mView?.findViewById(R.id.progress_bar)
        tv_progress = mView?.findViewById(R.id.tv_progress)
        progress_dialog = mView?.findViewById(R.id.progress_dialog)
        tv_progress_dialog = mView?.findViewById(R.id.tv_progress_dialog)
        toobar = mView?.findViewById(R.id.toobar)
        toobar?.setLineHidden()
        // The toolbar keeps this background, but empty_layout keeps it only while the status is
        // HIDE_LAYOUT, because other statuses repaint it white or transparent.
        toobar?.setToolbarBackgroundColorRes(EMPTY_VIEW_DEFULT_BACKGROUND)
        empty_layout?.setBackgroundColor(context.resources.getColor(EMPTY_VIEW_DEFULT_BACKGROUND))
        if (EMPTY_VIEW_LOADING_VIEW != -1) {
            val view = LayoutInflater.from(context).inflate(EMPTY_VIEW_LOADING_VIEW, null)
            // -1, -1 are MATCH_PARENT for width and height. They are set here because the view was
            // inflated with no parent and so has no layout params of its own.
            view.layoutParams = ViewGroup.LayoutParams(-1, -1)
            // Index 1 requires progress_bar to already hold at least one child from the layout,
            // because addView rejects an index past the child count.
            progress_bar?.addView(view, 1)
        }
        // The default no-data text is used for the first state only. mTip is cleared afterwards, so
        // a later setStatus(status) without a tip falls back to each state's own text. With the
        // one-argument constructor the text is "".
        setStatus(EMPTY_VIEW_DEFULT_STATUS, EMPTY_VIEW_NO_DATA_TEXT)
        mTip = null
    }

    /**
     * Sets the tip first and then applies the status, so the status branches read the new mTip
     * when they fill error_tv.
     */
    fun setStatus(status: Int, tip: String?) {
        // Timeout errors are shown as a server-busy message
        mTip = if ((tip ?: "").contains("timeout")) {
            "服务器繁忙,请稍后在试!"
        } else {
            tip
        }
        LogUtils.d("TAG", "EmptyView---setStatus---mTip--->$mTip")
        // Only the error text uses the replaced mTip. The progress labels below get the raw tip,
        // so a "timeout" tip shows the busy message in error_tv and "timeout" in tv_progress.
        setStatus(status)
        // A null or empty tip hides both progress labels with GONE. error_tv then falls back to
        // the state's default text, because mTip is null or empty too.
        if (TextUtils.isEmpty(tip)) {
            tv_progress?.visibility = View.GONE
            tv_progress_dialog?.visibility = View.GONE
        } else {
            tv_progress?.text = tip
            tv_progress_dialog?.text = tip
            tv_progress?.visibility = View.VISIBLE
            tv_progress_dialog?.visibility = View.VISIBLE
        }
    }

    /**
     * Each branch sets only the children it lists, and the rest keep their last state. For
     * example, HIDE_LAYOUT changes only the root view. A status outside 1..15
     * changes nothing.
     */
    fun setStatus(status: Int) {
        // The loading branches use safe calls and leave error_iv, error_tv and btn_error
        // untouched.
        if (status == LOADING) {
            visibility = View.VISIBLE
            toobar?.visibility = View.VISIBLE
            empty_layout?.setBackgroundColor(context.resources.getColor(R.color.white))
            progress_bar?.visibility = View.VISIBLE
            progress_dialog?.visibility = View.INVISIBLE
            error_layout?.visibility = View.INVISIBLE
        } else if (status == LOADING_NOTITLE) {
            visibility = View.VISIBLE
            empty_layout?.setBackgroundColor(context.resources.getColor(R.color.white))
            toobar?.visibility = View.INVISIBLE
            progress_bar?.visibility = View.VISIBLE
            progress_dialog?.visibility = View.INVISIBLE
            error_layout?.visibility = View.INVISIBLE
        } else if (status == LOADING_DIALOG_NOTITLE) {
            visibility = View.VISIBLE
            // The transparent background lets whatever is behind this view show through around the
            // dialog-style progress area.
            empty_layout?.setBackgroundColor(context.resources.getColor(R.color.transparent))
            toobar?.visibility = View.INVISIBLE
            progress_bar?.visibility = View.INVISIBLE
            progress_dialog?.visibility = View.VISIBLE
            error_layout?.visibility = View.INVISIBLE
        } else if (status == NO_DATA) {
            // The no-data and network-error states that have a button all set btn_error visible,
            // undoing a GONE left by a NOBUTTON state.
            btn_error?.visibility = View.VISIBLE
            toobar?.visibility = View.VISIBLE
            visibility = View.VISIBLE
            // From this branch on, the double-bang calls throw a NullPointerException if the
            // inflated layout lacks any of these ids.
            empty_layout!!.setBackgroundColor(context.resources.getColor(R.color.white))
            progress_bar!!.visibility = View.INVISIBLE
            progress_dialog!!.visibility = View.INVISIBLE
            error_layout!!.visibility = View.VISIBLE
            error_iv!!.setImageResource(EMPTY_VIEW_NO_DATA)
            // Example: after setStatus(NO_DATA, null), mTip is null, so the default or XML no-data
            // text is shown. After setStatus(NO_DATA, "Nothing here"), that tip is shown.
            error_tv!!.text =
                    if (TextUtils.isEmpty(mTip)) {
                        EMPTY_VIEW_NO_DATA_TEXT
                    } else {
                        mTip
                    }
        } else if (status == NO_DATA_NOTITLE) {
            btn_error?.visibility = View.VISIBLE
            visibility = View.VISIBLE
            empty_layout!!.setBackgroundColor(context.resources.getColor(R.color.white))
            toobar!!.visibility = View.INVISIBLE
            progress_bar!!.visibility = View.INVISIBLE
            progress_dialog!!.visibility = View.INVISIBLE
            error_layout!!.visibility = View.VISIBLE
            error_iv!!.setImageResource(EMPTY_VIEW_NO_DATA)
            error_tv!!.text =
                    if (TextUtils.isEmpty(mTip)) {
                        EMPTY_VIEW_NO_DATA_TEXT
                    } else {
                        mTip
                    }
        } else if (status == NO_DATA_NOTITLE_NOBUTTON) {
            visibility = View.VISIBLE
            empty_layout!!.setBackgroundColor(context.resources.getColor(R.color.white))
            toobar!!.visibility = View.INVISIBLE
            progress_bar!!.visibility = View.INVISIBLE
            progress_dialog!!.visibility = View.INVISIBLE
            error_layout!!.visibility = View.VISIBLE
            error_iv!!.setImageResource(EMPTY_VIEW_NO_DATA)
            error_tv!!.text =
                    if (TextUtils.isEmpty(mTip)) EMPTY_VIEW_NO_DATA_TEXT else mTip
            // The no-data and network-error states that have a button set btn_error back to
            // VISIBLE.
            btn_error!!.visibility = View.GONE
        } else if (status == NETWORK_ERROR) {
            btn_error?.visibility = View.VISIBLE
            visibility = View.VISIBLE
            empty_layout!!.setBackgroundColor(context.resources.getColor(R.color.white))
            toobar!!.visibility = View.VISIBLE
            progress_bar!!.visibility = View.INVISIBLE
            progress_dialog!!.visibility = View.INVISIBLE
            // The network states use the network image and text. Otherwise they set the same
            // children as the matching no-data states.
            error_iv!!.setImageResource(EMPTY_VIEW_NO_NETWORK)
            error_layout!!.visibility = View.VISIBLE
            error_tv!!.text =
                    if (TextUtils.isEmpty(mTip)) EMPTY_VIEW_NO_NETWORK_TEXT else mTip
        } else if (status == NETWORK_ERROR_NOTITLE) {
            btn_error?.visibility = View.VISIBLE
            visibility = View.VISIBLE
            empty_layout!!.setBackgroundColor(context.resources.getColor(R.color.white))
            toobar!!.visibility = View.INVISIBLE
            progress_bar!!.visibility = View.INVISIBLE
            progress_dialog!!.visibility = View.INVISIBLE
            error_iv!!.setImageResource(EMPTY_VIEW_NO_NETWORK)
            error_layout!!.visibility = View.VISIBLE
            error_tv!!.text =
                    if (TextUtils.isEmpty(mTip)) EMPTY_VIEW_NO_NETWORK_TEXT else mTip
        } else if (status == HIDE_LAYOUT) {
            // INVISIBLE rather than GONE, so the view still takes up its space in its parent.
            visibility = View.INVISIBLE
        } else if (status == EMPTY_LAYOUT) {
            // The loading, dialog and error parts are hidden, leaving only the toolbar.
            visibility = View.VISIBLE
            empty_layout!!.setBackgroundColor(context.resources.getColor(R.color.white))
            toobar!!.visibility = View.VISIBLE
            progress_bar!!.visibility = View.INVISIBLE
            progress_dialog!!.visibility = View.INVISIBLE
            error_layout!!.visibility = View.INVISIBLE
        } else if (status == EMPTY_NOTITLE_LAYOUT) {
            // Only the root, the background and the toolbar change here, so the progress and error
            // areas stay as the previous status left them.
            visibility = View.VISIBLE
            empty_layout!!.setBackgroundColor(context.resources.getColor(R.color.white))
            visibility = View.VISIBLE
            toobar!!.visibility = View.INVISIBLE
        } else if (status == EMPTY_NOTITLE_NOBUTTON_LAYOUT) {
            visibility = View.VISIBLE
            empty_layout!!.setBackgroundColor(context.resources.getColor(R.color.white))
            toobar!!.visibility = View.INVISIBLE
            progress_bar!!.visibility = View.INVISIBLE
            progress_dialog!!.visibility = View.INVISIBLE
            error_layout!!.visibility = View.INVISIBLE
        } else if (status == NO_DATA_NOBUTTON) {
            visibility = View.VISIBLE
            empty_layout!!.setBackgroundColor(context.resources.getColor(R.color.white))
            toobar!!.visibility = View.VISIBLE
            progress_bar!!.visibility = View.INVISIBLE
            progress_dialog!!.visibility = View.INVISIBLE
            error_iv!!.setImageResource(EMPTY_VIEW_NO_DATA)
            error_layout!!.visibility = View.VISIBLE
            error_tv!!.text =
                    if (TextUtils.isEmpty(mTip)) {
                        EMPTY_VIEW_NO_DATA_TEXT
                    } else {
                        mTip
                    }
            btn_error!!.visibility = View.GONE
        } else if (status == NETWORK_ERROR_NOBUTTON) {
            visibility = View.VISIBLE
            empty_layout!!.setBackgroundColor(context.resources.getColor(R.color.white))
            toobar!!.visibility = View.VISIBLE
            progress_bar!!.visibility = View.INVISIBLE
            progress_dialog!!.visibility = View.INVISIBLE
            error_iv!!.setImageResource(EMPTY_VIEW_NO_NETWORK)
            error_layout!!.visibility = View.VISIBLE
            error_tv!!.text =
                    if (TextUtils.isEmpty(mTip)) EMPTY_VIEW_NO_NETWORK_TEXT else mTip
            btn_error!!.visibility = View.GONE
        } else if (status == NETWORK_ERROR_NOTITLE_NOBUTTON) {
            visibility = View.VISIBLE
            empty_layout!!.setBackgroundColor(context.resources.getColor(R.color.white))
            toobar!!.visibility = View.INVISIBLE
            progress_bar!!.visibility = View.INVISIBLE
            progress_dialog!!.visibility = View.INVISIBLE
            error_iv!!.setImageResource(EMPTY_VIEW_NO_NETWORK)
            error_layout!!.visibility = View.VISIBLE
            error_tv!!.text =
                    if (TextUtils.isEmpty(mTip)) EMPTY_VIEW_NO_NETWORK_TEXT else mTip
            btn_error!!.visibility = View.GONE
        }
    }

    /**
     * Takes a resolved color int, unlike the resource id used by the XML attribute. The next
     * setStatus other than HIDE_LAYOUT repaints empty_layout.
     */
    fun setBackgroungColor(colorInt: Int) {
        empty_layout?.setBackgroundColor(colorInt)
    }

    /**
     * The value is in pixels and goes straight into the existing layout params. Nothing changes if
     * empty_layout has no params yet.
     */
    fun setWidth(width: Int) {
        val params = empty_layout?.layoutParams
        params?.width = width
        empty_layout?.requestLayout()
    }

    fun setHeight(height: Int) {
        val params = empty_layout?.layoutParams
        params?.height = height
        empty_layout?.requestLayout()
    }

    /**
     * Each call replaces the previous click listener on btn_error. The listener fires only while
     * the button is visible, which rules out the NOBUTTON states.
     */
    fun setOnEmptyClick(lis: (View) -> Unit) {
        btn_error?.setOnClickListener { lis.invoke(it) }
    }

    /**
     * Passes the listener on to the toolbar's left button, wrapping the lambda so it receives the
     * clicked view.
     */
    fun setLeftButtonListener(lis: (View) -> Unit) {
        toobar?.setLeftButtonListener { lis.invoke(it) }
    }

    /**
     * Set by both constructors to the inflate result, before init reads it.
     */
    private var mView: View? = null

    fun setLoadingView(loadingView: Int) {
        // -1 is rejected, so this method cannot remove a custom loading view once one is set.
        if (loadingView == -1) {
            return
        }
        // Each accepted call replaces the custom view in progress_bar and leaves the status and
        // tip as they are.
        if (EMPTY_VIEW_LOADING_VIEW != -1) {
            // Index 1 is the position where init or an earlier call inserted the custom view.
            progress_bar?.removeViewAt(1)
        }
        EMPTY_VIEW_LOADING_VIEW = loadingView
        // Inflated without a parent, so the MATCH_PARENT params are set by hand before the view is
        // inserted.
        val view = LayoutInflater.from(context).inflate(EMPTY_VIEW_LOADING_VIEW, null)
        view.layoutParams = ViewGroup.LayoutParams(-1, -1)
        progress_bar?.addView(view, 1)
    }

    companion object {
        /**
         * The codes run from 1 to 15 in declaration order. For example, NO_DATA is 2, LOADING is
         * 4, EMPTY_LAYOUT is 10 and NETWORK_ERROR_NOTITLE_NOBUTTON is 15. Reordering them changes
         * the integers that XML attribute values map to.
         */
        val HIDE_LAYOUT = 1
        val NO_DATA = HIDE_LAYOUT + 1
        val NETWORK_ERROR = NO_DATA + 1
        val LOADING = NETWORK_ERROR + 1
        val LOADING_NOTITLE = LOADING + 1
        val LOADING_DIALOG_NOTITLE = LOADING_NOTITLE + 1
        val NO_DATA_NOTITLE = LOADING_DIALOG_NOTITLE + 1
        val NO_DATA_NOTITLE_NOBUTTON = NO_DATA_NOTITLE + 1
        val NETWORK_ERROR_NOTITLE = NO_DATA_NOTITLE_NOBUTTON + 1
        val EMPTY_LAYOUT = NETWORK_ERROR_NOTITLE + 1
        val EMPTY_NOTITLE_LAYOUT = EMPTY_LAYOUT + 1
        val EMPTY_NOTITLE_NOBUTTON_LAYOUT = EMPTY_NOTITLE_LAYOUT + 1
        val NO_DATA_NOBUTTON = EMPTY_NOTITLE_NOBUTTON_LAYOUT + 1
        val NETWORK_ERROR_NOBUTTON = NO_DATA_NOBUTTON + 1
        val NETWORK_ERROR_NOTITLE_NOBUTTON = NETWORK_ERROR_NOBUTTON + 1
    }
}
