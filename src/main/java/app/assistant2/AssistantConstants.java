/*
 * Shared string keys, source tags and numeric product codes used across the assistant code.
 */
package app.assistant2;

public class AssistantConstants {
    public static final String FROM_PSNGER_REC = "psnger_rec";
    public static final String FROM_PSNGER_OLD_MAN_REC = "psnger_old_man_rec";
    public static final String FROM_CRUISE = "cruise";

    public static final String PAGE_OLDMAN_REC_START = "start_rec_page";
    public static final String PAGE_OLDMAN_REC_END = "end_rec_page";

    //产品类型：1-海豚， 2-cruise， 3-乘客侧语音报单， 4-乘客侧老人模式语音报单， 5-司机侧老人模式语音报单
    public static class ProductType {
        /**
         * Codes are plain ints, so callers must compare against these constants rather than an
         * enum type.
         */
        public static final int PRODUCT_HAITUN = 1;
        public static final int PRODUCT_CRUISE = 2;
        public static final int PRODUCT_PSNGER_REC = 3;
        public static final int PRODUCT_PSNGER_OLDMAN_REC = 4;
        public static final int PRODUCT_DRIVER_OLDMAN_REC = 5;
    }

    public static final String DEFAULT_FAILED_BROADCAST = "这可真是难为我了，小滴还是更擅长帮你查询地点";

    public static final String ONLINE_CAR_HAILING_PASSENGER = "ONLINE_CAR_HAILING_PASSENGER";
    /**
     * Each value is the key text itself, so renaming a constant is harmless, but changing its
     * string breaks any lookup or stored data that still uses the old key.
     */
    public static final String PARAMS_FLOAT_VIEW_TYPE = "float_view_type";
    public static final String PARAMS_FLOAT_VIEW_TEXT = "float_view_text";
    public static final String PARAMS_CALLER = "param_caller";
    public static final String PSNGER_OLD_MAN_PRODUCT_ID = "psnger_old_man_product_id";
    public static final String PSNGER_OLD_MAN_PRODUCT_ACCKEY = "psnger_old_man_product_acckey";
}
