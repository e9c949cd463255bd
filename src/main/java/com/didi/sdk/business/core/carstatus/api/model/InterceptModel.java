package com.didi.sdk.business.core.carstatus.api.model;

import java.io.Serializable;

/** The server's general intercept data an order carries (general_intercept_data); kept with the order. */
public class InterceptModel implements Serializable {
}
