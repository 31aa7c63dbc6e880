/*
 * Turns taps on the photo, emoji, voice, camera and send buttons of a chat input bar into outgoing
 * MessageInfo objects and passes them to a MessageHandler. init creates the four input fragments
 * and adds them to their containers, then hideAllFragment hides them all. The emoji and voice
 * paths later hide every fragment again and show just their own. onClick routes photo, voice and
 * camera taps through checkPermission first, then calls the matching startSend method. The
 * TextWatcher callbacks keep mSendEnable and the send button's look in step with the text.
 * setMessageLayout must run before onClick or dismissMenuLayout, because both use keyboard with
 * !!.
 */
package com.wy.imui.modules.chat.layout

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.wy.imui.R
import com.wy.imui.component.chatinput.face.Emoji
import com.wy.imui.component.chatinput.face.FaceManager
import com.wy.imui.component.chatinput.model.FileItem
import com.wy.imui.modules.chat.base.MessageInfo
import com.wy.imui.modules.message.MessageInfoUtil
import com.wy.imui.utils.EmotionKeyboard
import com.wy.imui.utils.ToastUtil
import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMValueCallBack
import android.app.FragmentManager

/**
 * mActivity, mTextInput, mSendBtn and the menu buttons are inherited from InputLayoutUI. The
 * layout is its own click listener and text watcher, so every button tap arrives in onClick and
 * every edit of mTextInput arrives in the three watcher methods.
 */
class InputLayout : InputLayoutUI, View.OnClickListener, TextWatcher {
    private val TAG = InputLayout::class.java.simpleName
    /**
     * Holds one of the companion STATE_ values. onClick sets it to STATE_FACE_INPUT or
     * STATE_VOICE_INPUT when it opens that page. When the emotion layout is already shown in the
     * same state, the next tap closes the layout instead of reopening the page.
     */
    private var mCurrentState = 0
    /**
     * Assigned only in setMessageLayout. Until then, any emoji or voice tap and dismissMenuLayout
     * throw on the !! dereference.
     */
    private var keyboard: EmotionKeyboard? = null
    /**
     * When null, every message built in this class is dropped without notice, because each send
     * goes through ?.
     */
    private var mMessageHandler: MessageHandler? = null
    private var mChatInputHandler: ChatInputHandler? = null

    var inputListener: InputListener? = null
    private var mFragmentManager: FragmentManager? = null
    private var mImageFragment: FragInputImage? = null
    private var mCameraFragment: FragInputCamera? = null
    private var mFaceFragment: FragFace? = null
    private var mAudioFragment: FragInputAudio? = null

    private var mInputContent: String? = null
    /**
     * True only while the trimmed text is non-empty, as set by afterTextChanged. startSendText
     * sends nothing while it is false.
     */
    private var mSendEnable = false
    private var mStartRecordY = 0f
    private var mAudioCancel = false
    private var mLastMsgLineCount = 0

    /**
     * All three constructors call init right after the superclass constructor. mActivity must
     * therefore be non-null at that point, or the first !! in init throws.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Creates each fragment only if its field is null and adds it in its own transaction. Image
     * and camera go into aurora_fl_menu_camera; face and audio go into aurora_fl_menu_container.
     * commitAllowingStateLoss lets a commit go ahead even after the activity has saved its state.
     * The FragmentManager is fetched from mActivity on first need and reused after that.
     */
    override fun init() {
        if (mImageFragment == null) {
            mImageFragment = FragInputImage()
            if (mFragmentManager == null)
                mFragmentManager = mActivity!!.fragmentManager
            mFragmentManager!!.beginTransaction().add(R.id.aurora_fl_menu_camera, mImageFragment)
                .commitAllowingStateLoss()
        }

        if (mCameraFragment == null) {
            mCameraFragment = FragInputCamera()
            if (mFragmentManager == null)
                mFragmentManager = mActivity!!.fragmentManager
            mFragmentManager!!.beginTransaction().add(R.id.aurora_fl_menu_camera, mCameraFragment)
                .commitAllowingStateLoss()
        }

        if (mFaceFragment == null) {
            mFaceFragment = FragFace()
            if (mFragmentManager == null)
                mFragmentManager = mActivity!!.fragmentManager
            mFragmentManager!!.beginTransaction().add(R.id.aurora_fl_menu_container, mFaceFragment)
                .commitAllowingStateLoss()
        }

        if (mAudioFragment == null) {
            mAudioFragment = FragInputAudio()
            if (mFragmentManager == null)
                mFragmentManager = mActivity!!.fragmentManager
            mFragmentManager!!.beginTransaction().add(R.id.aurora_fl_menu_container, mAudioFragment)
                .commitAllowingStateLoss()
        }

        // The menu buttons and the send button share this listener, so onClick tells them apart by
        // view id.
        mSendImageButton?.setOnClickListener(this)
        mEmojiInputButton?.setOnClickListener(this)
        mSendAudioButton?.setOnClickListener(this)

        mSendBtn?.setOnClickListener(this)
        mSendCaptureButton?.setOnClickListener(this)

        mTextInput?.addTextChangedListener(this)
        // Leaves all four fragments hidden until a later emoji or voice tap shows one.
        hideAllFragment()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Remove first so the watcher added in init is not registered twice.
        mTextInput?.removeTextChangedListener(this)
        mTextInput?.addTextChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Undoes the addTextChangedListener from init or onAttachedToWindow.
        mTextInput?.removeTextChangedListener(this)
    }

    /**
     * Delegates the picking to inputListener.sendPhoto and does nothing when no listener is set.
     * Each returned item of type Image becomes an image message, and each of type Video becomes a
     * video message with its duration. Items of any other type produce no message.
     */
    override fun startSendPhoto() {
        IIMLog.i(TAG, "startSendPhoto")
        if (mImageFragment == null) {
            mImageFragment = FragInputImage()
        }
        if (inputListener != null) {
            inputListener!!.sendPhoto(object :IIMValueCallBack<List<FileItem>>{
                override fun onSuccess(files: List<FileItem>?) {
                    IIMLog.i(TAG,"onSuccess: $files")
                    // A null list is treated as empty. Then no message is sent, and the panel and
                    // keyboard are left as they are.
                    for (item in files.orEmpty()) {
                        var info: MessageInfo? = null
                        if (item.type === FileItem.Type.Image) {
                            info = MessageInfoUtil.buildImageMessage(
                                item.filePath,
                                item.width,
                                item.height
                            )
                        } else if (item.type === FileItem.Type.Video) {
                            info = MessageInfoUtil.buildVideoMessage(
                                item.filePath,
                                item.width,
                                item.height,
                                item.duration
                            )
                        }
                        if (info != null) {
                            mMessageHandler?.sendMessage(info)
                        }
                        // These calls sit inside the loop, so they run once per item, including
                        // items that produced no message.
                        keyboard?.hideEmotionLayout(false)
                        keyboard?.hideSoftInput()
                    }
                }

                override fun onError(errorCode: String, errorMsg: String) {
                }

            })
        }

    }

    /**
     * Hides every fragment and focuses the text field before showing the face fragment. It also
     * installs a new emoji listener on each call, replacing the previous one. That listener edits
     * mTextInput's Editable in place at the cursor.
     */
    override fun starSendFace() {
        IIMLog.i(TAG, "showFaceViewGroup")
        if (mFragmentManager == null) {
            mFragmentManager = mActivity!!.fragmentManager
        }
        hideAllFragment()
        mTextInput?.requestFocus()
        mFaceFragment?.setListener(object : FragFace.OnEmojiClickListener {
            override fun onEmojiClick(emoji: Emoji) {
                // The emoji goes in at selectionStart, and any selected text is kept after it.
                // Example: text "ab" with the cursor at 1 becomes "a", a space, emoji.filter, then
                // "b".
                val index: Int = mTextInput!!.selectionStart
                val editable: Editable = mTextInput!!.text!!
                editable.insert(index, " " + emoji.filter)
                FaceManager.handlerEmojiText(mTextInput, editable.toString(), true)
            }

            override fun onCustomFaceClick(groupIndex: Int, emoji: Emoji) {

            }

            // Backspace for the emoji panel. If the character before the cursor is ']', it scans
            // back to the nearest '['. If that bracketed span passes FaceManager.isFaceChar, the
            // whole span is deleted; otherwise one character is deleted. Example: "ab[x]" with the
            // cursor at 5 tests "[x]" at 2..5. A match leaves "ab"; a miss leaves "ab[x". A cursor
            // at 0 changes nothing.
            override fun onEmojiDelete() {
                val index: Int = mTextInput!!.selectionStart
                val editable = mTextInput!!.text!!
                if (index <= 0)
                    return
                var isDelete = false
                if (editable[index - 1] == ']') {
                    // The scan stops at the first '[' it finds, match or not, so only the nearest
                    // pair is tried. With no '[' before the cursor, it falls through to the
                    // single-character delete.
                    for (i in index - 2 downTo 0) {
                        if (editable[i] == '[') { //如果是表情
                            val c: CharSequence = editable.subSequence(i, index)
                            val str: String = c.toString()
                            if (FaceManager.isFaceChar(str)) {
                                editable.delete(i, index)
                                isDelete = true
                            }
                            break
                        }
                    }
                }
                if (!isDelete) {
                    editable.delete(index - 1, index)
                }
            }
        })
        // This show is committed after the hide commits from hideAllFragment. Transactions run in
        // commit order, so the face fragment ends up visible.
        mFragmentManager!!.beginTransaction().show(mFaceFragment).commitAllowingStateLoss()
    }

    override fun startSendFile() {

    }

    /**
     * Never shows the camera fragment. It replaces the fragment's callback and calls cameraClick,
     * and the result returns through that callback as an image message.
     */
    override fun startSendCapture() {
        IIMLog.i(TAG, "startCapture")
        if (mCameraFragment == null) {
            mCameraFragment = FragInputCamera()
        }
        mCameraFragment?.setCallback(object : IIMValueCallBack<Any> {
            override fun onSuccess(data: Any?) {
                // A null camera result is ignored. Any other must be a FileItem, or the cast throws
                // ClassCastException. It is always sent as an image message.
                val fileItem = (data ?: return) as FileItem
                val info: MessageInfo = MessageInfoUtil.buildImageMessage(
                    fileItem.filePath,
                    fileItem.width,
                    fileItem.height
                )
                mMessageHandler?.sendMessage(info)
                // The panel and keyboard are hidden only on a successful capture that is not null.
                keyboard?.hideEmotionLayout(false)
                keyboard?.hideSoftInput()
            }

            override fun onError(errorCode: String, errorMsg: String) {
            }
        })
        mCameraFragment!!.cameraClick()
    }

    /**
     * Same flow as starSendFace: hide all fragments, focus the text field, set a new callback,
     * then show the audio fragment in a later transaction. Unlike the photo and camera paths,
     * sending a sound message does not hide the panel or keyboard.
     */
    override fun startSendAudio() {
        IIMLog.i(TAG, "showFaceViewGroup")
        if (mFragmentManager == null) {
            mFragmentManager = mActivity!!.fragmentManager
        }
        hideAllFragment()
        mTextInput!!.requestFocus()
        mAudioFragment!!.setCallback(object :IIMValueCallBack<Any> {
            override fun onSuccess(data: Any?) {
                // A null audio result is ignored. Any other must be a FileItem, or the cast throws;
                // its path and duration become a sound message.
                val fileItem = (data ?: return) as FileItem
                val info: MessageInfo = MessageInfoUtil.buildSoundMessage(
                    fileItem.filePath,
                    fileItem.duration)
                mMessageHandler?.sendMessage(info)
            }

            override fun onError(errorCode: String, errorMsg: String) {

            }
        })

        mFragmentManager!!.beginTransaction().show(mAudioFragment).commitAllowingStateLoss()
    }

    /**
     * trim drops every leading and trailing character up to ' ', which covers spaces and control
     * characters. Example: "  hi \n" is sent as "hi". Clearing the field fires the watcher again,
     * which sets mSendEnable to false and hides the send button.
     */
    override fun startSendText() {
        if (mSendEnable) {
            mMessageHandler?.sendMessage(MessageInfoUtil.buildTextMessage(mTextInput?.text.toString().trim { it <= ' ' }))
            mTextInput?.setText("")
        }
    }

    /**
     * Each fragment is hidden in its own commit, and this relies on init having created all four.
     * It runs at the end of init and at the start of starSendFace and startSendAudio, so opening
     * one panel hides the other.
     */
    fun hideAllFragment() {
        if (mFragmentManager == null) {
            mFragmentManager = mActivity!!.fragmentManager
        }
        mFragmentManager!!.beginTransaction().hide(mImageFragment).commitAllowingStateLoss()
        mFragmentManager!!.beginTransaction().hide(mCameraFragment).commitAllowingStateLoss()
        mFragmentManager!!.beginTransaction().hide(mFaceFragment).commitAllowingStateLoss()
        mFragmentManager!!.beginTransaction().hide(mAudioFragment).commitAllowingStateLoss()

    }

    /**
     * Photo, voice and camera wait for checkPermission, and a refusal appears as a toast with its
     * message. Emoji and send act at once. The camera and send checks form a second if chain, so
     * an id is tested by both chains, yet each id matches at most one branch.
     */
    override fun onClick(v: View) {
        IIMLog.i(
            TAG, "onClick id:" + v.id + "|photo_btn:" + R.id.aurora_ll_menuitem_photo_container +
                    "|face_btn:" + R.id.aurora_ll_menuitem_emoji_container + "|voice_btn:" +
                    R.id.aurora_ll_menuitem_voice_container + "|send_btn:" +
                    R.id.aurora_ll_menuitem_send_container + "|mCurrentState:" +
                    mCurrentState + "|mSendEnable:" + mSendEnable + "|mMoreInputEvent:" + mMoreInputEvent
        )

        if (v.id == R.id.aurora_menuitem_ib_photo) {
            checkPermission(PHOTO, object : IIMValueCallBack<Boolean> {
                override fun onSuccess(data: Boolean?) {
                    startSendPhoto()
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    ToastUtil.toastShortMessage(errorMsg)
                }

            })
        } else if (v.id == R.id.aurora_menuitem_ib_emoji) {
            // Four cases. Layout shown and already on faces: close it. Layout shown on another
            // page: switch to faces. Soft keyboard up: swap it for the layout between
            // lockContentHeight and unlockContentHeightDelayed. Nothing shown: open the layout on
            // faces.
            val emotionLayout =
                keyboard!!.mEmotionLayout
            if (emotionLayout.isShown) {
                if ((mCurrentState != STATE_FACE_INPUT)) {
                    mCurrentState = STATE_FACE_INPUT
                    starSendFace()
                } else {
                    keyboard!!.lockContentHeight()
                    keyboard!!.hideEmotionLayout(false)

                    keyboard!!.unlockContentHeightDelayed()
                }
            } else if (keyboard!!.isSoftInputShown()) {
                keyboard!!.lockContentHeight()
                keyboard!!.showEmotionLayout()
                keyboard!!.unlockContentHeightDelayed()
                mCurrentState = STATE_FACE_INPUT
                starSendFace()
            } else {
                keyboard!!.showEmotionLayout()
                mCurrentState = STATE_FACE_INPUT
                starSendFace()
            }
        } else if (v.id == R.id.aurora_menuitem_ib_voice) {
            // The same four-way switch as the emoji branch, using STATE_VOICE_INPUT and
            // startSendAudio. It runs only after the recording permission check succeeds.
            checkPermission(AUDIO_RECORD, object : IIMValueCallBack<Boolean> {
                override fun onSuccess(data: Boolean?) {
                    val emotionLayout =
                        keyboard!!.mEmotionLayout
                    if (emotionLayout.isShown) {
                        if (mCurrentState != STATE_VOICE_INPUT) {
                            mCurrentState = STATE_VOICE_INPUT
                            startSendAudio()
                        } else {
                            keyboard!!.lockContentHeight()
                            keyboard!!.hideEmotionLayout(false)
                            keyboard!!.unlockContentHeightDelayed()
                        }
                    } else if (keyboard!!.isSoftInputShown()) {
                        keyboard!!.lockContentHeight()
                        keyboard!!.showEmotionLayout()
                        keyboard!!.unlockContentHeightDelayed()
                        mCurrentState = STATE_VOICE_INPUT
                        startSendAudio()
                    } else {
                        keyboard!!.showEmotionLayout()
                        mCurrentState = STATE_VOICE_INPUT
                        startSendAudio()
                    }
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    ToastUtil.toastShortMessage(errorMsg)
                }
            })
        }
        // A second chain, separate from the photo, emoji and voice chain above.
        if (v.id == R.id.aurora_framelayout_menuitem_camera) {
            checkPermission(CAPTURE, object : IIMValueCallBack<Boolean> {
                override fun onSuccess(data: Boolean?) {
                    startSendCapture()
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    ToastUtil.toastShortMessage(errorMsg)
                }
            })
        } else if (v.id == R.id.aurora_menuitem_ib_send) {
            startSendText()
        }
    }

    override fun beforeTextChanged(
        charSequence: CharSequence,
        i: Int,
        i1: Int,
        i2: Int
    ) {
        mInputContent = charSequence.toString()
    }

    /**
     * Shows the send button when text appears at position 0 with nothing replaced, as when the
     * first character goes into an empty field. Hides it when an edit leaves the field empty.
     * Example: typing "a" into "" gives i=0 and before=0, so the button is shown; deleting that
     * "a" gives empty text with before=1, so it is hidden. Typing at position 0 ahead of existing
     * text also matches the first case and simply reapplies the visible state.
     */
    override fun onTextChanged(charSequence: CharSequence, i: Int, before: Int, count: Int) {
        if (charSequence.isNotEmpty() && i == 0 && before == 0) {
            triggerSendButtonAnimation(mSendBtn, true, false)
        } else if (charSequence.isEmpty() && before >= 1) {
            triggerSendButtonAnimation(mSendBtn, false, false)
        }
    }

    /**
     * Whitespace-only text leaves mSendEnable false, even when onTextChanged has already shown the
     * send button for it, so startSendText sends nothing.
     */
    override fun afterTextChanged(editable: Editable) {
        if (TextUtils.isEmpty(editable.toString().trim { it <= ' ' })) {
            mSendEnable = false
        } else {
            mSendEnable = true
            if (mTextInput == null || mTextInput!!.lineCount != mLastMsgLineCount) {
                mLastMsgLineCount = mTextInput!!.lineCount

            }
        }
    }

    /**
     * Sets the drawable and visibility directly. With content, mSendBtn gets bg_btn_send_1 and
     * becomes VISIBLE; without content, it gets bg_btn_send_0 and becomes INVISIBLE, which keeps
     * its layout space.
     */
    fun triggerSendButtonAnimation(
        sendBtn: ImageView?,
        hasContent: Boolean,
        isSelectPhoto: Boolean
    ) {
        if (hasContent) {
            // While mAudioInputDisable is true, the audio button and the send button take turns.
            // The audio button is hidden while there is text and shown again once the text is
            // cleared. When the flag is false, the audio button is left untouched.
            if (mAudioInputDisable) {
                mSendAudioButton?.visibility = View.INVISIBLE
            }
            mSendBtn?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_btn_send_1
                )
            )
            mSendBtn?.visibility = View.VISIBLE
        } else {
            if (mAudioInputDisable) {
                mSendAudioButton?.visibility = View.VISIBLE
            }
            mSendBtn?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_btn_send_0
                )
            )
            mSendBtn?.visibility = View.INVISIBLE
        }
    }


    /**
     * Receives every text, image, video and sound message built here, after setMessageHandler has
     * registered it.
     */
    interface MessageHandler {
        fun sendMessage(msg: MessageInfo?)
    }

    /**
     * Builds the keyboard that onClick and dismissMenuLayout rely on, with mInputMoreView as the
     * emotion view, the RecyclerView as the content and mTextInput as the edit field.
     * mChatInputHandler is read only at build time, so setChatInputHandler must be called first
     * for the handler to reach the keyboard.
     */
    fun setMessageLayout(view: RecyclerView?) {
        keyboard = EmotionKeyboard.with(mActivity)
            .setEmotionView(mInputMoreView)
            .setChatInputHandler(mChatInputHandler)
            .bindToContent(view)
            .bindToEditText(mTextInput)
            .build()
    }

    /**
     * Closes both the emotion layout and the soft keyboard, and throws if setMessageLayout has not
     * run.
     */
    fun dismissMenuLayout() {
        keyboard!!.hideEmotionLayout(false)
        keyboard!!.hideSoftInput()
    }

    interface ChatInputHandler {
        fun onInputAreaClick()
    }


    /**
     * Reaches only a keyboard built by a later call to setMessageLayout.
     */
    fun setChatInputHandler(handler: ChatInputHandler?) {
        mChatInputHandler = handler
    }

    fun setMessageHandler(handler: MessageHandler?) {
        mMessageHandler = handler
    }

    /**
     * startSendPhoto calls sendPhoto and turns the files it reports into image or video messages.
     */
    interface InputListener {
        /**
         * 如果可以发送图片
         */
        val isSend: Boolean

        /**
         * 发送图片回调
         */
        fun sendPhoto(callback: IIMValueCallBack<List<FileItem>>)
    }

    /**
     * Values for mCurrentState. The field's starting value of 0 equals STATE_SOFT_INPUT.
     */
    companion object {
        private const val STATE_SOFT_INPUT = 0
        private const val STATE_VOICE_INPUT = 1
        private const val STATE_FACE_INPUT = 2
        private const val STATE_ACTION_INPUT = 3
        private const val STATE_NONE_INPUT = -1
    }
}
