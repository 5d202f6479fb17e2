/*
 * Appends one footer row after another adapter's items, at position inner.getItemCount(). The
 * inner adapter's change events are forwarded at the same positions, because the footer sits below
 * them and shifts nothing. Each time the footer is bound while loading is on, it posts onLoadMore
 * with the shared Enabled handle. That handle's switch then rebinds the footer, which shows the
 * end text or hides itself.
 */
package com.aldenia.common.LoadMoreWrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's adapter with a footer below its items. While loading more is enabled the footer says
 * so, and each time it comes into view the listener is asked to load more; once the listener
 * turns loading off the footer says there is no more (or goes, without setShowNoMoreEnabled).
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /** Hands the listener the switch that ends loading. */
    public class Enabled {
        /**
         * Rebinding the footer applies the new state; switching loading back on makes the footer's
         * next bind ask the listener again.
         */
        public void setLoadMoreEnabled(boolean enabled) {
            loadMoreEnabled = enabled;
            notifyItemChanged(inner.getItemCount());
        }
    }

    /**
     * Marks the footer's view type; an inner view type equal to Integer.MIN_VALUE would be bound
     * as the footer.
     */
    private static final int FOOTER = Integer.MIN_VALUE;

    /**
     * Raw, so onBindViewHolder can hand it the wrapper's plain ViewHolder whatever the inner
     * adapter's holder type is.
     */
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter inner;
    /**
     * The same handle is passed on every load request.
     */
    private final Enabled enabled = new Enabled();
    /**
     * Package-private, set by LoadMoreWrapper and read at every footer bind.
     */
    boolean showNoMore;
    OnLoadMoreListener listener;
    private boolean loadMoreEnabled = true;

    LoadMoreAdapter(RecyclerView.Adapter<?> inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
                // the footer, still in view below what was added, asks again
                notifyItemChanged(LoadMoreAdapter.this.inner.getItemCount());
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row: 5 items give 6 rows, with the footer at position 5. An empty list gives 1
        // row, so the footer binds and a load is requested at once.
        return inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == inner.getItemCount() ? FOOTER : inner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != FOOTER) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setTextColor(Color.GRAY);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != FOOTER) {
            inner.onBindViewHolder(holder, position);
            return;
        }
        TextView footer = (TextView) holder.itemView;
        if (loadMoreEnabled) {
            footer.setText("正在加载…");
            footer.setVisibility(android.view.View.VISIBLE);
            if (listener != null) {
                // Posted so the listener runs after this bind rather than during RecyclerView's
                // layout, when notify calls are refused.
                footer.post(() -> listener.onLoadMore(enabled));
            }
        } else {
            footer.setText("没有更多了");
            // Without setShowNoMoreEnabled(true), the footer is GONE once loading ends, but its
            // row is still counted.
            footer.setVisibility(showNoMore ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
