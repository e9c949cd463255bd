/*
 * Groups string identifiers for pages and for the ways a search result is entered, plus the search
 * card's expand and collapse animation time, as static constants that callers compare against or
 * pass along. Nothing here holds state or computes anything.
 */
package com.sdk.address.util;

public class AddressPageIds {

    public static final String MAIN_PAGE_ID = "homepage";

    public static final String DEPARTURE_CONFIRM_PAGE_ID = "pickupconfirm";
    public static final String COMMON_ADDRESS_SETTING_PAGE_ID = "setting_page";

    public static final String POI_SELECT_START_END_PAGE_ID = "startdestination";
    public static final String POI_SELECT_SINGLE_END_PAGE_ID = "'indvdestination";
    public static final String ORDER_CONFIRM_PAGE_ID = "'checkpage";


    public static final String SEARCH_LIST_ITEM_PAGE_ENTRANCE = "search_list_item_click_entrance";
    public static final String SEARCH_MARKER_CLICK_ENTRANCE = "search_marker_click_entrance";
    public static final String SEARCH_SECOND_PAGE_ENTRANCE = "search_second_page_entrance";

    /**
     * 搜索卡片伸缩的动画时间
     */
    public static final int SEARCH_CARD_ANIMATE_TIME = 360;

}
