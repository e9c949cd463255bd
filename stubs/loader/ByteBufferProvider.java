// Stand-in for the animated-image library's loader: hands out the encoded image each time.
package loader;

import java.nio.ByteBuffer;

public interface ByteBufferProvider {
    ByteBuffer getByteBuffer();
}
