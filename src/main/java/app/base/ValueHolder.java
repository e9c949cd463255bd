/*
 * Mutable holder for a single String value, readable directly or through accessors.
 */
package app.base;

public class ValueHolder {


    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
