// Stand-in for the coverage SDK's payload encoder (payload.PayloadEncoder): the class names,
// one a line in UTF-8, gzip-compressed.
package payload;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.zip.GZIPOutputStream;

public final class PayloadEncoder {
    private PayloadEncoder() {
    }

    public static byte[] buildPayload(Collection<String> names) {
        return String.join("\n", names).getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] encode(byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(payload);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
