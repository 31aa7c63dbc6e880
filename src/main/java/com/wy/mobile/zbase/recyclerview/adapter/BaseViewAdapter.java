/*
 * Base adapter for data-binding rows. Subclasses fill mCollection and supply the BindingViewHolder
 * rows. onBindViewHolder sets the row's item, its position and mPresenter as the binding variables
 * item, position and presenter, then wires row taps and long presses to mPresenter.
 */
package com.wy.mobile.zbase.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wy.imui.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-binding adapter base: each row gets its item, its position and the presenter as binding
 * variables; taps on a row go to the presenter.
 */
public abstract class BaseViewAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {

    public interface Presenter<T> {
        void onItemClick(int position, View v, T t, List<T> mData);

        void onItemLongClick(int position, View v, T t, List<T> mData);
    }

    protected final LayoutInflater mLayoutInflater;
    protected List<T> mCollection = new ArrayList<>();
    protected Presenter<T> mPresenter;

    public BaseViewAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setPresenter(Presenter<T> presenter) {
        mPresenter = presenter;
    }

    public Presenter<T> getPresenter() {
        return mPresenter;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // The lambdas below capture this item at bind time, but they read the position from the
        // holder only when the row is clicked, so the position follows later moves of the row.
        final T item = mCollection.get(position);
        holder.getBinding().setVariable(BR.item, item);
        holder.getBinding().setVariable(BR.position, position);
        holder.getBinding().setVariable(BR.presenter, mPresenter);
        holder.itemView.setOnClickListener(v -> {
            if (mPresenter != null) mPresenter.onItemClick(holder.getAdapterPosition(), v, item, mCollection);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mPresenter != null) mPresenter.onItemLongClick(holder.getAdapterPosition(), v, item, mCollection);
            // The long press is consumed only when a presenter exists; without one the press is
            // left unhandled.
            return mPresenter != null;
        });
        // Applies the new variables now rather than on the next frame, so the row is measured with
        // its current data.
        holder.getBinding().executePendingBindings();
    }
}
