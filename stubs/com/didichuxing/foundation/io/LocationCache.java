// Stands in for the didichuxing foundation io SDK's String deserializer (the code names it LocationCache).
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class LocationCache {

    public String deserialize(InputStream in) throws IOException {
        return new String(new ByteArrayDeserializer().deserialize(in), StandardCharsets.UTF_8);
    }
}
