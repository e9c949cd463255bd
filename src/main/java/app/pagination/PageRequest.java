/*
 * Holds the paging parameters of one list load: page number, tab type and refresh type. A nested
 * builder fills in one request in place, and each setter returns the builder so calls can be
 * chained.
 */
package app.pagination;

/**
 * details: 分页请求
 */
public class PageRequest {
    public static final int PAGE_SIZE = 10;
    public static final int FIRST_PAGE = 1;
    public static final int TAB_TYPE_DEFAULT = -1;
    public static final int REFRESH_TYPE_LIST = 0;
    public static final int REFRESH_TYPE_MORE = 1;
    public static final int REFRESH_TYPE_FIRST = 2;
    /**
     * 0：进入列表时加载第一页
     * 1：加载更多
     * 2：重新加载第一页
     */
    public int mRefreshType = REFRESH_TYPE_LIST;
    /**
     * Stays 0 when the builder never sets it.
     */
    public int mTabType;
    public int mPageNumber = FIRST_PAGE;

    public static class PageRequestBuilder {
        /**
         * Each builder owns a single request, and getRequest hands back that same instance, so
         * setter calls made afterwards change a request already returned.
         */
        public final PageRequest request = new PageRequest();

        public PageRequest getRequest() {
            return request;
        }


        public PageRequestBuilder setTabType(int mTabType) {
            request.mTabType = mTabType;
            return this;
        }

        /**
         * @param current 希望从哪一页开始
         * @return Builder本身
         */
        public PageRequestBuilder setPageNumber(int current) {
            request.mPageNumber = current;
            return this;
        }

        /**
         * @param refreshType 标记要获取的刷新类型，是列表进入，加载更多还是全部重新刷
         * @return Builder本身
         */
        public PageRequestBuilder setRefreshType(int refreshType) {
            request.mRefreshType = refreshType;
            return this;
        }
    }
}
