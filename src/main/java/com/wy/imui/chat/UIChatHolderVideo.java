/*
 * Binds a video chat message into its row. It scales the cover image and its overlay layers to a
 * box whose longer side is 540 px, pads the enclosing frame, loads a rounded cover through Glide,
 * and shows the formatted duration. While the message is still sending, one overlay fades in and
 * out on a loop. layoutVariableViews relies on the views found in initVariableViews, so that must
 * run first. The two breath animations are fields shared by the binding code and by each other's
 * end listeners.
 */
package com.wy.imui.chat;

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

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.wy.imui.IMUIManager;
import com.wy.imui.R;
import com.wy.imui.utils.DateTimeUtil;
import com.wy.sdk.bean.IMElementType;
import com.wy.sdk.bean.IMElementVideo;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.bean.IMMessageStatus;

public class UIChatHolderVideo extends UIChatHolderContent {

    private ImageView contentImage;
    private ImageView videoPlayBtn;
    private TextView videoDurationText;

    /**
     * Progress layer; performVideo gives it and its bar the same size as the cover, and tvPb is
     * looked up but not set here.
     */
    private RelativeLayout rlPbContent;
    private ProgressBar contentPb;
    private TextView tvPb;

    private RelativeLayout rlCoContent;
    private ProgressBar contentCo;
    private TextView tvCo;

    /**
     * breathA fades the overlay from 1.0 to 0.2 and breathB fades it back, each over 1000 ms. Each
     * one's end listener starts the other on rlCoContent, so the pair loops until the fields are
     * cancelled and cleared.
     */
    private AlphaAnimation breathA, breathB;
    private Runnable runnable;

    private static final int DEFAULT_MAX_SIZE = 540;
    private static final int DEFAULT_RADIUS = 10;

    public UIChatHolderVideo(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_video;
    }

    @Override
    public void initVariableViews() {
        contentImage = itemView.findViewById(R.id.content_image_iv);
        videoPlayBtn = itemView.findViewById(R.id.video_play_btn);
        videoDurationText = itemView.findViewById(R.id.video_duration_tv);

        rlPbContent = itemView.findViewById(R.id.rl_pb_content);
        contentPb = itemView.findViewById(R.id.content_pb);
        tvPb = itemView.findViewById(R.id.tv_pb);

        rlCoContent = itemView.findViewById(R.id.rl_co_content);
        contentCo = itemView.findViewById(R.id.content_co);
        tvCo = itemView.findViewById(R.id.tv_co);
    }

    @Override
    public void layoutVariableViews(int position, IMMessage msg) {
        // The content frame's background is cleared, so the cover image is shown without a bubble
        // behind it.
        mFlMsgContent.setBackground(null);
        // 视频消息
        if (msg.getElement().getType() == IMElementType.VIDEO) {
            performVideo((IMElementVideo) msg.getElement(), msg, position);
        }
    }

    /**
     * Fits the element into a 540 box while keeping its aspect ratio, writing into the params
     * object it is given and returning that same object. It multiplies before dividing, so a
     * 1920x1080 video gives 540 x (1080*540/1920) = 540 x 303, and 720x1280 gives 303 x 540. If
     * either dimension is 0, the params come back unchanged.
     */
    private ViewGroup.LayoutParams getImageParams(ViewGroup.LayoutParams imageParams, IMElementVideo element) {
        if (element.getWidth() != 0 && element.getHeight() != 0) {
            if (element.getWidth() > element.getHeight()) {
                imageParams.width = DEFAULT_MAX_SIZE;
                imageParams.height = element.getHeight() * DEFAULT_MAX_SIZE / element.getWidth();
            } else {
                imageParams.width = element.getWidth() * DEFAULT_MAX_SIZE / element.getHeight();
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

    private void performVideo(IMElementVideo element, IMMessage msg, int position) {
        // Every later call reads contentImage's params, which are already scaled by this line, so
        // all five views end up with the same width and height.
        contentImage.setLayoutParams(getImageParams(contentImage.getLayoutParams(), element));
        rlPbContent.setLayoutParams(getImageParams(contentImage.getLayoutParams(), element));
        contentPb.setLayoutParams(getImageParams(contentImage.getLayoutParams(), element));

        rlCoContent.setLayoutParams(getImageParams(contentImage.getLayoutParams(), element));
        contentCo.setLayoutParams(getImageParams(contentImage.getLayoutParams(), element));

        // The grandparent of contentImage is cast to FrameLayout, so the layout must nest the
        // image exactly two levels inside one. The padding values are pixels.
        resetParentLayout();

        // 发送中时压缩遮罩循环做呼吸动画，否则取消动画
        if (msg.getStatus() == IMMessageStatus.SEND_ING) {
            breathA = new AlphaAnimation(1.0f, 0.2f);
            breathA.setDuration(1000);
            breathA.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    // The null check is what ends the loop once the non-sending branch has cleared
                    // the other field.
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
            // A recycled holder rebound to a message that is no longer sending drops both
            // animations and detaches any animation from the overlay, so the mask stops pulsing.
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

        // A local file under MedUuid takes precedence. Otherwise the element path is used: a path
        // starting with "/" is loaded as is, and anything else is prefixed with the API media base.
        // If neither exists, no image is loaded.
        if (FileUtils.isFileExists(msg.getMedUuid())) {
            loadCornerImage(msg.getMedUuid());
        } else if (!TextUtils.isEmpty(element.getPath())) {
            loadCornerImage(element.getPath().startsWith("/") ? element.getPath()
                            : IMUIManager.getInstance().apiMedia + element.getPath());
        }

        // The duration comes straight from the element; formatting is left to DateTimeUtil.
        videoDurationText.setText(DateTimeUtil.formatVideoTime(element.getDuration()));
    }

    /**
     * CenterCrop fills the view's size before RoundedCorners rounds the corners with a 10 px
     * radius. The placeholder from mSetting is shown while the cover loads.
     */
    private void loadCornerImage(String url) {
        // Glide takes the first frame of a video file or URL as the cover.
        Glide.with(contentImage).load(url).placeholder(mSetting.getImagePlaceHolder())
                .transform(new CenterCrop(), new RoundedCorners(DEFAULT_RADIUS)).into(contentImage);
    }
}
