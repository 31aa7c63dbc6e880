/*
 * An abstract activity base that builds a shared shell (activity_base) and inflates the subclass
 * layout into its base_fl container, with an EmptyView overlay for loading, empty and error states
 * and a swipe-back layout. onCreate runs in a fixed order: the API 26 orientation workaround, the
 * theme, super.onCreate, the content view, the status bar, the swipe listener and the bundle. It
 * then creates the binding and the view model from the subclass's two type arguments, wires the
 * view model's defUI LiveData to the BaseView callbacks and subscribes to LiveEventBus. Only after
 * all of that does it call initView, initEvents and initObject. Navigation, vibration, font-scale
 * pinning and a permission-settings dialog are offered as helpers.
 */
package com.wy.mobile.zbase

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.calravio.core.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.wy.mobile.R
import com.wy.mobile.common.AppData
import com.wy.mobile.widget.EmptyView
import com.wy.mobile.zbase.event.Message
import com.wy.mobile.zbase.swipebacklayout.SwipeBackLayout
import com.wy.mobile.zbase.swipebacklayout.app.SwipeBackActivity
import com.wy.mobile.ztools.ToolsDoubleClick

import java.lang.reflect.ParameterizedType

/**
 * 项目Activity基类
 */
@SuppressLint("Registered")
abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel> : SwipeBackActivity(),
    View.OnClickListener, BaseView {
    /**
     * Assigned to this in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var mContext: Context
        protected set
    /**
     * Assigned only by createViewModel, so a subclass must extend BaseActivity directly with
     * concrete type arguments, or lifecycle.addObserver(mViewModel) in onCreate has nothing to
     * read.
     */
    lateinit var mViewModel: VM
        protected set

    /**
     * ViewDataBinding
     */
    var mBinding: VB? = null
        /**
         * Stays null when the first type argument is ViewDataBinding itself or not a binding
         * subtype; the layout is then inflated without data binding.
         */
        protected set
    lateinit var mEmpty: EmptyView
    private val VIBRATE_DURATION = 20L
    /**
     * Holds the intent extras, or an empty Bundle when there are none, so subclasses can read it
     * without null checks after onCreate.
     */
    protected lateinit var mBundle: Bundle

    /**
     * 下拉刷新
     */
    protected var isRefresh = true

    /**
     * 页数
     */
    protected var start = 1

    /**
     * 每页条数
     */
    protected var limit = 30

    /**
     * 滑动返回布局
     */
    protected lateinit var mSwipeBackLayout: SwipeBackLayout

    /**
     * The layout inflated into base_fl; it must be a data-binding layout whenever VB is a concrete
     * binding class.
     */
    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 设置点击事件
     */
    abstract fun initEvents()

    /**
     * 初始化类 - 减少耦合
     */
    abstract fun initObject()

    /**
     * baseView的点击事件回调
     */

    open fun getEmptyStatusLoading(): Int {
        // This hook and the two below choose the EmptyView state used by onLoading, onError and
        // onNoData; overriding them changes the state shown without touching the callbacks.
        return EmptyView.LOADING
    }

    open fun getEmptyStatusError(): Int {
        return EmptyView.NETWORK_ERROR
    }

    open fun getEmptyStatusEmpty(): Int {
        return EmptyView.NO_DATA
    }

    /**
     * Must run after createViewModel. Each observer is bound to this activity's lifecycle, so
     * delivery stops when the activity is destroyed.
     */
    private fun registerDefUIChange() {
        /*显示等待框 - 有msg则显示*/
        mViewModel.defUI.onLoading.observe(this, Observer {
            onLoading(it)
        })
        mViewModel.defUI.onLoadingDialog.observe(this, Observer {
            // The emitted value is ignored and an empty message is always shown.
            onLoadingDialog("")
        })

        /*显示隐藏等待框*/
        mViewModel.defUI.onLoadingHide.observe(this, Observer<Void> {
            onLoadingHide()
        })

        /*错误事件*/
        mViewModel.defUI.onError.observe(this, Observer {
            // Errors from the view model always reach onError with code "-1".
            onError("-1",it)
        })

        /*处理消息*/
        mViewModel.defUI.onHandle.observe(this, Observer<Message> { event -> onHandle(event) })

        /*发送 LiveBus 事件*/
        mViewModel.defUI.onEvent.observe(this, Observer<Message> {
            // Posts to the same key this activity observes in onCreate, so the message comes back
            // through liveEventBusObserver to onEvent on observers of that key.
            LiveEventBus.get(liveEventBusObserver_key).post(it)
        })
    }

    /**
     * 处理消息 - 子实现
     *
     * @param msg
     */
    open fun onHandle(msg: Message) {}

    /**
     * 创建ViewModel
     */
    private fun createViewModel() {
        // Reads the type arguments of the direct superclass. For a subclass declared as
        // BaseActivity<ActivityXBinding, XViewModel>, index 1 gives XViewModel::class.java. If
        // that argument is not a Class (for example a type variable), it falls back to
        // BaseViewModel.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val tp = if (type.actualTypeArguments[1] is Class<*>)
                type.actualTypeArguments[1] as Class<VM>
            else
                BaseViewModel::class.java as Class<VM>
            mViewModel = ViewModelProvider(this, ViewModelFactory()).get(tp)
        }
    }

    /**
     * resId must be a color resource id, not a color value; it colors the root RelativeLayout of
     * activity_base.
     */
    fun setBaseBackgroundColor(resId: Int) {
        findViewById<RelativeLayout>(R.id.root).setBackgroundColor(
            resources.getColor(
                resId
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fix a crash when over-riding screen orientation in Android 8.0.0(API level 26)
        // Can not request orientation when isTranslucent or isFloating.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating) {
            val result = fixOrientation()
            LogUtils.d("TAG", "onCreate fixOrientation when Oreo, result = $result")
        }

        // Set before super.onCreate so the theme applies to the views created next. The dark theme
        // needs both AppData.isDark and uiMode equal to exactly 33; the same test picks the
        // status-bar icon mode below.
        setTheme(
            if (AppData.isDark &&
                applicationContext.resources.configuration.uiMode == 33) {
                R.style.AppThemeDark
            } else {
                R.style.AppTheme
            }
        )

        super.onCreate(savedInstanceState)
        mContext = this
        setContentView(R.layout.activity_base)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Light status-bar mode is on unless the dark-theme condition holds.
        BarUtils.setStatusBarLightMode(
            this,
            !(AppData.isDark &&
                    applicationContext.resources.configuration.uiMode == 33)
        )
        BarUtils.transparentStatusBar(this)

        // The listener forwards scroll-state and edge-touch events to the two protected hooks near
        // the end of the class.
        mSwipeBackLayout = swipeBackLayout
        mSwipeBackLayout.addSwipeListener(object : SwipeBackLayout.SwipeListener {
            override fun onScrollStateChange(state: Int, scrollPercent: Float) {
                onSwipeScrollStateChange(state, scrollPercent)
            }

            override fun onEdgeTouch(edgeFlag: Int) {
                onSwipeEdgeTouch(edgeFlag)
            }

            // Threshold events are ignored.
            override fun onScrollOverThreshold() {}
        })
        mBundle = intent.extras ?: Bundle()

        mEmpty = findViewById<View>(R.id.empty) as EmptyView

        // Casts without checking, unlike createViewModel, so this line also requires a
        // parameterized direct superclass. A concrete binding subclass as VB selects the
        // data-binding branch.
        val cls = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        if (ViewDataBinding::class.java != cls && ViewDataBinding::class.java.isAssignableFrom(cls)) {
            mBinding = DataBindingUtil.inflate(
                layoutInflater,
                getLayoutId(),
                findViewById<View>(R.id.base_fl) as FrameLayout,
                false
            )
            // Lets LiveData used in layout binding expressions update views while this activity is
            // active.
            mBinding?.lifecycleOwner = this
            (findViewById<View>(R.id.base_fl) as FrameLayout).addView(mBinding?.root)
        } else {
            (findViewById<View>(R.id.base_fl) as FrameLayout)
                .addView(layoutInflater.inflate(getLayoutId(), null))
        }

        // Created after the content view and before the observers below, which read
        // mViewModel.defUI.
        createViewModel()
        //让ViewModel拥有View的生命周期感应
        lifecycle.addObserver(mViewModel)

        registerDefUIChange()

        //注册监听
        LiveEventBus
            .get(liveEventBusObserver_key, Message::class.java)
            .observe(this, liveEventBusObserver)

        // The subclass hooks run last, so mBinding, mViewModel, mEmpty and mBundle are all ready
        // by then.
        initView(savedInstanceState)
        initEvents()
        initObject()
    }

    override fun onClick(v: View) {
        // onClickEvent is called only when ToolsDoubleClick.isFastClick() returns true; otherwise
        // the click is dropped.
        if (ToolsDoubleClick.isFastClick()) onClickEvent(v)
    }

    override fun onLoading(msg: String) {
        mEmpty?.setStatus(getEmptyStatusLoading(), msg)
    }

    override fun onLoadingDialog(msg: String) {
        mEmpty?.setStatus(EmptyView.LOADING_DIALOG_NOTITLE, msg)
    }

    override fun onLoadingHide() {
        // Hides the overlay so the content in base_fl is visible.
        mEmpty?.setStatus(EmptyView.HIDE_LAYOUT)
    }

    override fun onNoData(code: String, msg: String) {
        mEmpty?.setStatus(getEmptyStatusEmpty(), msg)
    }

    override fun onError(code: String,msg: String) {
        mEmpty?.setStatus(getEmptyStatusError(), msg)
    }

    /**
     * 不杀死后台承载MainActivity
     * @param cls
     * @param bundle
     */
    fun goMain(cls: Class<*>?, bundle: Bundle?) {
        // With a null cls nothing is started, but this activity still finishes at the end of the
        // method.
        if (cls != null) {
            val intent = Intent(this, cls)
            // CLEAR_TOP reuses an existing cls instance in the task and removes the activities
            // above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            bundle?.let { intent.putExtras(it) }
            startActivity(intent)
        }
        finish()
    }

    /**
     * 杀死后台承载MainActivity
     * @param cls
     * @param bundle
     */
    fun goMainNewTask(cls: Class<*>?, bundle: Bundle?) {
        if (cls != null) {
            val intent = Intent(this, cls)
            // CLEAR_TASK works only together with NEW_TASK; the pair empties the current task
            // before cls starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            bundle?.let { intent.putExtras(it) }
            startActivity(intent)
        }
        finish()
    }

    open fun onEvent(msg: Message) {}

    /**
     * 跳转
     */
    fun startActivity(cls: Class<*>) {
        startActivity(cls, null)
    }

    /**
     * @param cls
     * @param bundle
     */
    fun startActivity(cls: Class<*>?, bundle: Bundle?) {
        // A null cls makes the call a no-op; the bundle is optional.
        if (cls != null) {
            val intent = Intent()
            intent.setClass(this, cls)
            bundle?.let { intent.putExtras(it) }
            startActivity(intent)
        }
    }

    /**
     * @param cls
     * @param bundle
     * @param requestCode
     */
    fun startActivityForResult(cls: Class<*>?, bundle: Bundle?, requestCode: Int?) {
        if (cls != null) {
            val intent = Intent()
            intent.setClass(this, cls)
            bundle?.let { intent.putExtras(it) }
            // A non-null cls with a null requestCode throws a NullPointerException here.
            startActivityForResult(intent, requestCode!!)
        }
    }

    /**
     * 震动
     */
    @SuppressLint("MissingPermission")
    protected fun vibrate(duration: Long) {
        // The pattern {0, duration} means no delay and then one vibration of duration ms; -1 means
        // it does not repeat.
        val vibrator =
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the vibration is tagged with alarm usage.
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()
            vibrator.vibrate(longArrayOf(0, duration), -1, audioAttributes)
        } else {
            vibrator.vibrate(longArrayOf(0, duration), -1)
        }
    }

    /**
     * 设置滑动手势是否有效
     *
     * @param isEnable
     */
    protected open fun setEnableGesture(isEnable: Boolean) {
        mSwipeBackLayout.setEnableGesture(isEnable)
    }

    /**
     * 页面滑动状态发生改变时调用
     *
     * @param state
     * @param scrollPercent 滑动进度
     */
    protected fun onSwipeScrollStateChange(state: Int, scrollPercent: Float) {}

    /**
     * 边缘触摸时调用
     *
     * @param edgeFlag
     */
    protected fun onSwipeEdgeTouch(edgeFlag: Int) {}

    /**
     * Whenever the font scale is not 1.0, the resources are updated with a default Configuration
     * before being returned. For example, a user scale of 1.3 yields resources at scale 1.0, so
     * system font size never changes text size.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        if (resources.configuration.fontScale != 1.0f) {
            val configuration = Configuration()
            configuration.setToDefaults()//设置默认fontScale
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    /**
     * 配置改变时 字体缩放非默认值则重置为默认
     *
     * @param newConfig
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Calling the getResources override is enough to trigger the reset; its return value is
        // discarded.
        if (newConfig.fontScale != 1f)//非默认值
            resources
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Fix a crash when over-riding screen orientation in Android 8.0.0
     */
    private fun fixOrientation(): Boolean {
        // Uses reflection to change Activity's private mActivityInfo to
        // SCREEN_ORIENTATION_UNSPECIFIED. It returns false if any step throws, for example when
        // the field is absent.
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private val isTranslucentOrFloating: Boolean
        get() {
            // Uses reflection to read the internal Window styleable and invoke the hidden static
            // ActivityInfo.isTranslucentOrFloating. Any failure yields false, and the TypedArray
            // is recycled in finally on every path.
            var result = false
            var ta: TypedArray? = null
            try {
                val styleableRes =
                    Class.forName("com.android.internal.R\$styleable").getField("Window")[null] as IntArray
                ta = obtainStyledAttributes(styleableRes)
                val m =
                    ActivityInfo::class.java.getMethod(
                        "isTranslucentOrFloating",
                        TypedArray::class.java
                    )
                m.isAccessible = true
                result = m.invoke(null, ta) as Boolean
                m.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                ta?.recycle()
            }
            return result
        }

    /**
     * The same key is used for posting in registerDefUIChange and for observe and removeObserver.
     */
    private val liveEventBusObserver_key = "liveEventBusObserver"
    /**
     * Kept as a single field so onDestroy can remove exactly the instance registered in onCreate.
     */
    private val liveEventBusObserver: Observer<Message> = Observer {
        onEvent(it)
    }

    override fun onDestroy() {
        LiveEventBus
            .get(liveEventBusObserver_key, Message::class.java)
            .removeObserver(liveEventBusObserver)
        super.onDestroy()
    }

    /**
     * 通过反射将Activity转换为透明模式
     * @param activity
     */
    private fun convertActivityToTranslucentAfterL(activity: Activity) {
        // Looks for a nested Activity class whose name contains TranslucentConversionListener,
        // with the last match winning. It passes that class to convertToTranslucent along with the
        // activity's options. Every Throwable is swallowed, including the lookup failing when no
        // class matched.
        try {
            val getActivityOptions = Activity::class.java.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            val options = getActivityOptions.invoke(activity);

            val classes = Activity::class.java.getDeclaredClasses();
            var translucentConversionListenerClazz : Class<*>? = null;
            for (i in classes.indices) {
                val clazz = classes[i]
                if(clazz.simpleName.contains("TranslucentConversionListener")){
                    translucentConversionListenerClazz = clazz
                }
            }
            val convertToTranslucent = Activity::class.java.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions::class.java);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, null, options);
        }catch (t : Throwable){

        }
    }

    /**
     * 跳转到权限设置界面
     */
    fun showPermissionDialog(context: Context,p:String, ok: () -> Unit, cancel: () -> Unit) {
        // The positive button opens the system app-details settings page for context's package and
        // then calls ok; the negative button only calls cancel.
        val dialog = AlertDialog.Builder(context)
                .setMessage("使用该功能，需要开启${p}权限，鉴于您禁用相关权限，请手动设置开启权限")
                .setPositiveButton("去设置") { dialog, which ->
                    dialog.cancel()
                    val packageURI = Uri.parse("package:" + context.packageName)
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                    context.startActivity(intent)
                    ok()
                }
                .setNegativeButton("取消") { dialog, which ->
                    dialog.cancel()
                    cancel()
                }
                .create()
        dialog?.show()
        // Button colors are applied after show(), since AlertDialog creates its buttons only once
        // the dialog is shown.
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(getColor(R.color.aurora_msg_receive_bubble_default_color))
        dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(getColor(R.color.C666666))
    }
}
