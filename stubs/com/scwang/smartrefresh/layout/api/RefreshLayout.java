// Stand-in for the SmartRefreshLayout library's RefreshLayout interface, written for this app.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(boolean success);
    void finishLoadMore(boolean success);
}
