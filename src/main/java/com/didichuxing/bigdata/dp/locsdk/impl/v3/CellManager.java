package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import com.didichuxing.bigdata.dp.locsdk.Cgi;
import com.didichuxing.bigdata.dp.locsdk.ICellManager;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Cell towers from Android's TelephonyManager (GSM and LTE cells of getAllCellInfo).
 * Status: 0 not initialised, 1 ready, 2 disabled.
 */
public class CellManager implements ICellManager {
    private static volatile CellManager instance;
    private TelephonyManager telephonyManager;
    private boolean enabled = true;
    private List<Cgi> cells = new ArrayList<>();

    public static CellManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CellManager.class) {
                if (instance == null) {
                    CellManager created = new CellManager();
                    created.init(context);
                    instance = created;
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void init(Context context) {
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    @Override
    public synchronized int getStatus() {
        if (telephonyManager == null) {
            return 0;
        }
        return enabled ? 1 : 2;
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void refresh() {
        List<Cgi> out = new ArrayList<>();
        if (telephonyManager != null && enabled) {
            try {
                List<CellInfo> infos = telephonyManager.getAllCellInfo();
                if (infos != null) {
                    for (CellInfo info : infos) {
                        Cgi cgi = toCgi(info);
                        if (cgi != null) {
                            out.add(cgi);
                        }
                    }
                }
            } catch (RuntimeException e) {
                LogHelper.logException(e);
            }
        }
        cells = out;
    }

    static Cgi toCgi(CellInfo info) {
        Cgi cgi = new Cgi();
        if (info instanceof CellInfoGsm) {
            CellIdentityGsm id = ((CellInfoGsm) info).getCellIdentity();
            cgi.mcc = id.getMcc();
            cgi.mnc = id.getMnc();
            cgi.lac = id.getLac();
            cgi.cid = id.getCid();
            cgi.sig = ((CellInfoGsm) info).getCellSignalStrength().getDbm();
            cgi.type = 1;
        } else if (info instanceof CellInfoLte) {
            CellIdentityLte id = ((CellInfoLte) info).getCellIdentity();
            cgi.mcc = id.getMcc();
            cgi.mnc = id.getMnc();
            cgi.lac = id.getTac();
            cgi.cid = id.getCi();
            cgi.sig = ((CellInfoLte) info).getCellSignalStrength().getDbm();
            cgi.type = 4;
        } else {
            return null;
        }
        return cgi;
    }

    @Override
    public void startScan() {
        refresh();
    }

    @Override
    public synchronized List<Cgi> getCellInfos() {
        return new ArrayList<>(cells);
    }

    @Override
    public synchronized boolean setEnabled(boolean isEnabled) {
        boolean changed = enabled != isEnabled;
        enabled = isEnabled;
        return changed;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public String getDeviceId() {
        try {
            return telephonyManager != null ? telephonyManager.getDeviceId() : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Override
    public synchronized void clearCache() {
        cells = new ArrayList<>();
    }

    @Override
    public synchronized void reset() {
        cells = new ArrayList<>();
        enabled = true;
    }

    @Override
    public synchronized void destroy() {
        cells = new ArrayList<>();
    }
}
