// Stand-in for the rabbit network SDK's obfuscated request registry
// (com.didiglobal.rabbit.stat.hundredtwelveceqkykksf_2): remembers the request recorded for a call.
package com.didiglobal.rabbit.stat;

import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Request;

public final class hundredtwelveceqkykksf_2 {
    private static final Map<Call, Request> REQUESTS = new WeakHashMap<>();

    private hundredtwelveceqkykksf_2() {
    }

    public static synchronized void hundredtwelvektvli(Call call, Request request) {
        REQUESTS.put(call, request);
    }

    public static synchronized Request get(Call call) {
        return REQUESTS.get(call);
    }
}
