// Stand-in for the network SDK's obfuscated Retrofit call type (retrofit2.hundredtwelvekahbzuery_2;
// not part of the served Retrofit): a call that exposes its OkHttp request.
package retrofit2;

import okhttp3.Request;

public interface hundredtwelvekahbzuery_2 {
    Request request();
}
