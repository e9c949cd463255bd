/*
 * Base guidance record holding a label, a type, an info text and a sequence number, with a getter
 * and setter for each, and declared Streamable.
 */
package navigation.guide;

import stream.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class GuideBase implements Streamable {

    /**
     * Starts empty; GuideInfo.equals calls another.info.equals(info), so an info set to null on
     * the other object makes that comparison throw.
     */
    public String label = "";
    public int type;

    public String info = "";
    public int sequence;

    public String getInfo() {
        return info;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public int getSequence() {
        return sequence;
    }

    public String getLabel() {
        return label;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void readFromStream(DataInputStream dis) throws Exception {
    }

    @Override
    public void writeToStream(DataOutputStream dos) throws Exception {
    }

}
