/*
 * Pulses a translucent full-window colour overlay over an activity until destroy() runs.
 * setMaskColor finds or adds the overlay in the decor view, colours it and starts a fade-in. Each
 * fade's end listener posts a delayed message to a main-looper handler, which calls the opposite
 * fade, so the two fades drive each other in a loop. The handler, maskView and currentAnimation
 * are shared by all methods.
 */
package app.navi3;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.didi.nav.sdk.common.R;

import java.lang.ref.WeakReference;

public class SpeedMaskController {

    public Handler handler;

    public Activity activity;
    /**
     * Peak opacity of the overlay: the fade-in ends at it and the fade-out starts from it.
     */
    public static final float MASK_ALPHA = 0.22f;
    public View maskView;

    public Animation currentAnimation;

    public SpeedMaskController(Activity context) {
        activity = context;
        // The main looper makes delayed fade messages run on the UI thread, where view animations
        // must start.
        handler = new MaskHandler(this, Looper.getMainLooper());
    }


    public final void startFadeIn() {
        if (maskView != null) {
            if (currentAnimation != null) {
                // Animation.cancel() notifies the listener's onAnimationEnd, so the listener is
                // dropped first. This keeps the old animation from posting another message.
                currentAnimation.setAnimationListener(null);
                currentAnimation.cancel();
                currentAnimation = null;
            }
            if (handler != null) {
                // Pending messages from the old cycle are purged, so a restart from setMaskColor
                // yields one loop, not two.
                handler.removeMessages(MaskHandler.MSG_FADE_IN);
                handler.removeMessages(MaskHandler.MSG_FADE_OUT);
            }
            currentAnimation = createFadeInAnimation();
            maskView.startAnimation(currentAnimation);
        }
    }

    public final void startFadeOut() {
        if (maskView != null) {
            if (currentAnimation != null) {
                currentAnimation.cancel();
                currentAnimation = null;
            }
            currentAnimation = createFadeOutAnimation();
            maskView.startAnimation(currentAnimation);
        }
    }

    // After fading in, schedule the fade-out
    public final Animation createFadeInAnimation() {
        Animation alphaAnimation = new AlphaAnimation(0.0f, MASK_ALPHA);
        alphaAnimation.setDuration(200);
        // Without fillAfter, the view would snap back to its own full opacity when the animation
        // ends.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (handler != null) {
                    // The mask holds at MASK_ALPHA for one second before fading out.
                    handler.sendEmptyMessageDelayed(MaskHandler.MSG_FADE_OUT, 1000);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
        return alphaAnimation;
    }

    // After fading out, schedule the next fade-in
    public final Animation createFadeOutAnimation() {
        Animation alphaAnimation = new AlphaAnimation(MASK_ALPHA, 0.0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);
        // Decelerate easing applies only to the fade-out; the fade-in uses the default
        // interpolator.
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (handler != null) {
                    // After fading out the mask stays clear for two seconds, then fades in again.
                    // With 200 ms fades one cycle lasts 3.4 seconds and repeats until destroy().
                    handler.sendEmptyMessageDelayed(MaskHandler.MSG_FADE_IN, 2000);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
        return alphaAnimation;
    }

    public void setMaskColor(int color) {
        if (maskView == null) {
            // Created lazily on the first call; later calls only recolour and restart the fade-in.
            maskView = ensureMaskView();
        }
        maskView.setBackgroundColor(color);
        startFadeIn();
    }

    public final View ensureMaskView() {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        // Looked up by a fixed id, so an overlay already in the window is reused rather than
        // stacked.
        View mask = rootView.findViewById(R.id.nav_speed_maskview_id);
        if (mask == null) {
            mask = new View(activity);
            mask.setId(R.id.nav_speed_maskview_id);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Added last to the decor view, so it draws above the existing content at full size.
            rootView.addView(mask, lp);
        }
        return mask;
    }

    public void destroy() {
        removeMask(activity);
        if (handler != null) {
            // 1 and 2 are MSG_FADE_IN and MSG_FADE_OUT.
            handler.removeMessages(1);
            handler.removeMessages(2);
            // The handler is nulled before the animation is cancelled. The end callback that
            // cancel() fires then finds no handler and schedules nothing.
            handler = null;
        }
        if (currentAnimation != null) {
            currentAnimation.cancel();
            currentAnimation = null;
        }
        maskView = null;
        // With activity null, ensureMaskView would fail, so setMaskColor must not be called after
        // this.
        activity = null;
    }

    public static void removeMask(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        View mask = rootView.findViewById(R.id.nav_speed_maskview_id);
        if (mask != null) {
            mask.clearAnimation();
            rootView.removeView(mask);
        }
    }

    /**
     * Turns delayed messages into fade calls on the controller. It holds the controller through a
     * weak reference, so queued messages don't keep it reachable, and they are ignored once it has
     * been collected.
     */
    public static class MaskHandler extends Handler {
        public static final int MSG_FADE_IN = 1;
        public static final int MSG_FADE_OUT = 2;
        public WeakReference<SpeedMaskController> controllerRef;

        public MaskHandler(SpeedMaskController controller, Looper looper) {
            super(looper);
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SpeedMaskController controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            switch (msg.what) {
                case MSG_FADE_IN:
                    controller.startFadeIn();
                    break;
                case MSG_FADE_OUT:
                    controller.startFadeOut();
                    break;
                default:
                    break;
            }
        }
    }
}
