/*
 * Bottom-sheet dialog base that puts a subclass layout inside a shared container layout, creates a
 * ViewModel from the class's second type argument and sends that ViewModel's default UI LiveData
 * to overridable hooks. onCreateDialog builds the themed BottomSheetDialog. onCreateView inflates
 * the container once and adds the subclass layout, data-bound when the first type argument is a
 * ViewDataBinding subclass. onViewCreated sets up dismissal, the ViewModel, its observers and a
 * LiveEventBus subscription, then calls initView, initEvents and initObject in that order. onStart
 * opens the sheet at full height.
 */
package com.wy.mobile.zbase

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calravio.core.liveeventbus.LiveEventBus
import com.wy.mobile.R
import com.wy.mobile.widget.EmptyView
import com.wy.mobile.zbase.event.Message
import java.lang.reflect.ParameterizedType

abstract class BaseDialogFragmentBottomSheet<VB : ViewDataBinding, VM : BaseViewModel> : BottomSheetDialogFragment(),
        View.OnClickListener, BaseView {

    /**
     * Assigned only in onCreateDialog, from the host activity, and only when a context exists;
     * reading it before then throws UninitializedPropertyAccessException.
     */
    protected lateinit var mContext: Context
    /**
     * Assigned in createViewModel, which runs only when the generic superclass is parameterized.
     */
    protected lateinit var mViewModel: VM
    var mBinding: VB? = null
    /**
     * Caches the inflated container so that a repeated onCreateView call returns the same view
     * instead of inflating again.
     */
    private var mView: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (context == null) {
            super.onCreateDialog(savedInstanceState)
        } else {
            mContext = activity!!
            BottomSheetDialog(context!!, R.style.dialog_bottom_sheet)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (null == mView) {
            mView = inflater.inflate(R.layout.dialog_fragment_base, container, false)

            val mDialogFragmentBaseRoot = mView!!.findViewById<LinearLayout>(R.id.dialog_fragment_base_root)

            // Index 0 is VB. The cast requires the subclass to extend this class with concrete
            // type arguments; otherwise it throws ClassCastException.
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            // If a subclass passes ViewDataBinding itself as VB, the plain-inflate branch runs and
            // mBinding stays null.
            if (ViewDataBinding::class.java != type && ViewDataBinding::class.java.isAssignableFrom(type as Class<*>)) {
                mBinding = DataBindingUtil.inflate<VB>(inflater, getLayoutId(), container, false)
                // -1 is MATCH_PARENT for both width and height.
                mDialogFragmentBaseRoot?.addView(mBinding?.root, LinearLayout.LayoutParams(-1, -1))
            } else {
                mDialogFragmentBaseRoot.addView(inflater.inflate(getLayoutId(), container), LinearLayout.LayoutParams(-1, -1))
            }

            // -1 is the "not overridden" value, so the container keeps the gravity from its
            // layout.
            if (getCenterGravity() != -1) {
                mDialogFragmentBaseRoot.gravity = getCenterGravity()
            }

        }

        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.dialog_fragment_base_root).setOnClickListener {
            if (enabledCanceledOnBackBottom()) {
                dismiss()
            }
        }
        dialog?.setCanceledOnTouchOutside(enabledCanceledOnBackBottom())
        // Returning true consumes the key, so back is swallowed only when cancelling is disabled;
        // otherwise the dialog handles it and closes.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK && !enabledCanceledOnBackBottom()//true:监听事件处理完成，后续流程不会再处理监听
        }

        // The ViewModel must exist before addObserver and registorDefUIChange, which both
        // dereference mViewModel. The three init callbacks run last so they can rely on mViewModel
        // and mBinding.
        createViewModel()
        lifecycle.addObserver(mViewModel)
        registorDefUIChange()
        LiveEventBus.get(liveEventBusObserver_key, Message::class.java).observeForever(liveEventBusObserver)
        initView()
        initEvents()
        initObject()
    }

    override fun onDestroyView() {
        // observeForever is not tied to a lifecycle, so it has to be removed here, or onEvent
        // would still fire after the view is gone.
        LiveEventBus.get(liveEventBusObserver_key, Message::class.java).removeObserver(liveEventBusObserver)
        super.onDestroyView()
    }

    /**
     * 背景点击可选择取消
     * */
    protected open fun enabledCanceledOnBackBottom(): Boolean {
        return true
    }

    /**
     * 布局居中
     * */
    protected open fun getCenterGravity(): Int {
        return -1
    }

    protected abstract fun getLayoutId(): Int

    /**
     * 重定向获取数据,for example:
     * override fun initData(vararg args:Any):DialogFragment{
     *  mViewModel.requestData()
     *  return super.initData(*args)
     * }
     */
    open fun initData(vararg o: Any): DialogFragment {
        return this
    }


    override fun onStart() {
        super.onStart()

        // Reapplied on every start, so a subclass override of enabledCanceledOnBackBottom takes
        // effect each time the dialog is shown.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(enabledCanceledOnBackBottom())
        dialog?.let { dialog ->
            dialog as BottomSheetDialog
            // design_bottom_sheet is the Material sheet container. MATCH_PARENT height plus
            // STATE_EXPANDED with skipCollapsed opens it at full height, and hiding skips the
            // collapsed peek state.
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val layoutParams = it.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
            // 0 means no custom animation, so the dialog theme's default is kept.
            if (getWindowAnimations() != 0)
                dialog.window?.setWindowAnimations(getWindowAnimations()) //添加动画
        }
    }

    /**
     *  layout 出入场动画
     * */
    protected open fun getWindowAnimations(): Int {
        return 0
    }


    /**
     * 生命周期交给Activity管理
     * */
    open fun isShareVM(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        onClickEvent(v)
    }

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 点击事件
     */

    /**
     * 初始化事件
     */
    abstract fun initEvents()

    /**
     * 初始化功能代码
     */
    abstract fun initObject()


    override fun onLoading(msg: String) {

    }

    override fun onLoadingDialog(msg: String) {
        // The mEmpty view must exist in the base layout. requireView throws if the view has not
        // been created or has been destroyed.
        requireView().findViewById<EmptyView>(R.id.mEmpty).setStatus(EmptyView.LOADING_DIALOG_NOTITLE, msg)
    }

    override fun onLoadingHide() {
        requireView().findViewById<EmptyView>(R.id.mEmpty).setStatus(EmptyView.HIDE_LAYOUT)
    }

    /**
     * 获取数据为空
     */
    override fun onNoData(code: String, msg: String) {

    }

    /**
     * 获取数据异常
     */
    override fun onError(code: String, msg: String) {

    }

    /**
     * 处理handler全局事件
     * */
    open fun onHandle(msg: Message) {

    }

    /**
     * 处理全局事件
     * */
    open fun onEvent(msg: Message) {

    }

    /**
     * The key is the same string for every instance, so every instance's observer is registered on
     * the same channel.
     */
    private val liveEventBusObserver_key = "liveEventBusObserver"
    private val liveEventBusObserver = Observer<Message> {
        onEvent(it)
    }


    /**
     * 页面跳转
     */
    fun goMain(cls: Class<*>?, bundle: Bundle?) {
        if (cls != null) {
            val intent = Intent(activity, cls)
            // CLEAR_TOP finishes the activities above the target when the target is already in the
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            if (mContext != null) {
                mContext.startActivity(intent)
            }
        }
    }

    fun startActivity(cls: Class<*>?, bundle: Bundle?) {
        if (cls != null) {
            val intent = Intent()
            intent.setClass(activity!!, cls)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        }
    }

    fun startActivityForResult(cls: Class<*>?, bundle: Bundle?, requestCode: Int?) {
        if (cls != null) {
            val intent = Intent()
            intent.setClass(activity!!, cls)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            // A null requestCode throws NullPointerException here.
            startActivityForResult(intent, requestCode!!)
        }
    }

    private fun registorDefUIChange() {
        // Observers are bound to viewLifecycleOwner, so they are removed with the view. Loading
        // payloads are ignored and the hooks get an empty string.
        mViewModel.defUI.onLoading.observe(viewLifecycleOwner, {
            this.onLoading("")
        })

        mViewModel.defUI.onLoadingDialog.observe(viewLifecycleOwner, {
            this.onLoadingDialog("")
        })

        mViewModel.defUI.onLoadingHide.observe(viewLifecycleOwner, {
            this.onLoadingHide()
        })

        mViewModel.defUI.onNoData.observe(viewLifecycleOwner, {
            // The code is always "-1", and a null message becomes "".
            this.onNoData("-1", it ?: "")
        })

        mViewModel.defUI.onError.observe(viewLifecycleOwner, {
            this.onError("-1", it ?: "")
        })

        mViewModel.defUI.onHandle.observe(viewLifecycleOwner, {
            this.onHandle(it)
        })

        mViewModel.defUI.onEvent.observe(viewLifecycleOwner, {
            // Posts the ViewModel's event to the shared key. From there it reaches onEvent of this
            // sheet and of every other instance still registered on that key.
            LiveEventBus.get(liveEventBusObserver_key).post(it)
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // Index 1 is VM. If it is not a plain Class (for example a type variable like T),
            // BaseViewModel is used, and the unchecked cast to VM is not verified.
            val tp = type.actualTypeArguments[1]
            val tClass = tp as? Class<ViewModel> ?: BaseViewModel::class.java
            // When isShareVM is true, the instance comes from the activity's store, so it is
            // shared with the activity and outlives this fragment. Otherwise it lives in the
            // fragment's own store.
            val viewModelStore = if (isShareVM()) this@BaseDialogFragmentBottomSheet.activity!!.viewModelStore else this@BaseDialogFragmentBottomSheet.viewModelStore
            // get returns the instance already held in the chosen store for that class, so a
            // shared ViewModel is reused across fragments.
            mViewModel = ViewModelProvider(viewModelStore, ViewModelFactory()).get(tClass) as VM
        }
    }

}
