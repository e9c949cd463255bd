/*
 * Builds a new animation on each call that turns a view one full turn about its own centre every
 * 1500 ms, repeating forever at constant speed.
 */
package app.nav;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class LoadingAnimations {

    /**
     * 获取一个普通的旋转动画
     */
    public static Animation createRotateAnimation() {
        LinearInterpolator mLin = new LinearInterpolator();
        Animation mAni = new RotateAnimation(0, +360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mAni.setDuration(1500);
        mAni.setRepeatCount(-1);
        mAni.setRepeatCount(Animation.INFINITE);
        mAni.setInterpolator(mLin);
        return mAni;
    }


}
