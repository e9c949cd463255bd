package idcard;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;

import api.IdCardListener;
import api.ReadOptions;
import api.ReaderConfig;
import reader.ReadRequest;

/**
 * IdCard接口
 */
public interface IdCardReader {
    /**
     * 获取当前SDK版本
     *
     * @return IdCard SDK版本号
     */
    String getVersion();

    /**
     * 配置
     *
     * @param deviceType 附加信息配置
     * @param cardType   读卡参数
     */
    void configure(ReaderConfig deviceType, ReadOptions cardType);


    /**
     * 读取信息
     */
    String readInfo(ReadRequest reader);

    /**
     * 初始化
     */
    void init(Context context, int exceptionLevel);

    /**
     * 绑定
     */
    void bind(Context context);

    /**
     * 销毁 SDK CONTEXT
     */
    void release();

    /**
     * 读取是否支持
     *
     * @param mode 读取模式
     * @return 读取模式是否支持
     */
    boolean isSupported(int mode);

    /**
     * 处理Tag
     *
     * @param tag    需要处理的Tag
     * @param parcel 读卡参数
     */
    void readTag(Tag tag, ReadOptions parcel);

    /**
     * 处理Intent
     *
     * @param intent 需要处理的Intent
     * @param parcel 读卡参数
     */
    void handleIntent(Intent intent, ReadOptions parcel);

    /**
     * 监听器
     */
    void setListener(IdCardListener listener);

    /**
     * 设置重试次数
     *
     * @param count 重试次数
     */
    void setRetryCount(int count);

    /**
     * 设置超时时间
     *
     * @param timeout 超时时间
     */
    void setTimeout(int timeout);

    /**
     * 启动SDK工作
     */
    void start();

    /**
     * 设置调试模式
     *
     * @param enable true－启用，false-禁用
     */
    void setDebugMode(boolean enable);

    /**
     * 设置日志开关
     *
     * @param enable true－启用，false-禁用
     */
    void setLogEnabled(boolean enable);

    /**
     * 设置快速模式
     *
     * @param fastMode true－启用，false-禁用
     */
    void setFastMode(boolean fastMode);

    /**
     * 控制台日志Verbose设置
     *
     * @param enable true－启用，false-禁用
     */
    void setVerbose(boolean enable);
}
