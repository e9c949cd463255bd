/*
 * A Poi with an alias name and a board kind code, readable and writable through the stream
 * interface.
 */
package navigation.guide;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BoardPoint extends Poi implements persist.StreamSerializable {
    public String aliasName;
    /**
     * Holds one of the TYPE_BOARD_* codes below; the default 0 matches none of them.
     */
    public int poiType = 0;
    public static final int TYPE_BOARD_DIRECTION = 1;
    public static final int TYPE_BOARD_EXIT = 2;
    public static final int TYPE_BOARD_ENTRANCE = 3;
    public static final int TYPE_BOARD_FACILITY = 4;

    @Override
    public void writeTo(DataOutputStream out) throws Exception {
    }

    @Override
    public void readFrom(DataInputStream in) throws Exception {
    }

}
