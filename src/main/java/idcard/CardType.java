package idcard;

/**
 * 卡片类型
 */
public class CardType {
    /**
     * 身份证 ID_CARD
     */
    public static final int IDCARD = 1;

    /**
     * 二代证 EC_CARD
     */
    public static final int ECCARD = 1 << 1;

    /**
     * 卡片
     */
    public static final int CARD = 0;
}
