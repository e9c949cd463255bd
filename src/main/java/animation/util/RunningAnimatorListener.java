/*
 * Animator listener that tracks whether its animation is running through two public flags: a start
 * sets started and clears cancelled, a cancel sets cancelled, and an end calls the
 * onAnimationFinished hook and then clears started.
 */
package animation.util;

import android.animation.Animator;

import androidx.annotation.CallSuper;

/**
 * @see #isRunning() 当动画将要开始时, 返回 true.
 */
public abstract class RunningAnimatorListener implements Animator.AnimatorListener {
    /**
     * True only after a start and before an end or cancel; a cancel makes this false at once,
     * before the end callback that Android sends after it.
     */
    public boolean isRunning() {
        return started && !cancelled;
    }

    public boolean started = false;
    public boolean cancelled = false;

    public void onAnimationFinished(Animator animation) {

    }

    @Override
    @CallSuper
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    /**
     * Final so the flag reset always follows the subclass hook; finish logic goes in
     * onAnimationFinished instead.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        onAnimationFinished(animation);
        started = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    @CallSuper
    public void onAnimationStart(Animator animation) {
        started = true;
        cancelled = false;
    }
}
