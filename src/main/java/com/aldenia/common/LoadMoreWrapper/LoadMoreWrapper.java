/*
 * A fluent builder around one LoadMoreAdapter: with makes the adapter, the setters fill its
 * fields, and into puts it on a RecyclerView and returns it.
 */
package com.aldenia.common.LoadMoreWrapper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds a LoadMoreAdapter around a list's adapter:
 * LoadMoreWrapper.with(adapter).setShowNoMoreEnabled(true).setListener(listener).into(recycler).
 */
public class LoadMoreWrapper {

    private final LoadMoreAdapter adapter;

    /**
     * Each wrapper makes a new LoadMoreAdapter, which registers its own observer on inner.
     */
    private LoadMoreWrapper(RecyclerView.Adapter<?> inner) {
        adapter = new LoadMoreAdapter(inner);
    }

    public static LoadMoreWrapper with(RecyclerView.Adapter<?> adapter) {
        return new LoadMoreWrapper(adapter);
    }

    public LoadMoreWrapper setShowNoMoreEnabled(boolean enabled) {
        adapter.showNoMore = enabled;
        return this;
    }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        adapter.listener = listener;
        return this;
    }

    /**
     * The setters write straight into the adapter, so calling them after into still takes effect
     * at the footer's next bind.
     */
    public LoadMoreAdapter into(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
        return adapter;
    }
}
