/*
 * Mutable value object for a face check; its fields can be set directly or through setters.
 */
package com.didi.unifylogin.listener.pojo;

public class FaceParam {

    public boolean needCheck;

    public String faceToken;

    public String bizType;

    public int scene;


    public String getBizType() {
        return bizType;
    }

    /**
     * Returns this so calls chain, e.g. new
     * FaceParam().setBizType(t).setFaceToken(k).setNeedCheck(true); setScene returns void, so it
     * must come last.
     */
    public FaceParam setBizType(String bizType) {
        this.bizType = bizType;
        return this;
    }

    public FaceParam setFaceToken(String faceToken) {
        this.faceToken = faceToken;
        return this;
    }

    public FaceParam setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
        return this;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public boolean isNeedCheck() {
        return needCheck;
    }

    public int getScene() {
        return scene;
    }

    public String getFaceToken() {
        return faceToken;
    }
}
