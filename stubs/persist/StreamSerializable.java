// Stand-in for the navigation SDK's stream serialisation contract (persist.StreamSerializable).
package persist;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public interface StreamSerializable {
    void writeTo(DataOutputStream out) throws Exception;

    void readFrom(DataInputStream in) throws Exception;
}
