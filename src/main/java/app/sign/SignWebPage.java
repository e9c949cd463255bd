/*
 * Runs a signing flow that requests a SignResult and opens its sign URL in a native web page with
 * extra query parameters. The sign entry method stores the callback and issues the request; a
 * result goes to openSignWebPage and an error goes to hundredtwelveefkcljju. openSignWebPage sets
 * resultReceived, which hundredtwelvecovhsmf later consumes to call hundredtwelveraynu once.
 */
package app.sign;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.sign.hundredtwelveceqkykksf_2;
import com.didi.payment.sign.sdk.sign.hundredtwelvegpgggbz_2;
import com.didi.payment.sign.sdk.sign.hundredtwelvektvli_2;
import com.fin.pay.pay.FinPayPageSDK;

import java.util.HashMap;
import java.util.Map;

import storage.StorageUtil;

import callback.SignCallback;

/**
 * Pass additional context params for web page
 *
 */
public class SignWebPage extends hundredtwelveceqkykksf_2 implements hundredtwelvektvli_2 {
    public boolean resultReceived = false;

    public SignWebPage(Context context) {
        super(context);
        hundredtwelveijfsghx = 183;
    }

    @Override
    public boolean hundredtwelveceqkykksf() {
        return true;
    }

    @Override
    public void hundredtwelvecovhsmf() {
        // The flag is cleared before the call, so repeated calls after one result run
        // hundredtwelveraynu only once.
        if (resultReceived) {
            resultReceived = false;
            hundredtwelveraynu();
        }
    }

    @Override
    public void hundredtwelveijfsghx(@NonNull SignParam signParam, SignCallback buttonListener) {
        hundredtwelvektvli = buttonListener;
        hundredtwelvekahbzuery.hundredtwelvekybtpt(signParam.channelId, signParam.bindType, null, signParam.callBackParams, null, new hundredtwelvegpgggbz_2.hundredtwelvecovhsmf_2() {
            @Override
            public void hundredtwelvekahbzuery(SignResult param) {
                openSignWebPage(param);
            }

            @Override
            public void hundredtwelveceqkykksf(int errTag, String errMsg) {
                hundredtwelveefkcljju(errTag, errMsg);
            }
        });
    }

    private void openSignWebPage(@NonNull SignResult param) {
        // This is set even when the URL is empty, so hundredtwelvecovhsmf still acts on the
        // result.
        resultReceived = true;
        String url = param.signUrl;
        if (!TextUtils.isEmpty(url)) {
            StringBuilder sb = new StringBuilder(url);
            Map<String, String> news = new HashMap<>();
            // Pass additional context params to finWebPage
            news.put("utmSource", "pigApp");
            news.put("utmMedium", "pigPay");
            news.put("utmCampaign", "agreementPay");
            news.put("utmContent", "paySetting");
            news.put("channelId", "YOUR_CHANNEL_ID");
            
            // HashMap iteration order is unspecified, so the appended parameters have no fixed
            // order; values are appended without URL encoding.
            for (Map.Entry<String, String> entry : news.entrySet()) {
                sb.append("&");
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
            }
            String urlWithParams = sb.toString();
            // The token stored under the key "token" is read and passed along with the URL.
            FinPayPageSDK.openNativeWeb(hundredtwelveceqkykksf, urlWithParams, StorageUtil.getString(hundredtwelveceqkykksf, "token"), null);
            hundredtwelvefsguq();
        }
    }

    @Override
    public void hundredtwelvekahbzuery(int index) {
    }

}
