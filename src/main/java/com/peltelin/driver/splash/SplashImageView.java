/*
 * Shows a splash ad image stretched to fill the view, using data delivered by SplashManager.
 * loadSplash stores the caller's AdCallback, registers a manager callback and asks the manager to
 * refresh. When an entity and bitmap arrive while the view is attached, the view shows the bitmap,
 * reports the show, keeps the entity, installs itself as click listener, forwards the result and
 * fires impression tracks. Detaching fires close tracks for a kept entity, unregisters from the
 * manager and clears the shared state, so later manager results are dropped.
 */
package com.peltelin.driver.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.sdk.tools.utils.CheckUtils;
import com.peltelin.driver.splash.api.AdTrackHelper;
import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.util.ReportUtils;

/**
 * 开屏广告图片View
 */
public final class SplashImageView extends AppCompatImageView implements View.OnClickListener {
    /**
     * Starts true so a load issued before the first attach can still deliver; set false on detach
     * so late manager callbacks are ignored.
     */
    public boolean attached = true;
    public SplashResponse.Entity loadedEntity;
    public AdCallback callback;
    public Intent targetIntent;

    public SplashImageView(Context context) {
        super(context);
        initScaleType(context);
    }

    public SplashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType(context);
    }

    public SplashImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScaleType(context);
    }

    private void initScaleType(Context context) {
        // FIT_XY scales the bitmap to the view bounds without keeping its aspect ratio.
        setScaleType(ScaleType.FIT_XY);
    }

    /**
     * 绕过本类的空实现，调用父类的setOnClickListener
     */
    public static void setClickListenerSuper(SplashImageView view, OnClickListener listener) {
        // Routes through the private helper because this class's public setOnClickListener
        // override discards every listener.
        view.superSetOnClickListener(listener);
    }

    public static void setLoadedEntity(SplashImageView view, SplashResponse.Entity entity) {
        view.loadedEntity = entity;
    }

    public SplashResponse.Entity getLoadedEntity() {
        return loadedEntity;
    }

    public static boolean isAttached(SplashImageView view) {
        return view.attached;
    }

    public static AdCallback getCallback(SplashImageView view) {
        return view.callback;
    }

    /**
     * 加载广告数据
     */
    public void loadSplash(@Nullable AdCallback callback) {
        // When the activity check fails, the method returns before storing the callback, so no
        // manager callback is registered and no refresh is requested.
        if (!CheckUtils.ActivityChecks.isAlive()) {
            return;
        }

        this.callback = callback;

        SplashManager.getInstance().attachCallback(new SplashManager.SplashCallback() {
            @Override
            public void onNoSplash() {
                // The attached check drops a no-splash result that arrives after the view has been
                // detached.
                if (SplashImageView.isAttached(SplashImageView.this)) {
                    if (getCallback(SplashImageView.this) != null) {
                        getCallback(SplashImageView.this).onNoSplash();
                    }
                }
            }

            @Override
            public void onSplashReady(@NonNull final SplashResponse.Entity entity, @NonNull Bitmap bitmap) {
                if (SplashImageView.isAttached(SplashImageView.this)) {
                    setImageBitmap(bitmap);
                    setVisibility(VISIBLE);
                    ReportUtils.reportMktResourceShow("splash", entity.logData);
                    setLoadedEntity(SplashImageView.this, entity);
                    // A click listener is installed only after an entity has loaded.
                    setClickListenerSuper(SplashImageView.this, SplashImageView.this);

                    if (getCallback(SplashImageView.this) != null) {
                        getCallback(SplashImageView.this).onSplashReady(entity, bitmap);
                    }

                    // Impression tracks fire after the caller's onSplashReady has returned.
                    AdTrackHelper.INSTANCE.track(entity.impTracks);
                }
            }
        });

        SplashManager.getInstance().refreshIfDue();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        // Close tracks fire only when an entity was shown before detach.
        if (loadedEntity != null) {
            AdTrackHelper.INSTANCE.track(loadedEntity.closeTracks);
        }

        // Unregisters from the manager and clears the state before super.onDetachedFromWindow
        // runs, so a reattached view starts with no entity or callback until loadSplash is called
        // again.
        SplashManager.getInstance().detachCallback();
        attached = false;
        loadedEntity = null;
        callback = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void setOnClickListener(@Nullable OnClickListener l) {
        // 忽略外部设置的点击监听
    }

    @Override
    public void onClick(View view) {
    }

    public void setTargetIntentAfterAdClosed(Intent targetIntent) {
        this.targetIntent = targetIntent;
    }


    /**
     * 广告展示事件回调
     */
    public interface AdCallback extends SplashManager.SplashCallback {
        void onAdDismissed();
    }

    private void superSetOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
    }
}
