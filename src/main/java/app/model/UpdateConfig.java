/*
 * Holds update settings mapped by Gson: a country, a force-update flag, a version, and front and
 * back files, each with a file name, url and md5. Each SerializedName value equals its field name,
 * so the JSON keys match the fields one to one. Plain getters and setters give access to every
 * field.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class UpdateConfig {

    /**
     * Gson fills these private fields by reflection through the annotated keys, not through the
     * setters below.
     */
    @SerializedName("country")
    private String country;

    /**
     * If the key is missing, this stays false, the boolean default.
     */
    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    /**
     * Front and back each have a parallel group of file name, url and md5, kept in separate fields
     * rather than nested objects.
     */
    @SerializedName("fileFront")
    private String fileFront;

    @SerializedName("fileBack")
    private String fileBack;

    /**
     * version is kept as a String, and this class neither parses nor compares it.
     */
    @SerializedName("version")
    private String version;

    @SerializedName("urlFront")
    private String urlFront;

    @SerializedName("urlBack")
    private String urlBack;

    @SerializedName("md5Front")
    private String md5Front;

    @SerializedName("md5Back")
    private String md5Back;
    public String getCountry() {
        return country;
    }
    public String getMd5Front(){
        return md5Front;
    }

    public void setMd5Back(String md5Back) {
        this.md5Back = md5Back;
    }

    public String getVersion() {
        return version;
    }

    public String getUrlFront() {
        return urlFront;
    }

    public String getUrlBack() {
        return urlBack;
    }

    public void setFileFront(String fileFront) {
        this.fileFront = fileFront;
    }

    public String getMd5Back(){
        return md5Back;
    }
    public String getFileBack() {
        return fileBack;
    }

    public String getFileFront() {
        return fileFront;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
    public void setMd5Front(String md5Front){
        this.md5Front = md5Front;
    }
    public void setCountry(String country){
        this.country = country;
    }

    public void setUrlBack(String urlBack) {
        this.urlBack = urlBack;
    }

    public void setFileBack(String fileBack) {
        this.fileBack = fileBack;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUrlFront(String urlFront) {
        this.urlFront = urlFront;
    }

    /**
     * Lists all nine fields, and any unset string prints as the word null.
     */
    @Override
    public String toString() {
        return "TTSModelFileEntity{" +
                "country='" + country + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", fileFront='" + fileFront + '\'' +
                ", fileBack='" + fileBack + '\'' +
                ", version='" + version + '\'' +
                ", urlFront='" + urlFront + '\'' +
                ", urlBack='" + urlBack + '\'' +
                ", md5Front='" + md5Front + '\'' +
                ", md5Back='" + md5Back + '\'' +
                '}';
    }
}
