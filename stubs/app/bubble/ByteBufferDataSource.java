// Stand-in for the animated-image library's ByteBuffer reader: reads from the buffer's start
// without moving the buffer's own position.
package app.bubble;

import com.huaxiaozhu.bucket.io.DataSource;

import java.nio.ByteBuffer;

public class ByteBufferDataSource implements DataSource {
    private final ByteBuffer buffer;
    private int position;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer.duplicate();
        this.buffer.position(0);
    }

    @Override
    public int read(byte[] out, int length) {
        int n = Math.min(length, buffer.limit() - position);
        if (n <= 0) {
            return -1;
        }
        for (int i = 0; i < n; i++) {
            out[i] = buffer.get(position + i);
        }
        position += n;
        return n;
    }
}
