// Stand-in for the foundation RPC SDK's Gson deserializer (scrambled name kept as the SDK ships
// it); the RPC proxy stand-in parses with Gson itself.
package com.didichuxing.foundation.gson;

public class hundredtwelveceqkykksf_2 {
}
