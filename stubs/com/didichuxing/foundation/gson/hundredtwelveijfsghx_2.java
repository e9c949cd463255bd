// Stand-in for the foundation RPC SDK's Gson serializer (scrambled name kept as the SDK ships it);
// the RPC proxy stand-in serializes with Gson itself.
package com.didichuxing.foundation.gson;

public class hundredtwelveijfsghx_2 {
}
