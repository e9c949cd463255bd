/*
 * Receives result codes and preview URLs from the guide page.
 */
package app.eid.guide;

import result.ResultCode;

public interface GuidePageListener {

    void onResultCode(ResultCode resultCode);

    void showPreviewUrl(String previewUrl);
}
