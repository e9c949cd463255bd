// Stand-in for the speech resource SDK's download entry (com.didi.speech.res.download.DownloadModel):
// one resource type, the URL it is fetched from and the file name it is stored under.
package com.didi.speech.res.download;

public class DownloadModel {
    public String resType;
    public String url;
    public String fileName;

    @Override
    public String toString() {
        return "DownloadModel{" + resType + ", " + url + ", " + fileName + "}";
    }
}
