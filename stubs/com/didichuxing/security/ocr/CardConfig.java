// Stand-in for the OCR SDK's config of the card (or seat) being captured.
package com.didichuxing.security.ocr;

public class CardConfig {
    public int algoType;
    public String cardImgDesc;
}
