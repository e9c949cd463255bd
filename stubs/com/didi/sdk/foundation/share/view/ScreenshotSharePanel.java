// Stand-in for the share SDK's screenshot panel (com.didi.sdk.foundation.share.view.ScreenshotSharePanel):
// the default panel; the screenshot cards are not rebuilt.
package com.didi.sdk.foundation.share.view;

public class ScreenshotSharePanel extends DefaultSharePanel {
}
