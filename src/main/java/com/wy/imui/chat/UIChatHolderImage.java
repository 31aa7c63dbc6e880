/*
 * Binds an image message. It sizes the content frame to the image's aspect ratio within a
 * 540-pixel box and shows progress text while sending. It loads a local file when one exists at
 * the message's media value, otherwise the element path, through Glide, using GIF decoding when
 * the URL ends in "gif".
 */
package com.wy.imui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.blankj.utilcode.util.FileUtils;
import com.wy.imui.IMUIManager;
import com.wy.imui.R;
import com.wy.sdk.bean.IMElementImage;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.bean.IMMessageStatus;

public class UIChatHolderImage extends UIChatHolderContent {
    private ImageView iv_image;
    private TextView tv_progress;

    /**
     * Longest side of the frame in raw pixels, not dp.
     */
    private final int DEFAULT_MAX_SIZE = 540;

    public UIChatHolderImage(View itemView) {
        super(itemView);
    }

    @Override
    protected void initVariableViews() {
        iv_image = itemView.findViewById(R.id.iv_image);
        tv_progress = itemView.findViewById(R.id.tv_progress);
    }

    public void layoutVariableViews(int position, IMMessage message) {
        IMElementImage element = (IMElementImage) message.getElement();

        // Landscape images get width 540 and a scaled height: 1080x720 gives 540x360. Others get
        // height 540 and a scaled width: 720x1080 gives 360x540. A height of 0 gives a 540 square.
        // Integer division truncates.
        if (element.getWidth() > element.getHeight()) {
            mFlMsgContent.getLayoutParams().width = DEFAULT_MAX_SIZE;
            mFlMsgContent.getLayoutParams().height = DEFAULT_MAX_SIZE * element.getHeight() / element.getWidth();
        } else {
            mFlMsgContent.getLayoutParams().width = element.getHeight() == 0 ? DEFAULT_MAX_SIZE : DEFAULT_MAX_SIZE * element.getWidth() / element.getHeight();
            mFlMsgContent.getLayoutParams().height = DEFAULT_MAX_SIZE;
        }
        mFlMsgContent.setLayoutParams(mFlMsgContent.getLayoutParams());
        if (message.getStatus() == IMMessageStatus.SEND_ING) {
            tv_progress.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the progress text's space, so the layout does not shift when sending
            // finishes.
            tv_progress.setVisibility(View.INVISIBLE);
        }

        String url = message.getMedUuid();
        // The media value is tried as a local file path first. When no such file exists, the
        // element path is used, with apiMedia prepended to relative ones.
        if (!FileUtils.isFileExists(url)) {
            url= element.getPath();
            if (!url.startsWith("/")) {//http
                url = IMUIManager.getInstance().apiMedia + url;
            }
        }
        // The suffix check is case-sensitive, so a ".GIF" URL takes the static-image branch.
        if(url.endsWith("gif")){
            Glide.with(iv_image)
                    .asGif()
                    .load(url)
                    .apply(
                            new RequestOptions()
                                    .placeholder(mSetting.getImagePlaceHolder())
                                    .error(mSetting.getImageError())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .into(iv_image);
        }else
            Glide.
                    with(iv_image).
                    load(url).
                    apply(
                            new RequestOptions()
                                    .dontAnimate()
                                    .placeholder(mSetting.getImagePlaceHolder())
                                    .error(mSetting.getImageError())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    ).into(iv_image);
    }


    @Override
    protected int getVariableLayout() {
        return R.layout.ui_chat_adapter_holder_image;
    }
}
