package animation;

import android.animation.Animator;

import androidx.annotation.CallSuper;

/**
 * AnimatorListener that implements cancel tracking. In addition to the normal methods it offers {@link
 * #isActive} to query if the represented animation has begun and not yet been canceled. End implies
 * withdrawal of active status.
 *
 * <p>Provides default no-op implementations for the non-annotated methods to simplify overriding.
 * <b>Implementors note:</b> if you need to override one of the annotated methods, you must mark
 * your overriding method with the annotations. Also, remember to call super or else cancel tracking will fail!
 */
public abstract class CancelTrackingAnimatorListener implements Animator.AnimatorListener {

    public boolean started = false;

    public boolean cancelled = false;

    public boolean isActive() {
        return started && !cancelled;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // default no-op
    }

    /**
     * Makes is active.
     *
     * @param animator an animator instance
     */
    @Override
    @CallSuper
    public void onAnimationStart(Animator animator) {
        // Cleared on every start so a listener reused after a cancel reports active again.
        cancelled = false;
        started = true;
    }

    /**
     * Marks the animation as cancelled.
     *
     * @param animator an animator instance
     */
    @Override
    @CallSuper
    public void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    /**
     * On animation finished. Base implementation has no-op.
     *
     * @param animator an animator instance
     */
    public void onAnimationFinished(Animator animator) {
    }

    /**
     * Notifies {@link #onAnimationFinished} and then makes is inactive.
     *
     * @param animator an animator instance
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        // The hook runs while started is still true, so isActive() inside it tells whether the
        // animation was cancelled.
        onAnimationFinished(animator);
        // cancelled is left as is; only the next start clears it.
        started = false;
    }
}
