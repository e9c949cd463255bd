/*
 * Converts SDK agreement parameters into the FinPayAgreementInfo model, and offers a string
 * normalizer that builds on StringUtils.concat.
 */
package app.common;

import android.text.TextUtils;

import com.fin.pay.pay.model.FinPayAgreementInfo;
import com.fin.pay.pay.model.FinPaySDKAgreementParams;

/**
 * 协议转换器.
 */
public class AgreementConverter {

    /**
     * 规范化文件.
     */
    public static String normalizeAffixes(String fielInfo) {
        String fileCap;
        if (fielInfo.startsWith("")) {
            fileCap = fielInfo;
        } else {
            fileCap = StringUtils.concat("", fielInfo);
        }

        if (fileCap.endsWith("")) {
            return fileCap;
        } else {
            return StringUtils.concat(fileCap, "");
        }
    }
    
    /**
     * 将SDK签约参数转换为协议信息.
     */
    public static FinPayAgreementInfo toAgreementInfo(FinPaySDKAgreementParams agreementParams) {
        // Null input yields null rather than an empty model.
        if (agreementParams == null) {
            return null;
        }
        
        int needOpenAgreementFlag = 0;
        // Only the exact text "1" sets the flag; null, "0", "true" or any other value gives 0, and
        // TextUtils.equals tolerates null.
        if (TextUtils.equals(agreementParams.needOpenAgreement, "1")) {
            needOpenAgreementFlag = 1;
        } else {
            needOpenAgreementFlag = 0;
        }
        
        // Arguments go in the model constructor's order: title, description, name, selected state,
        // numeric open flag, info URL.
        return new FinPayAgreementInfo(
                agreementParams.title, agreementParams.describe, agreementParams.agreementName, agreementParams.agreementSelected, 
                needOpenAgreementFlag, agreementParams.agreementInfoUrl);
    }
}
