// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (library not served).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
