// Stand-in for SmartRefreshLayout v1 (not served by any registry): the v1 layout type that its listeners receive, a v2 RefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
