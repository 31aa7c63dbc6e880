/*
 * Shows FaceManager's faces as a seven-column grid of pictures and reports taps to the listener. A
 * picture tap passes its Emoji, and the delete key calls onEmojiDelete. The adapter reads the list
 * object FaceManager returns, so it shows whatever has been loaded into that list.
 */
package com.wy.imui.chat;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.wy.imui.R;
import com.wy.imui.widget.face.Emoji;
import com.wy.imui.widget.face.FaceManager;

import java.util.List;

/**
 * Face panel of the chat input: a grid of FaceManager's faces and a delete key.
 */
public class UIChatInputEmojiFrag extends Fragment {

    private OnEmojiListener listener;

    public void setListener(OnEmojiListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ui_chat_input_emoji_frag, container, false);
        List<Emoji> emojiList = FaceManager.getEmojiList();
        RecyclerView rv = v.findViewById(R.id.rv_emoji);
        // Seven cells per row, each as wide as its column.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView iv = new ImageView(parent.getContext());
                // A fixed 40dp height with 6dp padding on every side leaves a 28dp picture area
                // (40 - 6 - 6).
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40)));
                iv.setPadding(SizeUtils.dp2px(6), SizeUtils.dp2px(6), SizeUtils.dp2px(6), SizeUtils.dp2px(6));
                return new RecyclerView.ViewHolder(iv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Emoji emoji = emojiList.get(position);
                ((ImageView) holder.itemView).setImageBitmap(emoji.getIcon());
                // The click listener is set on each bind because holders are reused; the lambda
                // captures this bind's emoji. The listener field is read at click time, so a
                // listener set after the view is built still takes effect.
                holder.itemView.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onEmojiClick(emoji);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return emojiList.size();
            }
        });
        // The delete key only signals; removing text from the input is left to the listener.
        v.findViewById(R.id.tv_delete).setOnClickListener(view -> {
            if (listener != null) {
                listener.onEmojiDelete();
            }
        });
        return v;
    }

    public interface OnEmojiListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        void onCustomFaceClick(int index, Emoji emoji);
    }
}
