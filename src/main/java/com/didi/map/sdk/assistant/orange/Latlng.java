package com.didi.map.sdk.assistant.orange;

/** A position handed between the host and the voice assistant. */
public class Latlng {
    public double latitude;
    public double longitude;

    public Latlng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
