// Stand-in for the RPC SDK's obfuscated HTTP message type (hundredtwelveuftipqrm_2) and its builder
// (hundredtwelvekahbzuery_2), whose hundredtwelvecovhsmf(name, value) adds a request parameter.
package com.didichuxing.foundation.net.rpc.http;

public abstract class hundredtwelveuftipqrm_2 {

    public abstract static class hundredtwelvekahbzuery_2 {
        public abstract hundredtwelvekahbzuery_2 hundredtwelvecovhsmf(String name, String value);
    }
}
