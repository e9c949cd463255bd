/*
 * Routes a business request to a handler chosen by the bizType of its OneSdkParam. The OCR, face,
 * audio and car-face types each wrap a matching bioassay in a BizRunner and execute it, and the
 * face, audio and car-face branches first replace cardArray with a one-element list holding a
 * fixed tag. The EID type instead builds an EidRequest from the same parameters and hands the
 * PackEid result straight to JalnoVelCore. Log uploads go through OcrBioassay, and any failure
 * there is swallowed.
 */
package jalnovel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BizRunner;
import com.didi.security.diaudio.AudioBioassay;
import com.didi.security.diface.bioassay.FaceBioassay;
import com.didichuxing.security.carface.CarFaceBioassay;
import com.didichuxing.security.ocr.OcrBioassay;
import com.didichuxing.security.packeid.PackEid;

import java.util.LinkedList;

import org.json.JSONObject;

import qf.LogData;

import r40.EidRequest;

import tf.JalnoVelCore;

import ye.ResultCode;

import ze.ResultCallback;

public class JalnoVelStarter {

    public static void initSdk(Context context, OneSdkParam param, ResultCallback callback) {
    }

    /**
     * A bizType that matches none of the branches falls through with no action and no callback.
     */
    public static void startBiz(@NonNull Context context, @NonNull OneSdkParam param) {
        if (BIZ_TYPE.TYPE_OCR == param.bizType) {
            BizRunner<OcrBioassay> runner = new BizRunner<>(context, param, new OcrBioassay(param));
            runner.execute();
        } else if (BIZ_TYPE.TYPE_FACE == param.bizType) {
            (param.cardArray = new LinkedList<>()).add("DIFACE");
            BizRunner<FaceBioassay> runner = new BizRunner<>(context, param, new FaceBioassay(param));
            runner.execute();
        } else if (BIZ_TYPE.TYPE_AUDIO == param.bizType) {
            (param.cardArray = new LinkedList<>()).add("DIAUDIO");
            BizRunner<AudioBioassay> runner = new BizRunner<>(context, param, new AudioBioassay(param));
            runner.execute();
        } else if (BIZ_TYPE.TYPE_CAR_FACE == param.bizType) {
            (param.cardArray = new LinkedList<>()).add("DORVONIX");
            BizRunner<CarFaceBioassay> runner = new BizRunner<>(context, param, new CarFaceBioassay(param));
            runner.execute();
        } else if (BIZ_TYPE.TYPE_EID == param.bizType) {
            try {
                // EID-S1
                EidRequest eidRequest = new EidRequest();
                eidRequest.bizCode = param.bizCode;
                eidRequest.oneId = param.oneId;
                eidRequest.token = param.token;
                eidRequest.style = param.style;
                eidRequest.type = "EID_S1";
                // A secBizCode of 0 is treated as absent, leaving that request field at whatever
                // EidRequest initialises it to.
                if (param.secBizCode != 0) {
                    eidRequest.secBizCode = param.secBizCode;
                }
                // The EID result goes to JalnoVelCore directly rather than through a BizRunner.
                PackEid.start(eidRequest, new PackEid.EidCallback() {
                    @Override
                    public void onResult(ResultCode code, JSONObject data) {
                        JalnoVelCore.dispatchResult(code, data);
                    }
                });
            } catch (Throwable t) {
                // Any Throwable raised while building or starting the EID request, Errors
                // included, ends the flow with NOT_SUPPORTED_BIZ instead of propagating to the
                // caller.
                JalnoVelCore.finishWithResult(ResultCode.NOT_SUPPORTED_BIZ);
            }
        }
    }

    /**
     * 上报接口
     */
    public static void uploadLog(@NonNull LogData data) {
        // Reporting failures, Errors included, are only printed, so a log upload never passes an
        // exception back to its caller.
        try {
            OcrBioassay.report(data);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void prepare(Context context, OneSdkParam param) {

    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isDisabled() {
        return false;
    }

    public static String getReportUrl() {
        return "https://security.example/sec/risk-gateway/common/risk_intelligent_point_reportSdkSecret";
    }

}
