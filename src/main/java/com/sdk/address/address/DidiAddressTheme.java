package com.sdk.address.address;

import java.io.Serializable;

/**
 * Look of an address page: background colour and the enter/exit animations (0 = default).
 */
public class DidiAddressTheme implements Serializable {
    public int defaultBackgroundColor;
    public int enterPageAnim;
    public int exitPageAnim;
}
