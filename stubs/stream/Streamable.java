// Stand-in for the navigation SDK's stream contract (stream.Streamable).
package stream;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public interface Streamable {
    void readFromStream(DataInputStream dis) throws Exception;

    void writeToStream(DataOutputStream dos) throws Exception;
}
