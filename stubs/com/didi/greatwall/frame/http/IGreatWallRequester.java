// Stand-in for the GreatWall risk SDK's RPC service interface (com.didi.greatwall.frame.http).
package com.didi.greatwall.frame.http;

import com.didichuxing.foundation.rpc.RpcService;

public interface IGreatWallRequester extends RpcService {
}
