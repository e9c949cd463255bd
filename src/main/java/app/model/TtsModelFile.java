/*
 * Describes one voice model file: its time window, checksum, local data path, url, size and
 * weight. Two instances are equal when their data paths match.
 */
package app.model;

public class TtsModelFile {
    public long startTime;
    public long endTime;
    //语音名字
    public String voiceName;
    //语音资源md5
    public String md5;
    //数据路径
    public String dataPath;
    //文件url
    public String url;
    //文件fileSize
    public long fileSize;
    public int weight;


    /**
     * url and fileSize are left unset here and stay null and 0 until their setters run.
     */
    public TtsModelFile(String name, long startTime, long endTime, String dataPath, String md5, int weight) {
        this.voiceName = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dataPath = dataPath;
        this.weight = weight;
        this.md5 = md5;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TtsModelFile) {
            TtsModelFile file = (TtsModelFile) obj;
            // Equality rests on dataPath alone, so entries with the same path but a different md5
            // or url count as equal.
            return dataPath.equals(file.dataPath);
        }
        // Object.equals compares identity, so this returns false for any obj that is not a
        // TtsModelFile, including null.
        return super.equals(obj);
    }

    @Override
    public String toString() {
        return "TTSModelFileEntity{" +
                "voiceName='" + voiceName + '\'' +
                ", dataPath='" + dataPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
