/*
 * Keeps one stored PageRequest that tracks the current page of one tab. It derives new requests
 * from that page: a first-page reload, the next page, or the initial list load. Each create method
 * builds a fresh request and leaves the stored one unchanged. Only setPageNumber changes the
 * stored page, so createMoreRequest advances only after setPageNumber records the page that was
 * loaded.
 */
package app.pagination;

/**
 * details: 分页标签
 */
public class TabPager {

    public final PageRequest request;

    public TabPager(int tabType) {
        request = new PageRequest.PageRequestBuilder()
                .setPageNumber(PageRequest.FIRST_PAGE)
                .setRefreshType(PageRequest.REFRESH_TYPE_LIST)
                .setTabType(tabType)
                .getRequest();
    }

    /**
     * 创建重新加载第一页的请求
     *
     * @return PageRequest with parameters
     */
    public PageRequest createFirstRequest() {
        return new PageRequest.PageRequestBuilder()
                .setPageNumber(PageRequest.FIRST_PAGE)
                .setRefreshType(PageRequest.REFRESH_TYPE_FIRST)
                .setTabType(request.mTabType)
                .getRequest();
    }

    public void setPageNumber(int pageRequest) {
        // Values below 1 are ignored, so 0 or a negative page leaves the current page as it was.
        if (pageRequest >= 1) {
            request.mPageNumber = pageRequest;
        }
    }

    public int getTabType() {
        return request.mTabType;
    }

    public PageRequest createMoreRequest() {
        // Example: after setPageNumber(3), this returns page 4 with refresh type 1 for the same
        // tab.
        return new PageRequest.PageRequestBuilder()
                .setPageNumber(request.mPageNumber + 1)
                .setRefreshType(PageRequest.REFRESH_TYPE_MORE)
                .setTabType(request.mTabType)
                .getRequest();
    }

    public PageRequest createListRequest() {
        return new PageRequest.PageRequestBuilder()
                .setPageNumber(PageRequest.FIRST_PAGE)
                .setRefreshType(PageRequest.REFRESH_TYPE_LIST)
                .setTabType(request.mTabType)
                .getRequest();
    }
}
