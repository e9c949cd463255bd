// Stand-in for the didichuxing foundation Gson body serializer (com.didichuxing.foundation.gson.GsonSerializer),
// named by @Serialization; the RpcServiceProxy stand-in writes bodies with Gson itself.
package com.didichuxing.foundation.gson;

public class GsonSerializer {
}
