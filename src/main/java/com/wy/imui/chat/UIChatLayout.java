/*
 * A chat screen view that inflates a message list inside a swipe-to-refresh container, a text
 * input row, and a bottom panel that hosts an emoji fragment and an audio fragment. The host calls
 * setPresenter, then optionally setUISetting and the listener setters, and then initDefault.
 * initDefault builds the adapter, wires the listeners, starts the first history load and restores
 * any draft. While in use, the panel's height follows the soft keyboard height that KeyboardUtils
 * reports, so switching between keyboard and panel keeps the input row in place. Outgoing messages
 * are built by IMMessageManager and handed to the presenter. onDestroy saves the draft, removes
 * the fragments and releases the presenter.
 */
package com.wy.imui.chat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.wy.imui.IMUIManager;
import com.wy.imui.R;
import com.wy.imui.widget.face.Emoji;
import com.wy.imui.widget.face.FaceManager;
import com.wy.sdk.IMMessageManager;
import com.wy.sdk.bean.IMElement;
import com.wy.sdk.bean.IMElementAudio;
import com.wy.sdk.bean.IMElementImage;
import com.wy.sdk.bean.IMElementVideo;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.callback.IMCallback;

import java.util.List;

/**
 * The context passed to any constructor must be an Activity, because init and the keyboard calls
 * cast getContext() to Activity.
 */
public class UIChatLayout extends FrameLayout implements View.OnClickListener {
    private SwipeRefreshLayout mSwipe;
    private UIChatRecyclerView mRv;
    private EditText mEtMessage;
    private ImageView mIvImage;
    private ImageView mIvEmoji;
    private ImageView mIvAudio;
    private ImageView mIvSend;
    private FrameLayout mFlInputMore;

    /**
     * Must be set before initDefault and is null again after onDestroy; sending, loading and draft
     * lookups all go through it.
     */
    private UIChatPresenter mPresenter;

    /**
     * Read only once, inside initListener, so a listener set after initDefault never reaches the
     * list.
     */
    private UIChatAdapter.OnItemClickListener itemClickListener;
    private OnInputListener onInputListener;

    private FragmentManager mFragmentManager;
    /**
     * Both fragments are added once in init and afterwards only shown or hidden, never re-added.
     */
    private UIChatInputEmojiFrag mEmojiFrag;
    private UIChatInputAudioFrag mAudioFrag;

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    private TextWatcher onTextWatcher;
    private KeyboardUtils.OnSoftInputChangedListener softInputChangedListener;
    /**
     * Built on the first permission denial and reused by later denials.
     */
    private AlertDialog mPermissionDialog = null;

    public UIChatLayout(Context context) {
        super(context);
        init();
    }

    public UIChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public UIChatLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Without a presenter, initDefault applies the swipe colours and then returns, so no adapter
     * or listeners are attached.
     */
    public void setPresenter(UIChatPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Optional; initDefault creates a default UIChatSetting when none was set here.
     */
    public void setUISetting(UIChatSetting setting) {
        this.mRv.setUISetting(setting);
    }

    /**
     * Call before initDefault, since initListener copies this listener to the list only at that
     * point.
     */
    public void setOnItemClickListener(UIChatAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    // Default panel height until the real soft keyboard height is known
    private int mKeyboardHeight = 900;

    /**
     * Runs from every constructor. Fragments are committed with commitAllowingStateLoss, so the
     * call does not throw if the Activity has already saved its state.
     */
    private void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.imui_chat_layout, this);

        mRv = v.findViewById(R.id.rv);
        mSwipe = v.findViewById(R.id.swipe);
        mEtMessage = v.findViewById(R.id.et_message);
        mIvImage = v.findViewById(R.id.iv_image);
        mIvEmoji = v.findViewById(R.id.iv_emoji);
        mIvAudio = v.findViewById(R.id.iv_audio);
        mIvSend = v.findViewById(R.id.iv_send);
        mFlInputMore = v.findViewById(R.id.fl_input_more);

        mFragmentManager = ((Activity) getContext()).getFragmentManager();
        mEmojiFrag = new UIChatInputEmojiFrag();
        mAudioFrag = new UIChatInputAudioFrag();

        // Starts the panel collapsed at 1 pixel with the keyboard hidden; the two freshly added
        // fragments sit inside it unseen until a button opens it.
        changeEmotionUI(0);

        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.add(R.id.fl_input_more, mEmojiFrag);
        ft.add(R.id.fl_input_more, mAudioFrag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Must run after setPresenter and the listener setters and only once, because each call
     * registers its listeners again.
     */
    public void initDefault() {
        if (mRv.getUISetting() == null) {
            mRv.setUISetting(new UIChatSetting());
        }
        mSwipe.setColorSchemeResources(mRv.getUISetting().getSwipeColor());

        if (null == mPresenter) {
            return;
        }
        UIChatAdapter mAdapter = new UIChatAdapter();
        mPresenter.setAdapter(mAdapter);
        mRv.setAdapter(mAdapter);
        mRv.setPresenter(mPresenter);

        initListener();

        mSwipe.setRefreshing(true);
        // setRefreshing(true) only shows the spinner and does not fire the listener, so the first
        // page load is started by calling it directly.
        onRefreshListener.onRefresh();

        if (IMUIManager.getInstance().isOpenDraft()) {
            String draftText = IMUIManager.getInstance().getConversationDraft(mPresenter.getChatInfo().getId());
            if (draftText.length() > 0) {
                // The saved draft goes through FaceManager so that emoji codes in it are rendered
                // the same way as typed ones.
                FaceManager.handlerEmojiText(mEtMessage, draftText, false);
            }
        }
    }

    /**
     * Each call adds another text watcher and keyboard listener, so it is reached only through
     * initDefault.
     */
    private void initListener() {
        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Loads history for the current conversation id; the spinner stops whether the
                // load succeeds or fails.
                mRv.getMessageList(mPresenter.getChatInfo().getId(), new IMCallback<Boolean>() {
                    @Override
                    public void onError(String code, String desc) {
                        mSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        mSwipe.setRefreshing(false);
                    }
                });
            }
        };
        mSwipe.setOnRefreshListener(onRefreshListener);

        onTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send icon's selected state doubles as the "input has text" flag that onClick
                // checks before sending.
                mIvSend.setSelected(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mEtMessage.addTextChangedListener(onTextWatcher);
        // When the keyboard is hidden, a tap on the input closes any open panel and brings the
        // keyboard up. Returning false still lets the EditText place the cursor.
        mEtMessage.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    boolean softInputVisible = KeyboardUtils.isSoftInputVisible((Activity) getContext());
                    if (!softInputVisible) {
                        hideFragment();
                        KeyboardUtils.showSoftInput((Activity) getContext());
                    }
                }
                return false;
            }
        });

        mIvImage.setOnClickListener(this);
        mIvEmoji.setOnClickListener(this);
        mIvAudio.setOnClickListener(this);
        mIvSend.setOnClickListener(this);

        mEmojiFrag.setListener(new UIChatInputEmojiFrag.OnEmojiListener() {
            @Override
            public void onEmojiDelete() {
                // Sends a synthetic delete key press and release, so the EditText removes the
                // character before the cursor with its own key handling.
                KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                mEtMessage.onKeyDown(KeyEvent.KEYCODE_DEL, down);
                mEtMessage.onKeyUp(KeyEvent.KEYCODE_DEL, up);
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                // Inserts a space plus the emoji's code at the cursor, then re-renders the whole
                // text. For example, "abc" with the cursor at 3 becomes "abc " followed by the
                // code.
                int index = mEtMessage.getSelectionStart();
                Editable editable = mEtMessage.getText();
                editable.insert(index, " " + emoji.getFilter());
                FaceManager.handlerEmojiText(mEtMessage, editable.toString(), true);
            }

            @Override
            public void onCustomFaceClick(int index, Emoji emoji) {

            }
        });
        mAudioFrag.setListener(new UIChatInputAudioFrag.OnAudioListener() {
            @Override
            public void onSuccess(IMElementAudio audio) {
                // A finished recording is turned into an audio message with its path, duration and
                // size, and sent straight away.
                IMMessage msg = IMMessageManager.getInstance().buildAudioMessage(audio.getPath(), audio.getDuration(), audio.getSize());
                mPresenter.sendMessage(msg,false);
            }
        });
        // Any nonzero keyboard height is remembered, and while the keyboard is up the panel is
        // sized to match. When the keyboard closes to reveal a panel, the input row then stays at
        // the same place. Example: a report of 780 sets mKeyboardHeight and the panel to 780; a
        // later report of 0 with emoji selected keeps the panel at 780.
        softInputChangedListener = new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                LogUtils.d("onSoftInputChanged", height);
                if (height != 0) {
                    mKeyboardHeight = height;
                }
                if (height > 0) {
                    mFlInputMore.getLayoutParams().height = mKeyboardHeight;
                    mFlInputMore.requestLayout();

                    mRv.scrollToEnd();
                } else {
                    // Keyboard gone with a panel selected: grows a collapsed panel to the last
                    // known keyboard height, or to the default of 900 if none has been reported
                    // yet.
                    if (mIvEmoji.isSelected() || mIvAudio.isSelected()) {
                        if (mFlInputMore.getLayoutParams().height <= 1) {
                            mFlInputMore.getLayoutParams().height = mKeyboardHeight;
                            mFlInputMore.requestLayout();

                            mRv.scrollToEnd();
                        }
                    }
                    // Keyboard gone with no panel selected: collapses the panel back to 1 pixel.
                    if (!mIvEmoji.isSelected() && !mIvAudio.isSelected()) {
                        if (mFlInputMore.getLayoutParams().height > 1) {
                            mFlInputMore.getLayoutParams().height = 1;
                            mFlInputMore.requestLayout();
                        }
                    }
                }
            }
        };
        // Registered on the host Activity, whose window resizes drive the height callbacks.
        KeyboardUtils.registerSoftInputChangedListener((Activity) getContext(), softInputChangedListener);

        if (itemClickListener != null) {
            mRv.setOnItemClickListener(itemClickListener);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_image) {
            // Picking media needs storage and camera permissions. A denial is handled inside
            // checkPermission, so the onError here does nothing.
            checkPermission(new IMCallback<Boolean>() {
                @Override
                public void onError(String code, String desc) {
                }

                @Override
                public void onSuccess(Boolean data) {
                    sendImage();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else if (id == R.id.iv_emoji) {
            sendEmoji();
        } else if (id == R.id.iv_audio) {
            // Recording needs storage and microphone permissions and opens the audio panel only
            // once they are granted.
            checkPermission(new IMCallback<Boolean>() {
                @Override
                public void onError(String code, String desc) {
                }

                @Override
                public void onSuccess(Boolean data) {
                    sendAudio();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        } else if (id == R.id.iv_send) {
            // Ignores taps while the input is empty, using the selected flag kept by the text
            // watcher.
            if (!mIvSend.isSelected()) {
                return;
            }
            IMMessage msg = IMMessageManager.getInstance().buildTextMessage(mEtMessage.getText().toString());
            mPresenter.sendMessage(msg, false);
            // Clearing the text fires the watcher, which deselects the send icon again.
            mEtMessage.setText("");
        }
    }

    /**
     * Media picking is left to the host through OnInputListener, and nothing happens if none is
     * set. Returned elements are sent in list order. Images and videos each become their own
     * message, and other element types are skipped.
     */
    private void sendImage() {
        if (onInputListener == null) {
            return;
        }
        onInputListener.onSendImage(new IMCallback<List<IMElement>>() {
            @Override
            public void onSuccess(List<IMElement> data) {
                for (IMElement e : data) {
                    if (e instanceof IMElementImage) {
                        IMElementImage iMElementImage = (IMElementImage) e;
                        IMMessage msg = IMMessageManager.getInstance().buildImageMessage(iMElementImage.getPath(), iMElementImage.getWidth(), iMElementImage.getHeight(), iMElementImage.getSize());
                        mPresenter.sendMessage(msg, false);
                    } else if (e instanceof IMElementVideo) {
                        IMElementVideo iMElementVideo = (IMElementVideo) e;
                        IMMessage msg = IMMessageManager.getInstance().buildVideoMessage(iMElementVideo.getPath(), iMElementVideo.getWidth(), iMElementVideo.getHeight(), iMElementVideo.getDuration(), iMElementVideo.getSize(), iMElementVideo.getRotation());
                        mPresenter.sendMessage(msg, false);
                    }
                }
            }

            @Override
            public void onError(String code, String desc) {
                // A picking error only shows a short toast; nothing is sent.
                ToastUtils.showShort("发送失败");
            }
        });
    }

    /**
     * A second tap while the emoji panel is open does nothing. The icon is selected before the
     * keyboard changes, so the height callback with 0 sees it and opens the panel.
     */
    private void sendEmoji() {
        if (mIvEmoji.isSelected()) {
            return;
        }
        hideFragment();
        mIvEmoji.setSelected(true);

        // Keeps focus on the input so that emoji taps insert at its cursor.
        mEtMessage.requestFocus();
        if (KeyboardUtils.isSoftInputVisible((Activity) getContext())) {
            KeyboardUtils.hideSoftInput((Activity) getContext());
        } else {
            softInputChangedListener.onSoftInputChanged(0);
        }
        mFragmentManager.beginTransaction().show(mEmojiFrag).commitAllowingStateLoss();
    }

    /**
     * Works like sendEmoji for the audio panel, but leaves input focus unchanged.
     */
    private void sendAudio() {
        if (mIvAudio.isSelected()) {
            return;
        }
        hideFragment();
        mIvAudio.setSelected(true);

        if (KeyboardUtils.isSoftInputVisible((Activity) getContext())) {
            KeyboardUtils.hideSoftInput((Activity) getContext());
        } else {
            softInputChangedListener.onSoftInputChanged(0);
        }
        mFragmentManager.beginTransaction().show(mAudioFrag).commitAllowingStateLoss();
    }

    /**
     * Clears the selected flag on all three icons and hides both fragments in one transaction.
     * Panel height is left to the keyboard callback.
     */
    private void hideFragment() {
        mIvImage.setSelected(false);
        mIvEmoji.setSelected(false);
        mIvAudio.setSelected(false);

        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.hide(mEmojiFrag);
        ft.hide(mAudioFrag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Grant calls onSuccess(true). Denial calls onError with code "-1" first and then shows the
     * settings dialog.
     */
    void checkPermission(IMCallback<Boolean> callback, String... permissions) {
        PermissionUtils.permission(permissions)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        callback.onSuccess(true);
                    }

                    @Override
                    public void onDenied() {
                        callback.onError("-1", "checkPermission onDenied");
                        showPermissionDialog();
                    }
                }).request();
    }

    /**
     * Button colours are set after show(), because AlertDialog creates its buttons only when it is
     * shown. The positive button uses the same colour resource as the refresh spinner.
     */
    private void showPermissionDialog() {
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(getContext())
                    .setMessage("使用该功能，需要开启权限，鉴于您禁用相关权限，请手动设置开启权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            // Opens this app's system details page, where the user can grant the
                            // permission by hand. FLAG_ACTIVITY_NEW_TASK is needed because it
                            // starts from the application context, not an Activity.
                            Uri packageURI = Uri.parse("package:" + IMUIManager.getInstance().getApp().getPackageName());
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            IMUIManager.getInstance().getApp().startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
        mPermissionDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getContext().getColor(mRv.getUISetting().getSwipeColor()));
        mPermissionDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getContext().getColor(R.color.C666666));
    }

    private void cancelPermissionDialog() {
        mPermissionDialog.cancel();
    }

    /**
     * Needs the presenter still set, because the draft key and the final onDestroy call both go
     * through it. The draft is saved even when the input is empty, which replaces any earlier one.
     */
    public void onDestroy() {
        if (IMUIManager.getInstance().isOpenDraft()) {
            IMUIManager.getInstance().saveConversationDraft(mPresenter.getChatInfo().getId(), mEtMessage.getText().toString());
        }
        onRefreshListener = null;
        onTextWatcher = null;

        // Fetches the FragmentManager again from the current Activity before removing both
        // fragments.
        mFragmentManager = ((Activity) getContext()).getFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.remove(mEmojiFrag);
        ft.remove(mAudioFrag);
        ft.commitAllowingStateLoss();
        mEmojiFrag = null;
        mAudioFrag = null;

        mPresenter.onDestroy();
        mPresenter = null;
    }

    /**
     * 0: collapse the input panel and hide the keyboard,
     * 1: open the input panel and hide the keyboard,
     * 2: show the keyboard with the input panel at keyboard height.
     */
    private void changeEmotionUI(int type) {
        // Panel height 1 rather than 0 counts as collapsed, matching the "<= 1" and "> 1" checks
        // in the keyboard listener.
        if (type == 0) {
            KeyboardUtils.hideSoftInput((Activity) getContext());
            mFlInputMore.getLayoutParams().height = 1;
            mFlInputMore.requestLayout();
        } else if (type == 1) {
            mFlInputMore.getLayoutParams().height = mKeyboardHeight;
            mFlInputMore.requestLayout();
            KeyboardUtils.hideSoftInput((Activity) getContext());
        } else if (type == 2) {
            KeyboardUtils.showSoftInput((Activity) getContext());
            mFlInputMore.getLayoutParams().height = mKeyboardHeight;
            mFlInputMore.requestLayout();
        }
    }

    /**
     * Lets the host run media picking and report the chosen image and video elements back through
     * the callback, or an error.
     */
    public interface OnInputListener {
        void onSendImage(IMCallback<List<IMElement>> callback);
    }
}
