/*
 * Vertical conversation list. It wraps any adapter given to it in an IAdapter that adds optional
 * header, footer and empty-state rows. It keeps the original adapter, cast to
 * IUIConversationAdapter, as the target for the styling and listener setters. The wrapper observes
 * the original adapter and re-posts each change shifted by one when a header exists, so positions
 * stay aligned. The header, footer and empty setters notify the wrapper, so they must follow a
 * non-null setAdapter call.
 */
package com.wy.imui.modules.conversations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wy.imui.modules.chat.layout.message.holder.MessageCustomDrawListener;
import com.wy.imui.modules.conversations.base.ConversationInfo;
import com.wy.imui.modules.conversations.base.IUIConversationRecyclerViewInterface;

public class IUIConversationRecyclerView extends RecyclerView implements IUIConversationRecyclerViewInterface {

    private IAdapter mIAdapter;
    private View mHeaderView;
    private View mFooterView;
    private View mEmptyView;
    private IUIConversationAdapter mAdapter;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo info);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo info);
    }

    public IUIConversationRecyclerView(Context context) {
        super(context);
        // Each constructor turns off over-scroll before applying the shared init settings.
        this.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        init();
    }

    public IUIConversationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        init();
    }

    public IUIConversationRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        init();
    }

    public void init() {
        setLayoutFrozen(false);
        // A cache size of 0 sends rows that scroll off straight to the recycled pool instead of
        // keeping bound copies.
        setItemViewCacheSize(0);
        // 当RecyclerView中的所有的item的尺寸都是相同的，给RecyclerView设置这个属性可以提高UI效率，调用adapter的notify系列方法必须是具体的添加、删除那个item，否则仍将重新布局。
        setHasFixedSize(true);
        setFocusableInTouchMode(false);

        // 可选LinearLayoutManager、GridLayoutManager、StaggeredGridLayoutManager
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layout);
    }

    /**
     * 这个方法只能设置适配器，不能进行刷新等操作
     *
     * @param originalAdapter 原adapter
     */
    @Override
    public void setAdapter(RecyclerView.Adapter originalAdapter) {
        // A null adapter leaves no wrapper, so later header, footer or empty calls would have
        // nothing to notify.
        if (originalAdapter != null) {
            mIAdapter = new IAdapter(originalAdapter);
        } else {
            mIAdapter = null;
        }
        super.setAdapter(mIAdapter);
        // The argument must be an IUIConversationAdapter or null; any other type throws
        // ClassCastException after super.setAdapter has already installed the wrapper.
        mAdapter = (IUIConversationAdapter) originalAdapter;
    }

    @Override
    public void setBackground(int resid) {
        // The int is treated as a color value, not a resource id.
        this.setBackgroundColor(resid);
    }

    @Override
    public void disableItemUnreadDot(boolean enable) {
        // This and the other delegating setters dereference mAdapter, so they need a prior
        // non-null setAdapter call.
        mAdapter.disableItemUnreadDot(enable);
    }

    @Override
    public void enableItemRoundIcon(boolean enable) {
        mAdapter.enableItemRoundIcon(enable);
    }

    @Override
    public void enableItemRound50Icon(boolean enable) {
        mAdapter.enableItemRound50Icon(enable);
    }

    @Override
    public void setItemTopTextSize(int size) {
        mAdapter.setItemTopTextSize(size);
    }

    @Override
    public void setItemBottomTextSize(int size) {
        mAdapter.setItemBottomTextSize(size);
    }

    @Override
    public void setItemDateTextSize(int size) {
        mAdapter.setItemDateTextSize(size);
    }

    @Override
    public void setOnCustomMessageDrawListener(MessageCustomDrawListener listener) {
        mAdapter.setCustomDrawListener(listener);
    }

    @Override
    public IUIConversationAdapter getAdapter() {
        // Returns the original adapter, not the wrapper the RecyclerView actually holds.
        return mAdapter;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mAdapter.setItemClickListener(listener);
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mAdapter.setItemLongClickListener(listener);
    }

    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        // A header always sits at wrapper position 0. Assigning again replaces the view but still
        // reports one more insertion.
        mIAdapter.notifyItemInserted(0);
    }

    public void addFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer here, so count - 1 is its position. For
        // example, with 5 items and no header the count is 6 and an insertion at 5 is reported.
        mIAdapter.notifyItemInserted(mIAdapter.getItemCount() - 1);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        // A full refresh is used because the empty row exists only while the original adapter has
        // zero items.
        mIAdapter.notifyDataSetChanged();
    }

    @Override
    public IUIConversationRecyclerView getListLayout() {
        return this;
    }

    /**
     * 对原始 Adapter 增加头尾
     */
    public class IAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Real items always report type 0, so the original adapter's onCreateViewHolder always
         * receives viewType 0 and its own getItemViewType is never consulted.
         */
        private int ITEM_TYPE_NORMAL = 0;
        private int ITEM_TYPE_HEADER = 1;
        private int ITEM_TYPE_FOOTER = 2;
        private int ITEM_TYPE_EMPTY = 3;

        private RecyclerView.Adapter mOriginalAdapter;

        /**
         * Forwards the original adapter's change events to the wrapper, shifting positions by one
         * when a header is present.
         */
        private RecyclerView.AdapterDataObserver mObserver = new AdapterDataObserver() {

            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + (mHeaderView != null ? 1 : 0), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + (mHeaderView != null ? 1 : 0), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + (mHeaderView != null ? 1 : 0), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + (mHeaderView != null ? 1 : 0), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are not shifted; they fall back to a full refresh.
                notifyDataSetChanged();
            }
        };

        public IAdapter(RecyclerView.Adapter mOriginalAdapter) {
            this.mOriginalAdapter = mOriginalAdapter;
            this.mOriginalAdapter.registerAdapterDataObserver(mObserver);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Header, empty and footer rows wrap the single View instance stored for each; no new
            // view is inflated.
            if (viewType == ITEM_TYPE_HEADER) {
                viewHolder = new IViewHolder(mHeaderView);
            } else if (viewType == ITEM_TYPE_EMPTY) {
                viewHolder = new IViewHolder(mEmptyView);
            } else if (viewType == ITEM_TYPE_FOOTER) {
                viewHolder = new IViewHolder(mFooterView);
            } else {
                viewHolder = mOriginalAdapter.onCreateViewHolder(parent, viewType);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == ITEM_TYPE_HEADER || viewType == ITEM_TYPE_FOOTER || viewType == ITEM_TYPE_EMPTY) {
                // HeaderView、FooterView不需要绑定数据
                return;
            } else {
                int realItemPosition = getRealItemPosition(position);
                mOriginalAdapter.onBindViewHolder(holder, realItemPosition);
            }
        }

        @Override
        public int getItemCount() {
            // The empty row counts only when the original adapter has no items. For example, 3
            // items with a header and footer give 5, and 0 items with an empty view, header and
            // footer give 3.
            int count = mOriginalAdapter.getItemCount();
            if (mEmptyView != null && count == 0) {
                count++;
            }
            if (mHeaderView != null) {
                count++;
            }
            if (mFooterView != null) {
                count++;
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // The checks run in order: header, then footer, then empty. In the 3-row case with no
            // items, position 0 is the header, 2 is the footer and 1 is the empty row.
            if (mHeaderView != null && position == 0) {
                return ITEM_TYPE_HEADER;
            }
            if (mFooterView != null && position == getItemCount() - 1) {
                return ITEM_TYPE_FOOTER;
            }
            if (mEmptyView != null && mOriginalAdapter.getItemCount() == 0) {
                return ITEM_TYPE_EMPTY;
            }
            return ITEM_TYPE_NORMAL;
        }

        /**
         * RecyclerView的位置
         * 调用原有Adapter中的方法，需要的是真实的position
         */
        private int getRealItemPosition(int position) {
            // Only a header shifts real items, because the footer comes after them all. For
            // example, with a header, wrapper position 3 maps to item 2.
            return mHeaderView != null ? position - 1 : position;
        }

        class IViewHolder extends RecyclerView.ViewHolder {
            IViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
