package idcard;

/**
 * 附加信息类型
 */
public class DeviceIdType {

    /**
     * IMEI 参数
     */
    public static final int IMEI = 0;

    /**
     * SN 参数
     */
    public static final int SN   = 1;
    /**
     * 未设置
     */
    public static final int NOTSET = -1;
}
