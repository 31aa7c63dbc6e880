/*
 * Adapts a list of IMMessage to a RecyclerView, where each row's view type is its element type
 * code. onCreateViewHolder hands that code to UIChatHolderBase.factory, and onBindViewHolder calls
 * the holder's layoutViews with the message at that position. The RecyclerView is captured in
 * onAttachedToRecyclerView. notifyChange and getUISetting read it, so they work only after the
 * adapter is attached. setItemList must run before the first layout pass, because getItemCount
 * reads the list directly.
 */
package com.wy.imui.chat;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wy.sdk.bean.IMMessage;

import java.util.List;

public class UIChatAdapter extends RecyclerView.Adapter implements UIChatAdapterInterface {
    /**
     * Holds the caller's list by reference, so later edits to that list show up once notifyChange
     * is called.
     */
    private List<IMMessage> mList;
    /**
     * Null until onAttachedToRecyclerView runs.
     */
    private UIChatRecyclerView mRv;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder class comes from the element type that getItemViewType returned for this row.
        return UIChatHolderBase.factory(parent, this, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((UIChatHolderBase) holder).layoutViews(position, getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the element type code, which is the value factory switches on.
        return mList.get(position).getElement().getType();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void setItemList(List<IMMessage> list) {
        this.mList = list;
    }

    @Override
    public IMMessage getItem(int position) {
        return mList.get(position);
    }

    @Override
    public void notifyChange(int type, int position) {
        // Type codes: 0 refreshes everything and scrolls to the end, 1 inserts `position` rows at
        // the top, 2 inserts `position` rows at the current count and scrolls, 3 changes one row,
        // 4 removes one row, 5 refreshes without scrolling. Each runs later on the RecyclerView's
        // message queue, and unknown codes do nothing.
        switch (type) {
            case 0:
                mRv.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                        mRv.scrollToEnd();
                    }
                });
                break;
            case 1:
                mRv.post(new Runnable() {
                    @Override
                    public void run() {
                        // Here `position` is a count of rows inserted at index 0, for example 20
                        // when 20 older messages are prepended.
                        notifyItemRangeInserted(0, position);
                    }
                });
                break;
            case 2:
                mRv.post(new Runnable() {
                    @Override
                    public void run() {
                        // The start index is read when the runnable runs, not when notifyChange is
                        // called.
                        notifyItemRangeInserted(getItemCount(), position);
                        mRv.scrollToEnd();
                    }
                });
                break;
            case 3:
                mRv.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                    }
                });
                break;
            case 4:
                mRv.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemRemoved(position);
                    }
                });
                break;
            case 5:
                mRv.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    public UIChatSetting getUISetting() {
        // Settings come from the attached UIChatRecyclerView, so holders read them through the
        // adapter.
        return mRv.getUISetting();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast means the adapter can only be attached to a UIChatRecyclerView; any other
        // RecyclerView throws ClassCastException.
        mRv = (UIChatRecyclerView) recyclerView;
    }


    /**
     * Holders call these callbacks, passing the position and message captured when the row was
     * bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, IMMessage message);

        void onErrorClick(int position, IMMessage message);

        void onLinkClick(int position, String link);

        void onUserClick(int position, IMMessage message);

        void onItemLongClick(int position, IMMessage message);
    }

}
