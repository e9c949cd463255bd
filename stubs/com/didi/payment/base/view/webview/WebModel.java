// Stand-in for the pay SDK's web page model: the title and url a pay web page shows.
package com.didi.payment.base.view.webview;

import java.io.Serializable;

public class WebModel implements Serializable {
    public String title;
    public String url;

    public WebModel(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
