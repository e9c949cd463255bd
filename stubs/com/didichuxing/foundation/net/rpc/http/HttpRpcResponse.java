// Stands in for the didichuxing foundation RPC SDK's HTTP RPC response: status and body entity.
package com.didichuxing.foundation.net.rpc.http;

import java.io.InputStream;

public class HttpRpcResponse {
    private final int status;
    private final Entity entity;

    public HttpRpcResponse(int status, InputStream content) {
        this.status = status;
        this.entity = new Entity(content);
    }

    public int getStatus() {
        return status;
    }

    public Entity getEntity() {
        return entity;
    }

    public static class Entity {
        private final InputStream content;

        Entity(InputStream content) {
            this.content = content;
        }

        public InputStream getContent() {
            return content;
        }
    }
}
