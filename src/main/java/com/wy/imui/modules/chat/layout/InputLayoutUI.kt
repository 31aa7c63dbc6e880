/*
 * A chat input bar base class that inflates view_chatinput into itself and keeps references to its
 * menu buttons and text field. The send actions are left to subclasses through init and the
 * abstract start methods. Each disable setter stores a flag and, for most features, shows or hides
 * the matching button container. checkPermission wraps PermissionUtils: when permission is granted
 * it reports true, and when it is denied it reports an error and opens a reusable dialog that
 * links to the app's system settings page.
 */
package com.wy.imui.modules.chat.layout

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.PermissionUtils
import com.wy.imui.R
import com.wy.imui.component.chatinput.edittext.view.SpXEditText
import com.wy.imui.modules.chat.base.IUIInputLayoutInterface
import com.wy.sdk.common.IIMValueCallBack

/**
 * Subclasses supply init and every start method, while this base holds the view references,
 * feature flags and permission handling.
 */
abstract class InputLayoutUI : LinearLayout, IUIInputLayoutInterface {

    /**
     * is Input disable
     */
    protected var mEmojiInputDisable: Boolean = false
    /**
     * The disable setters below write these flags, so subclasses can read them to skip a feature
     * as well as relying on its hidden button.
     */
    protected var mAudioInputDisable: Boolean = false
    private var mSendFileDisable: Boolean = false
    protected var mImageInputDisable: Boolean = false
    protected var mCaptureDisable: Boolean = false

    private val TAG = InputLayoutUI::class.java.simpleName

    /**
     * Each of these permission groups is meant to be passed to checkPermission, which spreads the
     * array into PermissionUtils as varargs.
     */
    protected val CAPTURE = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    protected val AUDIO_RECORD = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO
    )

    /**
     * This group holds the same two permissions as CAPTURE.
     */
    protected val VIDEO_RECORD =
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

    protected val PHOTO =
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

    protected val STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * more input event
     */
    protected var mMoreInputEvent: Any? = null
    /**
     * Set once in the constructor from the view's context, and used later as the owner of the
     * dialog and to launch the settings page.
     */
    protected var mActivity: Activity? = null

    /**
     * Built on the first denial only and reused after that, so repeated denials do not stack up
     * new dialogs.
     */
    private var mPermissionDialog: AlertDialog? = null

    protected var mInputMoreView: View?


    /**
     * send image button container
     */
    protected var mSendImageButtonContainer: LinearLayout?

    /**
     * send image button
     */
    protected var mSendImageButton: ImageView?
    /**
     * send capture button container
     */
    protected var mSendCaptureButtonContainer: LinearLayout?

    /**
     * send capture button
     */
    protected var mSendCaptureButton: ImageView?

    /**
     * send audio button container
     */
    protected var mSendAudioButtonContainer: LinearLayout?

    /**
     * send audio button
     */
    protected var mSendAudioButton: ImageView?

    /**
     * input face button container
     */
    protected var mEmojiInputButtonContainer: LinearLayout?

    /**
     * input face button
     */
    protected var mEmojiInputButton: ImageView?

    /**
     * send message button
     */
    protected var mSendBtn: ImageView?

    /**
     * input box
     */
    protected var mTextInput: SpXEditText?

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The context must be an Activity, otherwise this cast throws ClassCastException and the
        // view cannot be built.
        mActivity = getContext() as Activity
        // Inflating with this as the root attaches the layout's children here, so the findViewById
        // calls below search only inside this bar.
        View.inflate(context, R.layout.view_chatinput, this)

        // findViewById gives null for an id the layout lacks, which is why every view field is
        // nullable and used through safe calls.
        mInputMoreView = findViewById(R.id.aurora_fl_menu_container)
        mSendImageButtonContainer = findViewById(R.id.aurora_ll_menuitem_photo_container)
        mSendImageButton = findViewById(R.id.aurora_menuitem_ib_photo)
        mSendCaptureButtonContainer = findViewById(R.id.aurora_ll_menuitem_camera_container)
        mSendCaptureButton = findViewById(R.id.aurora_framelayout_menuitem_camera)
        mSendAudioButtonContainer = findViewById(R.id.aurora_ll_menuitem_voice_container)
        mSendAudioButton = findViewById(R.id.aurora_menuitem_ib_voice)
        mEmojiInputButtonContainer = findViewById(R.id.aurora_ll_menuitem_emoji_container)
        mEmojiInputButton = findViewById(R.id.aurora_menuitem_ib_emoji)
        mSendBtn = findViewById(R.id.aurora_menuitem_ib_send)
        mTextInput = findViewById(R.id.aurora_et_chat_input)
    }

    /**
     * Nothing in this class calls init, so the subclass or its owner decides when it runs.
     */
    abstract fun init()

    /** need permission methods **/

    /**
     * start send photo ui
     */
    abstract fun startSendPhoto()

    abstract fun startSendCapture()

    abstract fun startSendAudio()

    /**
     * start send file ui
     */
    abstract fun startSendFile()

    /**
     * start face ui
     */
    abstract fun starSendFace()

    abstract fun startSendText()

    /**
     * check permission
     */
    open fun checkPermission(permissions: Array<String>, callBack: IIMValueCallBack<Boolean>) {
        // The callback always receives an answer before any dialog appears, either onSuccess(true)
        // or an error.
        PermissionUtils.permission(*permissions).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                callBack.onSuccess(true)
            }

            override fun onDenied() {
                // A denial always reports the error code "-1" through onError before the dialog is
                // shown.
                callBack.onError("-1", "not request permissions")
                showPermissionDialog()
            }

        }).request()
    }

    /**
     * show permission dialog
     */
    private fun showPermissionDialog() {
        // The dialog is built only when the field is still null, so its message and buttons are
        // fixed at first use.
        if (mPermissionDialog == null) {
            mPermissionDialog = AlertDialog.Builder(mActivity).setMessage(
                "使用该功能，需要开启权限，鉴于您禁用相关权限，请手动设置开启权限"
            )
                .setPositiveButton("设置", object : DialogInterface.OnClickListener {
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        cancelPermissionDialog()
                        // The package: URI makes ACTION_APPLICATION_DETAILS_SETTINGS open this
                        // app's own page, where the user can grant the permission by hand.
                        val packageURI = Uri.parse("package:" + mActivity!!.packageName)
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                        mActivity?.startActivity(intent)
                    }
                })
                .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        cancelPermissionDialog()
                    }
                }).create()
        }
        // AlertDialog returns its buttons only after show, so the button colours are set after
        // each show call.
        mPermissionDialog?.show()
        mPermissionDialog?.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.setTextColor(context.getColor(R.color.aurora_msg_receive_bubble_default_color))
        mPermissionDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
            ?.setTextColor(context.getColor(R.color.C666666))
    }

    /**
     * cancel dialog
     */
    private fun cancelPermissionDialog() {
        // cancel only hides the dialog and the field keeps it, so the next denial shows the same
        // instance again.
        mPermissionDialog?.cancel()
    }

    /**
     * GONE hides the container and also frees its space in the bar, while VISIBLE brings it back.
     */
    override fun disableAudioInput(disable: Boolean) {
        mAudioInputDisable = disable
        if (disable) {
            mSendAudioButtonContainer?.visibility = View.GONE
        } else {
            mSendAudioButtonContainer?.visibility = View.VISIBLE
        }
    }

    override fun disableEmojiInput(disable: Boolean) {
        mEmojiInputDisable = disable
        if (disable) {
            mEmojiInputButtonContainer?.visibility = View.GONE
        } else {
            mEmojiInputButtonContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * The fragment is only stored, typed as Any, and nothing in this class reads it back.
     */
    override fun replaceMoreInput(fragment: Fragment?) {
        mMoreInputEvent = fragment
    }

    override fun disableSendPhotoAction(disable: Boolean) {
        mImageInputDisable = disable
        if (disable) {
            mSendImageButtonContainer?.visibility = View.GONE
        } else {
            mSendImageButtonContainer?.visibility = View.VISIBLE
        }
    }

    override fun disableCaptureAction(disable: Boolean) {
        mCaptureDisable = disable
        if (disable) {
            mSendCaptureButtonContainer?.visibility = View.GONE
        } else {
            mSendCaptureButtonContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the other disable setters, this one only records the flag and does not change any
     * view.
     */
    override fun disableSendFileAction(disable: Boolean) {
        mSendFileDisable = disable
    }

    /**
     * This is an empty default that subclasses can override to lay out their actions.
     */
    open fun assembleActions() {

    }

    /**
     * Returns the field's current text as a plain String, without its spans.
     */
    override fun getDraft(): String {
        return mTextInput?.text.toString()
    }

    /**
     * Replaces the whole content of the field with the given draft.
     */
    override fun setDraft(draft: String) {
        mTextInput?.setText(draft)
    }
}
