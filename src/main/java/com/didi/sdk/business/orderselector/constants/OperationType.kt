package com.didi.sdk.business.orderselector.constants

typealias OperationType = com.didi.sdk.business.core.orderselector.constants.OperationType
