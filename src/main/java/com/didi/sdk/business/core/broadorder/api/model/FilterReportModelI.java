package com.didi.sdk.business.core.broadorder.api.model;

/** What a filter reports about an order it accepted. */
public interface FilterReportModelI {
}
