/*
 * Sets up Android Animators so that a cancelled animation can be replaced by a reversed one that
 * runs only for the time left. The interpolator records the remaining fraction on each frame,
 * cancelIfStarted turns that fraction into durationScale, and configure applies durationScale to
 * the next animator's duration. start ties these steps together; it configures the new animator
 * but does not start it.
 */
package app.navi3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.DecelerateInterpolator;

public class NavAnimationHelper {

  public static final String logTag = "NavAnimationHelper";

  /**
   * Remaining fraction of the running animation; after a cancel it scales
   * the duration of the next animation.
   */
  public float reversedProgress = 1;
  /**
   * Keeps the last value set by cancelIfStarted and scales every later configure call.
   */
  public float durationScale = 1;


  public final void configure(
      final Animator animator,
      long animationDuration,
      final AnimationEndListener listener){

    animator.setInterpolator(new DecelerateInterpolator() {
      @Override
      public float getInterpolation(float input) {
        // input is the elapsed time fraction, so 1 - input is the share of time left. The value is
        // written on each frame and shared by all animators of this helper.
        reversedProgress = 1 - input;
        return super.getInterpolation(input);
      }
    });

    animator.addListener(new AnimatorListenerAdapter() {
      // Android calls onAnimationEnd after onAnimationCancel, so this flag keeps a cancelled run
      // from reporting completion. onAnimationStart clears it, so a reused animator reports again.
      public boolean cancelled = false;

      @Override
      public void onAnimationEnd(Animator animation) {
        if (!cancelled) listener.onAnimationEnd();
      }

      @Override
      public void onAnimationStart(Animator ignored) {
        cancelled = false;
      }

      @Override
      public void onAnimationCancel(Animator ignored) {
        cancelled = true;
      }
    });

    // Example: a 400 ms run cancelled at input 0.25 leaves reversedProgress at 0.75, so the next
    // configure sets 300 ms.
    animator.setDuration((long) (animationDuration * durationScale));
  }

  public final void cancelIfStarted(Animator animator){
    if (animator.isStarted()) {
      animator.cancel();
      // Only a started animator is cancelled, so durationScale changes only in that case.
      durationScale = reversedProgress;
    }
  }

  public Animator start(
      final long animationDuration,
      final Animator existingAnimation,
      final AnimatorFactory f,
      final AnimationEndListener listener) {
    final Animator animation;
    if (existingAnimation != null) {
      cancelIfStarted(existingAnimation);
      Logger.logInfo(logTag, "cancel and restart");
      // The factory is asked for a reversed animator whenever an earlier one exists, whether or
      // not it was still running.
      animation = f.create(true);
    }
    else {
      Logger.logInfo(logTag, "new start");
      animation = f.create(false);
    }

    configure(animation, animationDuration,listener);

    return animation;
  }


  public interface AnimatorFactory {
    Animator create(boolean reversed);
  }

  public interface AnimationEndListener {
    void onAnimationEnd();
  }
}
