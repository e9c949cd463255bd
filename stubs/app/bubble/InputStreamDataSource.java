// Stand-in for the animated-image library's stream reader: reads on from the stream's position.
package app.bubble;

import com.huaxiaozhu.bucket.io.DataSource;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamDataSource implements DataSource {
    private final InputStream in;

    public InputStreamDataSource(InputStream in) {
        this.in = in;
    }

    @Override
    public int read(byte[] buffer, int length) throws IOException {
        return in.read(buffer, 0, length);
    }
}
