/*
 * Gives every CollectListener and CollectActionListener callback shown here an empty body, so
 * subclasses override only the ones they need. getPageId returns a fixed id, and an enabled flag
 * that starts true is exposed both as a public field and through isEnabled and setEnabled.
 */
package app.detect.ui;

public abstract class AbstractCollector implements CollectListener, CollectActionListener {

    public boolean enabled = true;

    @Override
    public void onRetry() {
    }

    @Override
    public void onNextStep() {
    }

    @Override
    public void onStateChanged(boolean success) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onHelp() {
    }

    @Override
    public void onBack() {
    }

    @Override
    public String getPageId() {
        return "collpg";
    }

    @Override
    public void onStart() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
