// Stand-in for the didichuxing foundation Gson answer parser (com.didichuxing.foundation.gson.GsonDeserializer),
// named by @Deserialization; the RpcServiceProxy stand-in parses answers with Gson itself.
package com.didichuxing.foundation.gson;

public class GsonDeserializer {
}
