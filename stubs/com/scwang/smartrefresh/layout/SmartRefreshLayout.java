// Stand-in for the SmartRefreshLayout library's SmartRefreshLayout, written for this app: pull down (androidx
// SwipeRefreshLayout) calls the refresh listener; scrolling the wrapped list to its last row calls the load-more
// listener once, until finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (refreshListener != null) refreshListener.onRefresh(this);
        });
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) { refreshListener = listener; }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Load-more is hooked up only for an AbsListView child; the library also detects the
        // bottom of other scrolling content such as RecyclerView or ScrollView.
        if (!(child instanceof AbsListView)) return;
        ((AbsListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int state) {}
            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total && view.canScrollVertically(-1)
                        && !loading && loadMoreListener != null) {
                    loading = true;
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    @Override public void finishRefresh(boolean success) { setRefreshing(false); }

    @Override public void finishLoadMore(boolean success) { loading = false; }
}
