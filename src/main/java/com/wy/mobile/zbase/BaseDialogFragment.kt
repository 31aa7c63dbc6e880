/*
 * Hosts a subclass layout inside a shared dialog container, picks a view model class from the
 * second generic argument, and routes that view model's UI LiveData to overridable hooks. onCreate
 * sets the style and context, and onCreateView inflates once and caches the result. onViewCreated
 * sets the dismissal rules, creates and observes the view model, registers the event-bus observer,
 * then calls initView, initEvents and initObject in that order. The bus observer added with
 * observeForever is removed in onDestroyView, and the helper methods start activities with an
 * optional bundle.
 */
package com.wy.mobile.zbase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calravio.core.liveeventbus.LiveEventBus
import com.wy.mobile.R
import com.wy.mobile.zbase.event.Message
import java.lang.reflect.ParameterizedType

/**
 * DialogFragment基类
 */
abstract class BaseDialogFragment<VB : ViewDataBinding, VM : BaseViewModel> : DialogFragment(), View.OnClickListener, BaseView {

    /**
     * Set to the host activity in onCreate, so any read before onCreate throws as an uninitialized
     * lateinit.
     */
    protected lateinit var mContext: Context
    protected var mView: View? = null
    /**
     * Stays null when VB is ViewDataBinding itself or not a binding subclass, because the layout
     * is then inflated without data binding.
     */
    var mBinding: VB? = null
    protected lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_activity)
        mContext = activity!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflated hierarchy is kept in mView, so a later onCreateView call returns the same
        // views instead of inflating again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.dialog_fragment_base, container, false)
            val root_layout: LinearLayout? = mView!!.findViewById(R.id.dialog_fragment_base_root_layout)
            // The cast assumes the subclass extends this class directly with concrete type
            // arguments; index 0 is VB.
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            // Example: a subclass declaring VB as ViewDataBinding takes this branch, while a
            // generated binding class takes the else branch.
            if (ViewDataBinding::class.java == type || !ViewDataBinding::class.java.isAssignableFrom(type as Class<*>)) {
                val view = inflater.inflate(getLayoutId(), container)
                // -1 for both sizes means match parent inside the container's inner root layout.
                root_layout!!.addView(view, RelativeLayout.LayoutParams(-1, -1))
            } else {
                mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
                root_layout?.addView(mBinding?.root, RelativeLayout.LayoutParams(-1, -1))

            }
            // -1 means no override, so any other value is set as the gravity of the inner root
            // layout.
            if (getCenterGravity() != -1) {
                root_layout!!.gravity = getCenterGravity()
            }
        }
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The outer root dismisses on tap only while enabledCanceledOnBackBottom returns true.
        view.findViewById<LinearLayout>(R.id.dialog_fragment_base_root).setOnClickListener {
            if (enabledCanceledOnBackBottom())
                dismiss()
        }
        dialog?.setCanceledOnTouchOutside(enabledCanceledOnBackBottom())
        // Returning true consumes the key, so back is swallowed only when cancelling is disabled.
        dialog?.setOnKeyListener { dialogInterface, i, keyEvent ->
            i == KeyEvent.KEYCODE_BACK
                    && !enabledCanceledOnBackBottom()
        }
        // Must run before addObserver and registorDefUIChange, since both read the lateinit
        // mViewModel.
        createViewModel()
        lifecycle.addObserver(mViewModel)
        //注册UI事件
        registorDefUIChange()
        //注册事件总线
        LiveEventBus.get(
            liveEventBusObserver_key, Message::class.java
        ).observeForever(liveEventBusObserver)

        initView()
        initEvents()
        initObject()

    }

    override fun onDestroyView() {
        LiveEventBus.get(
            liveEventBusObserver_key, Message::class.java
        ).removeObserver(liveEventBusObserver)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(true)
        // Reapplied on every start, so an override of enabledCanceledOnBackBottom takes effect
        // each time the dialog is shown.
        dialog?.setCanceledOnTouchOutside(enabledCanceledOnBackBottom())
        // 0 means no custom window animation, leaving the style's default.
        if (getWindowAnimations() != 0) {
            dialog?.window?.setWindowAnimations(getWindowAnimations())
        }
    }

    /**
     * 是否可以点击背景关闭
     */
    protected open fun enabledCanceledOnBackBottom(): Boolean {
        return true
    }

    protected abstract fun getLayoutId(): Int

    /**
     * 显示对齐方式
     */
    protected open fun getCenterGravity(): Int {
        return -1
    }

    /**
     * 动画
     */
    protected open fun getWindowAnimations(): Int {
        return 0
    }

    abstract fun initView()
    abstract fun initEvents()
    abstract fun initObject()
    /**
     * Returns this so a caller can chain it; the base version ignores its arguments.
     */
    open fun initData(vararg o: Any?): DialogFragment {
        return this
    }

    override fun onClick(v: View) {
        onClickEvent(v)
    }

    /**
     * 根据参数类型，创建mViewModel
     */
    private fun createViewModel() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val tp = type.actualTypeArguments[1]
            // Falls back to BaseViewModel when the second argument is not a plain class; if the
            // superclass is not parameterized, mViewModel stays unset and later access throws.
            val tClass = tp as? Class<BaseViewModel> ?: BaseViewModel::class.java
            // When isShareVM returns true, the host activity's store is used, so fragments in that
            // activity get the same instance.
            val store = if (isShareVM()) activity!!.viewModelStore else this.viewModelStore
            mViewModel = ViewModelProvider(store, ViewModelFactory())[tClass] as VM
        }
    }

    open fun isShareVM(): Boolean = false

    override fun onLoading(msg: String) {

    }

    override fun onNoData(code: String, msg: String) {

    }

    override fun onError(code: String, msg: String) {
    }

    open fun onHandle(msg: Message) {
    }

    open fun onEvent(msg: Message) {
    }

    override fun onLoadingHide() {
    }

    override fun onLoadingDialog(msg: String) {
    }

    /**
     * Adds FLAG_ACTIVITY_CLEAR_TOP; a null class does nothing.
     */
    fun goMain(mActivityClass: Class<*>?, bundle: Bundle?) {
        if (mActivityClass != null) {
            val mIntent = Intent(activity, mActivityClass)
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            bundle?.let {
                mIntent.putExtras(it)
            }
            mContext.startActivity(mIntent)
        }
    }

    fun startActivity(mActivityClass: Class<*>?, bundle: Bundle?) {
        if (mActivityClass != null) {
            val mIntent = Intent()
            mIntent.setClass(activity!!, mActivityClass)
            bundle?.let {
                mIntent.putExtras(it)
            }
            startActivity(mIntent)
        }
    }

    /**
     * 带RequestCode 的跳转
     */
    fun startActivityForResult(mActivityClass: Class<*>?, bundle: Bundle?, requestCode: Int?) {
        if (mActivityClass != null) {
            val mIntent = Intent()
            mIntent.setClass(activity!!, mActivityClass)
            bundle?.let {
                mIntent.putExtras(it)
            }
            // requestCode must be non-null here or the call throws.
            startActivityForResult(mIntent, requestCode!!)
        }
    }

    /**
     * 注册UI事件
     */
    private fun registorDefUIChange() {
        //显示对话框
        mViewModel.defUI.onLoading.observe(viewLifecycleOwner, Observer { onLoading("") })
        mViewModel.defUI.onLoadingDialog.observe(viewLifecycleOwner, Observer { onLoadingDialog("") })
        mViewModel.defUI.onLoadingHide.observe(viewLifecycleOwner, Observer { onLoadingHide() })
        // The code is fixed at "-1", and a null message becomes an empty string.
        mViewModel.defUI.onNoData.observe(viewLifecycleOwner, Observer { onNoData("-1", it ?: "") })
        mViewModel.defUI.onError.observe(viewLifecycleOwner, Observer { onError("-1", it ?: "") })
        mViewModel.defUI.onHandle.observe(viewLifecycleOwner, Observer { onHandle(it) })
        // Re-posts view-model events on the shared bus key, so they come back through
        // liveEventBusObserver to onEvent and to any other observer of that key.
        mViewModel.defUI.onEvent.observe(viewLifecycleOwner, Observer { LiveEventBus.get(liveEventBusObserver_key).post(it) })
    }

    /***************** event bus ****************/
    private val liveEventBusObserver_key = "liveEventBusObserver"
    /**
     * Held as one instance so removeObserver in onDestroyView removes the same observer that
     * onViewCreated added.
     */
    private val liveEventBusObserver = Observer<Message> { message -> onEvent(message) }

}
