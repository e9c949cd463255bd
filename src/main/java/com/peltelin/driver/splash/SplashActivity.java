/*
 * Shows a launch advertisement for a few seconds and then opens a target page passed in as an
 * intent extra. A three-second fallback posted in onCreate moves on unless the image view reports
 * a ready ad; a ready ad cancels the fallback and starts a visible countdown instead. Every exit
 * (fallback, countdown end, skip tap, ad tap, no ad) goes through startTargetPage or the ad's web
 * page and then finishes the activity. onDestroy clears any pending fallback and timer.
 */
package com.peltelin.driver.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.DriverInfo;
import com.didi.sdk.business.api.ActivityService2;
import com.didi.sdk.business.api.PageNameProvider;
import com.didi.sdk.business.api.WebPage;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFiltering;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilteringPolicy;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.tools.utils.CallbackCountDownTimer;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.StatusBarUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.tools.performance.launch.LaunchTracker;
import com.peltelin.driver.R;
import com.peltelin.driver.splash.api.AdTrackHelper;
import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.util.TrackUtil;

import startup.LaunchGuard;

@OrderFiltering(OrderFilteringPolicy.DISCARD)
public class SplashActivity extends BaseRawActivity implements SplashImageView.AdCallback, View.OnClickListener {
    /**
     * The extra key under which start stores the page to open afterwards; onCreate reads it back
     * with the same key.
     */
    public static final String TARGET_INTENT_KEY = "targetIntent";
    /**
     * Serves both as the wait for an ad before giving up and as the length of the ad countdown.
     */
    public static final long SPLASH_DURATION_MS = 3000L;

    public Intent targetIntent;
    public SplashImageView splashImageView;
    public LinearLayout linkLayout;
    public KfTextView linkTextView;
    public KfTextView jumpTextView;
    public KfTextView adTextView;
    public CallbackCountDownTimer countDownTimer;
    public CallbackCountDownTimer.Listener countDownListener;
    public boolean splashDismissed;

    /**
     * A null intent is stored as a null extra, which onCreate replaces with the entry activity.
     */
    public static void start(@NonNull Context context, @Nullable Intent intent) {
        // 启动广告Splash
        Intent splashIntent = new Intent(context, SplashActivity.class);
        if (!(context instanceof Activity)) {
            splashIntent.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        splashIntent.putExtra(TARGET_INTENT_KEY, intent);
        context.startActivity(splashIntent);
    }

    /**
     * Shared by the three-second fallback and onNoSplash; removing it from Schedulers is what
     * keeps a shown ad from being cut short.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            startTargetPage();
            finish();
        }
    };

    private void initView() {
        linkLayout = findViewById(R.id.splash_link_Ll);
        linkTextView = findViewById(R.id.splash_link_tv);
        adTextView = findViewById(R.id.splash_ad_tv);
        jumpTextView = findViewById(R.id.splash_jump_tv);
        jumpTextView.setOnClickListener(this);
        linkLayout.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.onActivityCreate(getClass().getName());
        StatusBarUtil.setTranslucent(this);
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        splashDismissed = false;
        setContentView(R.layout.hh_main_activity_splash);

        initView();
        // Falls back to ActivityService2's entry activity when start was given no target, so
        // targetIntent is never null afterwards.
        Intent targetExtra = getIntent().getParcelableExtra(TARGET_INTENT_KEY);
        targetIntent = targetExtra == null
                ? new Intent(this, ActivityService2.getInstance().getEntryActivityClass())
                : targetExtra;
        splashImageView = findViewById(R.id.splash_ad_img);
        splashImageView.setTargetIntentAfterAdClosed(targetIntent);

        // 超时检测
        Schedulers.postDelayed(timeoutRunnable, SPLASH_DURATION_MS);
        // This activity is passed as the SplashImageView.AdCallback, whose onSplashReady and
        // onNoSplash handle the outcome.
        splashImageView.loadSplash(this);

        // The listener is only kept here; showAdViews attaches it to a timer, and its onFinish
        // leaves the splash the same way the fallback does.
        countDownListener = new CallbackCountDownTimer.Listener() {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountDownText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                startTargetPage();
                finish();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // 开屏是不需要处理返回的
    }

    /**
     * When LaunchGuard is enabled and the driver is not logged in, login starts instead and
     * targetIntent is not used here.
     */
    public final void startTargetPage() {
        if (LaunchGuard.INSTANCE.isEnabled()
                && !DriverInfo.getInstance().isLoggedIn()) {
            DriverInfo.getInstance().startLogin(false, this);
        } else {
            startActivity(targetIntent);
        }
    }

    /**
     * Cancels the countdown and the pending fallback first, so neither can start the target page a
     * second time.
     */
    public void skipSplash() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Schedulers.removeCallbacks(timeoutRunnable);
        startTargetPage();
        finish();
    }

    public final void updateCountDownText(long millis) {
        // 广告倒计时
        if (jumpTextView != null) {
            // Integer division truncates: 2999 ms shows 2 seconds, and anything below 1000 ms
            // shows the plain skip text with no number.
            int secondsLeft = (int) (millis / 1000);
            if (secondsLeft == 0) {
                jumpTextView.setText(getResources().getString(R.string.hh_main_splash_ad_jump));
            } else {
                jumpTextView.setText(getResources().getString(R.string.hh_main_splash_ad_jump_second, secondsLeft));
            }
        }
    }

    public void openAdLink() {
        // Detaches SplashManager's callback; nothing else happens unless an ad entity was loaded.
        SplashManager.getInstance().detachCallback();
        if (splashImageView != null && splashImageView.getLoadedEntity() != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            SplashResponse.Entity entity = splashImageView.getLoadedEntity();
            // 点击广告
            if (!TextUtil.isEmpty(entity.redirecturl)) {
                PageNameProvider.getInstance()
                        .openUrl(this, entity.redirecturl,
                                new WebPage.Config.Builder()
                                        .setTitle(entity.title)
                                        .setTargetIntent(targetIntent)
                                        .build());
                TrackUtil.reportMktResourceClick("splash", entity.logData);
                AdTrackHelper.INSTANCE.reportClicks(entity.clickTracks);
            } else {
                startTargetPage();
            }
            finish();
        }
    }

    @Override
    public void onSplashReady(@NonNull SplashResponse.Entity entity, @NonNull Bitmap bitmap) {
        // The ad is ready, so the three-second fallback is dropped and showAdViews starts the
        // countdown.
        Schedulers.removeCallbacks(timeoutRunnable);
        showAdViews();
    }

    @Override
    public void onAdDismissed() {

    }

    /**
     * Cancels any earlier timer before making a new one; a missing entity or view returns early,
     * with no countdown started.
     */
    public final void showAdViews() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (splashImageView == null || splashImageView.getLoadedEntity() == null) {
            return;
        }
        SplashResponse.Entity entity = splashImageView.getLoadedEntity();
        if (linkLayout == null || adTextView == null || jumpTextView == null) {
            return;
        }
        linkLayout.setVisibility(View.VISIBLE);
        adTextView.setVisibility(View.VISIBLE);
        jumpTextView.setVisibility(View.VISIBLE);

        // The link row is shown only when the ad has a redirect URL, labelled with its jumpText or
        // the default link string.
        if (splashImageView == null || TextUtils.isEmpty(entity.redirecturl)) {
            linkLayout.setVisibility(View.GONE);
        } else {
            linkTextView.setText(TextUtils.isEmpty(entity.jumpText) ?
                    getString(R.string.hh_main_splash_ad_link) : entity.jumpText);
            linkLayout.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) jumpTextView.getLayoutParams();
        // Moves the skip button down by the status bar height, because the window is translucent
        // and fullscreen.
        layoutParams.topMargin += StatusBarUtil.getStatusBarHeight(this);
        // Shows 3 seconds at once instead of waiting for the first tick.
        updateCountDownText(SPLASH_DURATION_MS);
        countDownTimer = new CallbackCountDownTimer(SPLASH_DURATION_MS, 1000L, countDownListener);
        countDownTimer.start();
    }

    @Override
    public void onNoSplash() {
        // No ad: runs the fallback right away instead of waiting the full three seconds.
        Schedulers.post(timeoutRunnable);
    }

    @Override
    public void onDestroy() {
        // Keeps a pending fallback or countdown from opening the target after the activity is
        // gone.
        Schedulers.removeCallbacks(timeoutRunnable);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        LaunchTracker.onActivityDestroy(getClass().getName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.splash_link_Ll) {
            openAdLink();
        } else if (id == R.id.splash_jump_tv) {
            skipSplash();
        }
    }
}
