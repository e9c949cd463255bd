// Stands in for the push SDK's provider marker (com.didi.sdk.push.IPushSpiProvider): a push
// channel the SDK can load.
package com.didi.sdk.push;

public interface IPushSpiProvider {
}
