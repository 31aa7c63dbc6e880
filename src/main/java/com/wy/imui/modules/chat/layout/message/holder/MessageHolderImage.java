/*
 * Lays out an image message bubble and loads its picture through GlideEngine. layoutVariableViews
 * clears the bubble background and hands both handled message types to performImage. performImage
 * sizes the image, progress and overlay layers from the element's width and height, and pads the
 * enclosing frame. For messages still sending, it runs an endless fade in and out on the overlay.
 * It then loads a local file if one exists, or else a path or URL built from the data path. The
 * fade animations live in fields, so a later bind of this holder can cancel them.
 */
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
import com.wy.imui.utils.FileUtil;
import com.wy.sdk.message.IIMElem;
import com.wy.sdk.message.IIMElemImage;
import com.wy.sdk.message.IIMMessageStatus;

import java.util.ArrayList;
import java.util.List;

// 消息的图片UI界面
public class MessageHolderImage extends MessageHolderContent {

    /**
     * The image's longer side is scaled to this many pixels, keeping the aspect ratio.
     */
    private static final int DEFAULT_MAX_SIZE = 540;
    private static final int DEFAULT_RADIUS = 10;
    private final List<String> downloadEles = new ArrayList<>();
    private ImageView contentImage;
    private ProgressBar contentPb;
    private ProgressBar contentCo;
    private TextView tvCo;
    private TextView tvPb;
    private RelativeLayout rlPbContent;
    private RelativeLayout rlCoContent;
    /**
     * The two halves of the sending fade. Each starts the other when it ends, and both are set to
     * null to end the cycle.
     */
    private AlphaAnimation breathA;
    private AlphaAnimation breathB;
    private Runnable runnable;

    public MessageHolderImage(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_image;
    }

    @Override
    public void initVariableViews() {
        contentImage = getRootView().findViewById(R.id.content_image_iv);
        rlPbContent = getRootView().findViewById(R.id.rl_pb_content);
        contentPb = getRootView().findViewById(R.id.content_pb);
        tvPb = getRootView().findViewById(R.id.tv_pb);
        rlCoContent = getRootView().findViewById(R.id.rl_co_content);
        contentCo = getRootView().findViewById(R.id.content_co);
        tvCo = getRootView().findViewById(R.id.tv_co);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // 清除气泡背景
        getMsgContentFrame().setBackground(null);
        // Both types take the same path. Any other type leaves the image views as they were from
        // the last bind.
        switch (msg.getMsgType()) {
            case 32:
                performImage(msg, position);
                break;
            case 33:
                performImage(msg, position);
                break;
        }
    }


    /**
     * Fits the element's dimensions so the longer side equals DEFAULT_MAX_SIZE, using integer
     * math. It changes and returns the params object it was given. For example, 1080x720 gives
     * 540x360, and 600x1200 gives 270x540. Smaller images are scaled up as well: 100x50 gives
     * 540x270. A zero width or height returns the params untouched.
     */
    private ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams params, MessageInfo msg) {
        if (msg.getElement().getWidth() == 0 || msg.getElement().getHeight() == 0) {
            return params;
        }
        // 最大默认尺寸 540x540
        if (msg.getElement().getWidth() > msg.getElement().getHeight()) {
            params.width = DEFAULT_MAX_SIZE;
            params.height = msg.getElement().getHeight() * params.width / msg.getElement().getWidth();
        } else {
            params.width = msg.getElement().getWidth() * DEFAULT_MAX_SIZE / msg.getElement().getHeight();
            params.height = DEFAULT_MAX_SIZE;
        }
        return params;
    }

    private void resetParentLayout() {
        // Assumes the image's grandparent view is a FrameLayout. The padding values are raw
        // pixels.
        FrameLayout parentParent = (FrameLayout) contentImage.getParent().getParent();
        parentParent.setPadding(17, 0, 13, 0);
    }


    private void performImage(MessageInfo msg, int position) {
        // Every call reads contentImage's current params, so all five views end up with the same
        // size as the image.
        contentImage.setLayoutParams(getImageParams(contentImage.getLayoutParams(), msg));
        rlPbContent.setLayoutParams(getImageParams(contentImage.getLayoutParams(), msg));
        contentPb.setLayoutParams(getImageParams(contentImage.getLayoutParams(), msg));
        rlCoContent.setLayoutParams(getImageParams(contentImage.getLayoutParams(), msg));
        contentCo.setLayoutParams(getImageParams(contentImage.getLayoutParams(), msg));

        // The sizing and padding are applied even when the element turns out not to be an image.
        resetParentLayout();
        IIMElem elemType = msg.getElement();
        // Non-image elements stop here, with no animation change and no picture load.
        if (!(elemType instanceof IIMElemImage)) {
            return;
        }
        final IIMElemImage elemImg = (IIMElemImage) elemType;
        // While the message is sending, the overlay fades from 1.0 to 0.2 and back, each step
        // taking one second.
        if (msg.iimMessage.getStatus() == IIMMessageStatus.Sending) {
            breathA = new AlphaAnimation(1.0F, 0.2F);
            breathA.setDuration(1000L);
            breathA.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The null check is what ends the cycle once the else branch below has cleared
                    // the fields.
                    if (breathB != null)
                        rlCoContent.startAnimation(breathB);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            breathB = new AlphaAnimation(0.2F, 1.0F);
            breathB.setDuration(1000L);
            breathB.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (breathA != null)
                        rlCoContent.startAnimation(breathA);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // setAnimation attaches breathA to the overlay. From then on, the two listeners keep
            // starting each other.
            rlCoContent.setAnimation(breathA);
        } else {
            // Cancelling and clearing both fields stops a cycle left over from an earlier sending
            // bind of this recycled holder.
            if (breathA != null) {
                breathA.cancel();
                breathA = null;
            }
            if (breathB != null) {
                breathB.cancel();
                breathB = null;
            }
            rlCoContent.setAnimation(null);
        }

        // When the media file named by the UUID exists locally, it is loaded directly. The gif
        // check still looks at the data path.
        if (FileUtil.checkExist(msg.iimMessage.getMedUuid())) {
            // 加载gif图片
            if (msg.getDataPath().endsWith("gif")) {
                GlideEngine.loadGifImage(contentImage, msg.iimMessage.getMedUuid(), null);
            } else {
                GlideEngine.loadCornerImage(contentImage, R.drawable.default_image_10, msg.iimMessage.getMedUuid(), null, DEFAULT_RADIUS);
            }
        } else if (!TextUtils.isEmpty(msg.getDataPath())) {
            String imageUrl;
            // A leading "/" is treated as a local absolute path. Any other path is appended to the
            // media base, so "a/b.png" becomes getApiMedia() + "a/b.png".
            if (msg.getDataPath().startsWith("/")) {
                imageUrl = msg.getDataPath();
            } else {
                imageUrl = IUIKit.INSTANCE.getApiMedia() + msg.getDataPath();
            }

            // 加载gif图片
            if (msg.getDataPath().endsWith("gif")) {
                GlideEngine.loadGifImage(contentImage, imageUrl, null);
            } else {
                GlideEngine.loadCornerImage(contentImage, R.drawable.default_image_10, imageUrl, null, DEFAULT_RADIUS);
            }


        }

    }

}
