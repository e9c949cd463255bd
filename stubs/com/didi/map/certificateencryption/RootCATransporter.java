// Stand-in for the map SDK's pinned-root-CA transport (com.didi.map.certificateencryption.RootCATransporter):
// named by @Transportation; requests go through the RPC stand-in's plain OkHttp client.
package com.didi.map.certificateencryption;

public class RootCATransporter {
}
