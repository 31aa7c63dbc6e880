package com.wy.imui.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.imui.IUIKit;
import com.wy.imui.R;
import com.wy.imui.component.imageEngine.impl.GlideEngine;
import com.wy.imui.modules.chat.base.MessageInfo;
import com.wy.imui.utils.DateTimeUtil;
import com.wy.imui.utils.FileUtil;
import com.wy.sdk.message.IIMElemVideo;
import com.wy.sdk.message.IIMMessageStatus;

/**
 * Holder for video messages: a cover image with play button and duration, plus a progress overlay
 * and a compression overlay that pulses while the message is sending.
 */
public class MessageHolderVideo extends MessageHolderContent {

    private ImageView contentImage;
    private ImageView videoPlayBtn;
    private TextView videoDurationText;

    private RelativeLayout rlPbContent;
    private ProgressBar contentPb;
    private TextView tvPb;

    private RelativeLayout rlCoContent;
    private ProgressBar contentCo;
    private TextView tvCo;

    private AlphaAnimation breathA, breathB;
    private Runnable runnable;

    /**
     * Length in pixels of the cover's longer edge; DEFAULT_RADIUS is the corner radius passed to
     * the Glide loader.
     */
    private static final int DEFAULT_MAX_SIZE = 540;
    private static final int DEFAULT_RADIUS = 10;

    public MessageHolderVideo(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_video;
    }

    @Override
    public void initVariableViews() {
        contentImage = getRootView().findViewById(R.id.content_image_iv);
        videoPlayBtn = getRootView().findViewById(R.id.video_play_btn);
        videoDurationText = getRootView().findViewById(R.id.video_duration_tv);

        rlPbContent = getRootView().findViewById(R.id.rl_pb_content);
        contentPb = getRootView().findViewById(R.id.content_pb);
        tvPb = getRootView().findViewById(R.id.tv_pb);

        rlCoContent = getRootView().findViewById(R.id.rl_co_content);
        contentCo = getRootView().findViewById(R.id.content_co);
        tvCo = getRootView().findViewById(R.id.tv_co);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // The frame background is cleared so the cover is shown without a bubble.
        getMsgContentFrame().setBackground(null);
        // 视频消息
        if (msg.getMsgType() == 64
                || msg.getMsgType() == 65) {
            performVideo(msg, position);
        }
    }

    /**
     * Scales so the longer edge becomes 540 and the aspect ratio is kept. For example, 1920x1080
     * gives width 540 and height 1080*540/1920 = 303, with integer division. If either dimension
     * is 0 the params are returned unchanged, which avoids a division by zero.
     */
    private ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams imageParams, MessageInfo msg) {
        if (msg.getElement().getWidth() != 0 && msg.getElement().getHeight() != 0) {
            if (msg.getElement().getWidth() > msg.getElement().getHeight()) {
                imageParams.width = DEFAULT_MAX_SIZE;
                imageParams.height = msg.getElement().getHeight() * DEFAULT_MAX_SIZE / msg.getElement().getWidth();
            } else {
                imageParams.width = msg.getElement().getWidth() * DEFAULT_MAX_SIZE / msg.getElement().getHeight();
                imageParams.height = DEFAULT_MAX_SIZE;
            }
        }
        return imageParams;
    }

    /**
     * 给图片外层的父布局设置左右内边距
     */
    private void resetParentLayout() {
        ((FrameLayout) contentImage.getParent().getParent()).setPadding(17, 0, 13, 0);
    }

    private void performVideo(MessageInfo msg, int position) {
        contentImage.setLayoutParams(getImageParams(contentImage.getLayoutParams(), msg));
        rlPbContent.setLayoutParams(getImageParams(contentImage.getLayoutParams(), msg));
        contentPb.setLayoutParams(getImageParams(contentImage.getLayoutParams(), msg));

        rlCoContent.setLayoutParams(getImageParams(contentImage.getLayoutParams(), msg));
        contentCo.setLayoutParams(getImageParams(contentImage.getLayoutParams(), msg));

        resetParentLayout();

        // Sizing and padding run before this check, so they apply even when the element is not a
        // video.
        if (!(msg.getElement() instanceof IIMElemVideo)) {
            return;
        }

        // 发送中时压缩遮罩循环做呼吸动画，否则取消动画
        if (msg.iimMessage.getStatus() == IIMMessageStatus.Sending) {
            // The two one-second fades start each other when they end, giving an endless 1.0 ->
            // 0.2 -> 1.0 loop. Setting either field to null stops the loop at the next animation
            // end.
            breathA = new AlphaAnimation(1.0f, 0.2f);
            breathA.setDuration(1000);
            breathA.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    if (breathB != null) {
                        rlCoContent.startAnimation(breathB);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            breathB = new AlphaAnimation(0.2f, 1.0f);
            breathB.setDuration(1000);
            breathB.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation b) {
                    if (breathA != null) {
                        rlCoContent.startAnimation(breathA);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            rlCoContent.setAnimation(breathA);
        } else {
            // Cancelling and nulling both fades ends the loop, because each end listener checks
            // the other for null. Without this, a recycled holder would keep pulsing after sending
            // completes.
            if (breathA != null) {
                breathA.cancel();
                breathA = null;
            }
            if (breathB != null) {
                breathB.cancel();
                breathB= null;
            }
            rlCoContent.setAnimation(null);
        }

        // A local file under MedUuid takes precedence. Otherwise dataPath is used: a path starting
        // with "/" is loaded as is, and anything else is prefixed with the API media base. If
        // neither exists, no image is loaded.
        if (FileUtil.checkExist(msg.iimMessage.getMedUuid())) {
            GlideEngine.loadCornerImage(
                    contentImage, R.drawable.default_image_10, msg.iimMessage.getMedUuid(), null, DEFAULT_RADIUS);
        } else if (!TextUtils.isEmpty(msg.getDataPath())) {
            GlideEngine.loadCornerImage(contentImage,
                    R.drawable.default_image_10,
                    msg.getDataPath().startsWith("/") ? msg.getDataPath()
                            : IUIKit.INSTANCE.getApiMedia() + msg.getDataPath(),
                    null,
                    DEFAULT_RADIUS);
        }

        videoDurationText.setText(DateTimeUtil.formatVideoTime(msg.getElement().getDuration()));
    }
}
