// Stand-in for the SDK's constant.ConstantListener: supplies the registered business ids.
package constant;

public interface ConstantListener {
    String[] getConstants();

    /** The business ids cache names must start with; the same list as getConstants. */
    default String[] getBusinessIds() {
        return getConstants();
    }
}
