/*
 * Singleton facade for ICellManager that forwards every call to a delegate. init installs the v3
 * CellManager as that delegate and then initializes it. Until init runs, the delegate is null and
 * each forwarding call dereferences null. The delegate is read and written under the instance
 * lock, so other threads see the one init installed.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public class CellManager implements ICellManager {

    public static class SingletonHolder {
        public static final CellManager instance = new CellManager();

        private SingletonHolder() {
        }
    }

    public ICellManager delegate;


    public static CellManager getInstance() {
        return CellManager.SingletonHolder.instance;
    }

    @Override
    public void destroy() {
        getDelegate().destroy();
    }

    @Override
    public String getDeviceId() {
        return getDelegate().getDeviceId();
    }

    @Override
    public void clearCache() {
        getDelegate().clearCache();
    }

    @Override
    public int getStatus() {
        return getDelegate().getStatus();
    }

    /**
     * Each call replaces the delegate with the v3 instance built for this context.
     */
    public final synchronized void initDefaultImpl(@NonNull Context context) {
        LogHelper.log("initDefaultImpl CellManager V3");
        delegate = com.didichuxing.bigdata.dp.locsdk.impl.v3.CellManager.getInstance(context);
    }

    public final synchronized ICellManager getDelegate() {
        return delegate;
    }

    @Override
    public void startScan() {
        getDelegate().startScan();
    }

    @Override
    public List<Cgi> getCellInfos() {
        return getDelegate().getCellInfos();
    }

    @Override
    public boolean setEnabled(boolean isEnabled) {
        return getDelegate().setEnabled(isEnabled);
    }

    @Override
    public void init(Context context) {
        // The delegate has to be installed before it can be initialized, so this order is
        // required.
        initDefaultImpl(context);
        getDelegate().init(context);
    }

    @Override
    public void refresh() {
        getDelegate().refresh();
    }

    @Override
    public void reset() {
        getDelegate().reset();
    }

    private CellManager() {
    }
}
