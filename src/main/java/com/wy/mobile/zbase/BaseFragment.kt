/*
 * A base fragment that wraps each subclass layout in a shared shell holding a root layout and an
 * EmptyView status overlay, then connects a view model and a message bus to it. onCreateView
 * inflates the shell once and inserts the subclass layout, using data binding when the first type
 * argument is a concrete ViewDataBinding subtype. onViewCreated then builds the view model from
 * the second type argument and observes its defUI streams to drive the EmptyView. It also
 * subscribes to the bus and calls initView, initEvents and initObject in that order. lazyLoadData
 * runs once, the first time the fragment is visible while its lifecycle is at least STARTED.
 */
package com.wy.mobile.zbase

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calravio.core.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.LogUtils
import com.wy.mobile.R
import com.wy.mobile.widget.EmptyView
import com.wy.mobile.zbase.event.Message
import com.wy.mobile.ztools.ToolsDoubleClick
import java.lang.reflect.ParameterizedType

/**
 * Both type arguments are read back by reflection from the subclass's generic superclass, so a
 * subclass must extend this class directly with concrete types.
 */
abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel> : Fragment(), View.OnClickListener, BaseView {
    protected var mBinding: VB?=null
    protected lateinit var mBundle: Bundle
    protected lateinit var mViewModel: VM
    protected lateinit var mContext: Context
    private var mRoot: RelativeLayout? = null
    protected lateinit var mEmpty: EmptyView
    private var mView: View? = null
    protected var start: Int = 0
    /**
     * Guards lazyLoadData so it fires once per instance; it is not reset in onDestroyView, so a
     * recreated view does not load again.
     */
    private var isFirst: Boolean = true
    protected var limit: Int = 30
    private var isRefresh: Boolean = true
    private var hasCreateView = false
    private var isFragmentVisible = false

    /**
     * Returning true takes the view model from the hosting activity's store, so fragments of one
     * activity asking for the same view model class get the same instance.
     */
    open fun isShareVM(): Boolean {
        return false
    }

    /**
     * When the second type argument is not a Class, for example a type variable, the safe cast
     * yields null and BaseViewModel is used; if the superclass is not parameterized at all,
     * mViewModel is never assigned.
     */
    private fun createViewModel() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // 未指定具体类型时回退到 BaseViewModel
            val tp = (type.actualTypeArguments[1] as? Class<BaseViewModel>)
                ?: BaseViewModel::class.java
            val vm = if (isShareVM()) {
                ViewModelProvider(
                    activity!!.viewModelStore, ViewModelFactory()
                )[tp]
            } else {
                ViewModelProvider(
                    viewModelStore,
                    ViewModelFactory()
                )[tp]
            }
            mViewModel = vm as VM
        }
    }

    protected open fun getEmptyLoadView(): Int {
        return -1
    }

    /**
     * These four hooks let a subclass swap in its own EmptyView status codes for the default,
     * loading, error and empty states.
     */
    protected open fun getEmptyStatusDefault(): Int {
        return EmptyView.HIDE_LAYOUT
    }

    protected open fun getEmptyStatusLoding(): Int {
        return EmptyView.LOADING_NOTITLE
    }

    protected open fun getEmptyStatusError(): Int {
        return EmptyView.NETWORK_ERROR
    }

    protected open fun getEmptyStatusEmpty(): Int {
        return EmptyView.NO_DATA
    }

    protected abstract fun getLayoutId(): Int

    protected fun getMRoot(): RelativeLayout? {
        return mRoot
    }

    protected fun setMRoot(mRoot: RelativeLayout?) {
        this.mRoot = mRoot
    }

    protected abstract fun initView(v: View?, savedInstanceState: Bundle?)

    protected fun setBackGroundRoot(id: Int) {
        mRoot?.background = ColorDrawable(
            mContext.getColor(
                id
            )
        )
    }

    abstract fun initEvents()

    abstract fun initObject()

    /**
     * onClickEvent runs only when ToolsDoubleClick.isFastClick() returns true.
     */
    override fun onClick(v: View?) {
        if (ToolsDoubleClick.isFastClick()) {
            onClickEvent(v)
        }
    }

    /**
     * Returns the fragment itself so it can be chained right after construction.
     */
    open fun initData(vararg data: Any?): Fragment {
        return this
    }

    /**
     * 首次可见时调用，子类按需重写
     */
    open fun lazyLoadData() {}

    override fun onLoading(msg: String?) {
        mEmpty.setStatus(getEmptyStatusLoding(), msg)
    }

    override fun onLoadingDialog(msg: String?) {
        mEmpty.setStatus(EmptyView.LOADING_DIALOG_NOTITLE, msg)
    }

    override fun onLoadingHide() {
        mEmpty.setStatus(EmptyView.HIDE_LAYOUT)
    }

    override fun onNoData(code: String?, msg: String?) {
        mEmpty.setStatus(getEmptyStatusEmpty(), msg)
    }

    override fun onError(code: String?, msg: String?) {
        // A null message is replaced by an empty string before reaching the EmptyView.
        mEmpty.setStatus(getEmptyStatusError(), msg ?: "")
    }

    fun goMain(cls: Class<*>?, bundle: Bundle?) {
        if (cls != null) {
            val intent = Intent(mContext, cls)
            // With CLEAR_TOP, if the target activity is already in the task, the activities above
            // it are finished rather than a new copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        }
    }

    private fun goMainNewTask(cls: Class<*>?, bundle: Bundle?) {
        if (cls != null) {
            val intent = Intent(mContext, cls)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // NEW_TASK is added on top of CLEAR_TOP so the start also works from a context outside
            // a task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        }
    }

    fun startActivity(cls: Class<*>?, bundle: Bundle?) {
        if (cls != null) {
            val intent = Intent()
            intent.setClass(mContext, cls)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        }
    }

    fun startActivityForResult(cls: Class<*>?, bundle: Bundle?, requestCode: Int?) {
        if (cls != null) {
            val intent = Intent()
            intent.setClass(mContext, cls)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivityForResult(intent, requestCode!!)
        }
    }

    fun isFragmentVisible(): Boolean {
        return isFragmentVisible
    }

    fun setFragmentVisible(isFragmentVisible: Boolean) {
        this.isFragmentVisible = isFragmentVisible
    }

    protected fun isRefresh(): Boolean {
        return isRefresh
    }

    protected fun setRefresh(refresh: Boolean) {
        isRefresh = refresh
    }

    protected fun getHasCreateView(): Boolean {
        return hasCreateView
    }

    protected fun setHasCreateView(hasCreateView: Boolean) {
        this.hasCreateView = hasCreateView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = activity!!
        // The shell view is cached across view recreation, which is why the container is emptied
        // below; without removeAllViews each recreation would stack another copy of the subclass
        // layout.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_base, container, false)
        }
        val mContainer = mView!!.findViewById<FrameLayout>(R.id.base_fl)
        mContainer.removeAllViews()
        mRoot = mView!!.findViewById(R.id.root)
        mEmpty = mView!!.findViewById(R.id.mEmpty)
        mEmpty.setLoadingView(getEmptyLoadView())
        if (mEmpty != null) {
            mEmpty.setStatus(getEmptyStatusDefault())
        }
        val type = javaClass.genericSuperclass
        // Example: a concrete generated binding class passes both checks and is inflated with
        // DataBindingUtil, while the bare ViewDataBinding type falls through to plain inflation
        // and leaves mBinding null.
        val tp = (type as ParameterizedType).actualTypeArguments[0]
        if (ViewDataBinding::class.java != tp && ViewDataBinding::class.java.isAssignableFrom(
                tp as Class<*>
            )
        ) {
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            mContainer.addView(mBinding?.root)
        } else {
            mContainer.addView(inflater.inflate(getLayoutId(), container, false))
        }
        // Falls back to an empty Bundle so subclasses can read mBundle without null checks.
        mBundle = if (arguments != null) requireArguments() else Bundle()
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before it is added as a lifecycle observer and before its
        // defUI streams are observed; the init hooks come after so they can use mViewModel.
        createViewModel()
        lifecycle.addObserver(mViewModel)
        registerDefUIChange()
        //注册Eventbus
        LiveEventBus.get(liveEventBusObserver_key, Message::class.java).observeForever(liveEventBusObserver)
        initView(view, savedInstanceState)
        initEvents()
        initObject()
        onVisible()
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // userVisibleHint is true unless a host clears it, so with ordinary hosting onResume
        // triggers the lazy load; pages that a host marks hidden wait for
        // setUserVisibleHint(true).
        if (userVisibleHint) {
            onVisible()
        }
    }

    open fun onEvent(msg: Message) {}
    open fun onHandle(msg: Message) {}

    private val liveEventBusObserver_key: String = "liveEventBusObserver"
    /**
     * Every BaseFragment uses the same key, so a message on this channel reaches every fragment
     * that is currently subscribed.
     */
    private val liveEventBusObserver = Observer<Message> { msg -> onEvent(msg) }

    override fun onDestroyView() {
        LiveEventBus.get(liveEventBusObserver_key, Message::class.java).removeObserver(liveEventBusObserver)
        super.onDestroyView()
    }

        @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before onCreateView; it is ignored then, and onResume handles the
        // first visibility.
        if (mView == null) {
            return
        }
        hasCreateView = true
        if (isVisibleToUser) {
            this@BaseFragment.onFragmentVisibleChange(true)
            isFragmentVisible = true
            onVisible()
        } else if (isFragmentVisible) {
            onFragmentVisibleChange(false)
            isFragmentVisible = false
        }
    }

    protected open fun onFragmentVisibleChange(isVisible: Boolean) {
        LogUtils.d("TAG", "onFragmentVisibleChange------->$isVisible")
    }

    private fun onVisible() {
        // From onViewCreated the state may still be below STARTED, in which case nothing happens
        // and the later onResume call retries.
        if (lifecycle.currentState == Lifecycle.State.STARTED
            || lifecycle.currentState == Lifecycle.State.RESUMED
        ) {
            if (isFirst) {
                //第一次可见，进行懒加载
                lazyLoadData()
                isFirst = false
            }
        }
    }

    /**
     * Each stream is observed with viewLifecycleOwner, so these observers end with the view while
     * the view model itself may outlive it.
     */
    private fun registerDefUIChange() {
        //显示弹窗
        mViewModel.defUI.onLoading.observe(viewLifecycleOwner, {
            onLoading("")
        })
        //隐藏弹窗
        mViewModel.defUI.onLoadingHide.observe(viewLifecycleOwner, {
            onLoadingHide()
        })

        mViewModel.defUI.onError.observe(viewLifecycleOwner, {
            // The code is fixed at "-1" because the view model stream carries only a message.
            onError("-1", it)
        })

        mViewModel.defUI.onHandle.observe(viewLifecycleOwner, {
            onHandle(it)
        })

        mViewModel.defUI.onEvent.observe(viewLifecycleOwner, {
            // Reposting on the shared key passes the message to the onEvent of every subscribed
            // fragment, this one included.
            LiveEventBus.get(liveEventBusObserver_key).post(it)
        })
    }

}
