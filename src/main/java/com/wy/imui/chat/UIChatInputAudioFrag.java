/*
 * Turns a press-and-hold on the record key into a voice message. The press marks the key selected,
 * changes its label and starts AudioPlayer recording; a release or cancel restores the key and
 * stops it. The callback given to startRecord runs when that stop closes the file. On success it
 * builds an IMElementAudio from the recorder's path, duration and file size and passes it to the
 * listener.
 */
package com.wy.imui.chat;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.imui.R;
import com.wy.imui.widget.AudioPlayer;
import com.wy.sdk.bean.IMElementAudio;

import java.io.File;

/**
 * Voice panel of the chat input: recording runs while the key is held, and a usable recording is
 * handed on as an audio element when it is let go.
 */
public class UIChatInputAudioFrag extends Fragment {

    private OnAudioListener listener;

    public void setListener(OnAudioListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ui_chat_input_audio_frag, container, false);
        TextView tvRecord = v.findViewById(R.id.tv_record);
        // Returning true for every event keeps the whole touch sequence on this key, so the later
        // up or cancel reaches it and ends the recording.
        tvRecord.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                tvRecord.setSelected(true);
                tvRecord.setText("松开发送");
                // If the recorder cannot start, AudioPlayer calls this callback at once with
                // false, so nothing is sent.
                AudioPlayer.getInstance().startRecord(success -> {
                    if (success && listener != null) {
                        String path = AudioPlayer.getInstance().getRecordPath();
                        IMElementAudio audio = new IMElementAudio();
                        audio.setPath(path);
                        audio.setDuration(AudioPlayer.getInstance().getDuration());
                        // The size is read after stopRecord has closed the file; a missing file
                        // gives 0.
                        audio.setSize(new File(path).length());
                        listener.onSuccess(audio);
                    }
                });
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                tvRecord.setSelected(false);
                tvRecord.setText("按住说话");
                // Cancel is treated like release, so a touch taken away by a parent still stops
                // the recorder and can still send.
                AudioPlayer.getInstance().stopRecord();
            }
            return true;
        });
        return v;
    }

    public interface OnAudioListener {
        void onSuccess(IMElementAudio audio);
    }
}
