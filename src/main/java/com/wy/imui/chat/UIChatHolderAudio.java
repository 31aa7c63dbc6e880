/*
 * Binds an audio message into the content frame. The bubble widens with the duration, and the
 * duration label carries an animated icon on the sender's side. A dot marks clips that have not
 * been played, and the played state is kept in IMUIManager by message id so it survives rebinding.
 * A tap toggles playback through the shared AudioPlayer, resolving relative paths against apiMedia
 * first.
 */
package com.wy.imui.chat;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.wy.imui.IMUIManager;
import com.wy.imui.R;
import com.wy.imui.widget.AudioPlayer;
import com.wy.sdk.bean.IMElementAudio;
import com.wy.sdk.bean.IMMessage;

public class UIChatHolderAudio extends UIChatHolderContent {
    private TextView tv_audio_duration;
    private ImageView iv_audio_playing;
    /**
     * Bubble width limits in pixels, converted once from dp when the holder is created.
     */
    private final int AUDIO_MIN_WIDTH=SizeUtils.dp2px(80);
    private final int AUDIO_MAX_WIDTH=SizeUtils.dp2px(250);

    public UIChatHolderAudio(View itemView) {
        super(itemView);
    }


    @Override
    public void layoutVariableViews(int position, final IMMessage message) {
        final IMElementAudio element = (IMElementAudio) message.getElement();

        // Duration is treated as milliseconds and truncated to whole seconds: 3500 gives 3. When
        // that yields 0 or less, the raw value is used, so 5 gives 0 and then 5.
        int duration = (int) (element.getDuration()/1000f);
        if(duration<=0){
            duration= (int)element.getDuration();
        }

        // Width is 80dp plus 6dp per second, capped at 250dp. For example 10 s gives 140dp, and 40
        // s would give 320dp, which is clipped to 250dp.
        mFlMsgContent.getLayoutParams().width = (int) (AUDIO_MIN_WIDTH + SizeUtils.dp2px(duration * 6));

        if (mFlMsgContent.getLayoutParams().width > AUDIO_MAX_WIDTH) {
            mFlMsgContent.getLayoutParams().width = AUDIO_MAX_WIDTH;
        }
        // Setting the same params object again triggers a relayout with the new width.
        mFlMsgContent.setLayoutParams(mFlMsgContent.getLayoutParams());

        tv_audio_duration.setText(duration + "’’");
        //字体颜色
        tv_audio_duration.setTextColor(itemView.getResources().getColor(
                message.isSelf() ? mSetting.getTextSendColor() : mSetting.getTextReceiveColor()));

        //图标动画
        final Drawable audioDrawable = tv_audio_duration.getResources().getDrawable(R.drawable.ui_chat_audio_anim);
        // setCompoundDrawables draws nothing without bounds, so both branches give the icon a 21dp
        // square.
        if (message.isSelf()) {
            audioDrawable.setBounds(0, 0, SizeUtils.dp2px(21), SizeUtils.dp2px(21));
        } else {
            audioDrawable.setBounds(0, 0, SizeUtils.dp2px(21), SizeUtils.dp2px(21));
        }
        // Received messages show the icon on the left and sent messages on the right.
        tv_audio_duration.setCompoundDrawables(message.isSelf() ? null : audioDrawable, null,
                message.isSelf() ? audioDrawable : null, null);


        // The dot is hidden for own messages and for clips already played.
        if (IMUIManager.getInstance().getAudioPlaying(message.getMsgId())||message.isSelf()) {
            iv_audio_playing.setVisibility(View.GONE);
        }else{
            iv_audio_playing.setVisibility(View.VISIBLE);
        }
        mFlMsgContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String path = element.getPath();
                // Paths not starting with "/" are treated as server-relative and prefixed with
                // apiMedia. Absolute local paths are used as they are.
                if (path != null && !path.startsWith("/")) {//http
                    path = IMUIManager.getInstance().apiMedia+path;
                }
                // Tapping the clip that is already playing stops it. Any other tap first stops
                // whatever is playing, then starts this clip.
                if (AudioPlayer.getInstance().isPlaying() && AudioPlayer.getInstance().getPath().equals(path)) {
                    AudioPlayer.getInstance().stopPlay();
                } else {
                    AudioPlayer.getInstance().stopPlay();
                    // The emptiness check uses the element's raw path, not the prefixed one, and
                    // shows a short toast before returning.
                    if (TextUtils.isEmpty(element.getPath())) {
                        ToastUtils.showShort("语音文件还未下载完成");
                        return;
                    }

                    // The clip is marked as played before playback starts, so a rebind during
                    // playback already hides the dot.
                    IMUIManager.getInstance().setAudioPlaying(message.getMsgId(), true);
                    iv_audio_playing.setVisibility(View.INVISIBLE);

                    // The cast relies on ui_chat_audio_anim being an AnimationDrawable. Selecting
                    // frame 0 restarts the animation from its first frame.
                    final AnimationDrawable animationDrawable = (AnimationDrawable) audioDrawable;
                    animationDrawable.selectDrawable(0);
                    animationDrawable.start();
                    AudioPlayer.getInstance().startPlay(path, new AudioPlayer.Callback() {
                        @Override
                        public void onCompletion(Boolean success) {
                            // The reset is posted to the label's view so it runs on the UI thread.
                            // The success flag is ignored.
                            tv_audio_duration.post(new Runnable() {
                                @Override
                                public void run() {
                                    animationDrawable.selectDrawable(0);
                                    animationDrawable.stop();
                                }
                            });
                        }
                    });
                }
            }
        });
        // The click listener above replaces the item-click handler set by UIChatHolderContent, so
        // audio taps never reach onItemClick. Long press still forwards to onItemLongClick.
        if (mAdapter.getOnItemClickListener() != null) {
            mFlMsgContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mAdapter.getOnItemClickListener().onItemLongClick(position, message);
                    return true;
                }
            });
        }
    }

    @Override
    protected int getVariableLayout() {
        return R.layout.ui_chat_adapter_holder_audio;
    }

    @Override
    protected void initVariableViews() {
        // These views come from ui_chat_adapter_holder_audio, which the base constructor inflates
        // into the content frame.
        tv_audio_duration = (TextView) itemView.findViewById(R.id.tv_audio_duration);
        iv_audio_playing = (ImageView) itemView.findViewById(R.id.iv_audio_playing);
    }
}
