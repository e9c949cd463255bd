// Stand-in for the onesdk (safety capture SDK) business types.
package com.didi.safety.onesdk;

public enum BIZ_TYPE {
    TYPE_FACE, TYPE_AUDIO, TYPE_OCR, TYPE_CAR_FACE
}
