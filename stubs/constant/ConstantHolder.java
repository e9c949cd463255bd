// Stand-in for the SDK's constant.ConstantHolder: holds the app's single ConstantListener.
package constant;

public class ConstantHolder {
    private static final ConstantHolder INSTANCE = new ConstantHolder();

    private volatile ConstantListener listener;

    public static ConstantHolder getInstance() {
        return INSTANCE;
    }

    public void setConstantListener(ConstantListener listener) {
        this.listener = listener;
    }

    public void registerListener(ConstantListener listener) {
        setConstantListener(listener);
    }

    public ConstantListener getConstantListener() {
        return listener;
    }

    public ConstantListener getListener() {
        return listener;
    }
}
