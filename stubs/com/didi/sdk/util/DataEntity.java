// Stand-in for the SDK's com.didi.sdk.util.DataEntity, data shown by the picker toast.
package com.didi.sdk.util;

public class DataEntity {
}
