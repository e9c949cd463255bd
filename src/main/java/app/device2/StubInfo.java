/*
 * getInfo returns null, so callers must expect no info string.
 */
package app.device2;

public class StubInfo {
    public StubInfo() {
    }

    public String getInfo(){
        return null;
    }
}
