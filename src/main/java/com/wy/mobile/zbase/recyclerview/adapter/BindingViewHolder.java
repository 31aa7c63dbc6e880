/*
 * Keeps a row's data binding next to its root view, so the adapter can set variables on it at bind
 * time without looking views up.
 */
package com.wy.mobile.zbase.recyclerview.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that keeps the row's binding.
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final T mBinding;

    public BindingViewHolder(T binding) {
        // The binding's root becomes itemView, the view that RecyclerView lays out and recycles.
        super(binding.getRoot());
        mBinding = binding;
    }

    public T getBinding() {
        return mBinding;
    }
}
