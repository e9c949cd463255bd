/*
 * Holds shared string constants for map operation types, plus two language tags, one numeric
 * timing value and a source-only annotation. Callers read the public static members directly, and
 * nothing here has behaviour.
 */
package app.zalmerex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述:操作类型
 */
public class MapOperations {
    public static final String UNKNOWN = "unknown";

    public static final String OPERATION_KEY = "operation_key";

    public static final String DEFAULT_OPERATION = "default";
    /**
     * 地图跟随模式
     */
    public static final String FOLLOW_OPERATION = "follow_location";
    /**
     * 回到定位点
     */
    public static final String BACKTOLOC_OPERATION = "back_to_loc";
    /**
     * 定位点无效
     */
    public static final String LOCPOIINVALID_OPERATION = "loc_poi_invalid";
    /**
     * 切换产品线
     */
    public static final String CHANGEPROD_OPERATION = "change_product";
    /**
     * Sub-product counterpart of CHANGEPROD_OPERATION. The two values are distinct strings, so a
     * string comparison never confuses them.
     */
    public static final String CHANGEPROD_SUB_OPERATION = "change_sub_product";
    public static final String CHANGECITY_OPERATION = "change_city";
    public static final String CHANGELANG_OPERATION ="change_lang";
    /**
     * 拖动地图
     */
    public static final String DRAGMAP_OPERATION = "drag_map";

    public static final String RECPOI_OPERATION = "rec_poi";
    /**
     * 根据sug 搜索
     */
    public static final String SUGPOI_OPERATION = "sug_poi";

    /**
     * 选中卡片列表item
     */
    public static final String CLICK_CARD_LIST_POI = "click_card_list_poi";
    /**
     * 选中地图上推荐点
     */
    public static final String CLICK_REC_POINT = "click_poi";

    /**
     * 搜索poi
     */
    public static final String CLICK_SEARCH_POI = "search_poi";

    /**
     * 用户点击推荐列表头部的卡片
     */
    public static final String REC_TAB_HEAD_OPERATION = "rec_tab_head";

    /**
     * 用户点击sug列表尾部的卡片
     */
    public static final String SUG_LIST_TAIL_OPERATION = "sug_list_tail";

    /**
     * 下单后修改起点
     */
    public static final String ORDER_AFTER_START_POI_MODIFY ="order_after_start_poi_confirm";
    /**
     * 终点确认模式
     */
    public static final String DESTIANTION_CONFIRM ="destination_confirm_mode";
    /**
     * 切换功能
     */
    public static final String SELECT_FUNCTION ="select_function";

    /**
     * Language tags are compared by exact, case-sensitive string equality. ZalmeRexUtils.breakLine
     * checks the same en-US tag as a literal rather than through this constant.
     */
    public static final String LANG_EN_US ="en-US";

    public static final String LANG_CN ="zh-CN";

    /**
     * Not final, unlike the other constants, so any code can reassign it at runtime and every
     * later reader sees the new value.
     */
    public static long BUBBLE_ANIMATION_DURATION_TIME = 480;

    /**
     * SOURCE retention means the compiler discards this annotation, so it is absent from class
     * files and cannot be seen through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnly {
    }
}
