/*
 * One abstract method, getId, lets NONE be a lambda over getDefaultId.
 */
package net.torranor;

public interface IdSupplier {
    /**
     * 默认ID,返回0
     */
    IdSupplier NONE = () -> getDefaultId();


    /**
     * @return 默认ID
     */
    static int getDefaultId() {
        return 0;
    }

    int getId();
}
