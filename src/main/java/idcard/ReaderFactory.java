/*
 * Static entry point that hands creation of an IdCardReader, with its init parameters and
 * callback, to the shared ReaderManager instance.
 */
package idcard;

import com.eidlink.idocr.sdk.bean.EidlinkInitParams;

import api.ReaderCallback;
import reader.ReaderManager;

public class ReaderFactory {

    /**
     * 创建读取实例
     *
     * @param params   初始化参数
     * @param callback 回调
     */
    public static IdCardReader createReader(EidlinkInitParams params, ReaderCallback callback) {
        return ReaderManager.getInstance().createReader(params, callback);
    }
}
