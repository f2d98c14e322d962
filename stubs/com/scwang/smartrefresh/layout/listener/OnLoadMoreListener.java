/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): only the types the Mono peers under
 * mono/com/scwang implement or name, with the methods they implement; no refresh layout here. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
