// Stand-in for the VDR SDK's memory checker: reads /proc/meminfo and the VM/native heap sizes.
package memory;

import android.os.Debug;

import java.io.File;
import java.nio.file.Files;

public final class MemoryChecker {
    public static final String PHONE_TYPE_NO_USE_SYS_MEM = "";
    public static final String PHONE_TYPE_NO_USE_APP_MEM = "";

    public static String getMemInfo() {
        try {
            return new String(Files.readAllBytes(new File("/proc/meminfo").toPath()));
        } catch (Exception e) {
            return "";
        }
    }

    public static long getVmHeapLimit() { return Runtime.getRuntime().maxMemory(); }
    public static long getVmHeapTotal() { return Runtime.getRuntime().totalMemory(); }
    public static long getVmHeapFree() { return Runtime.getRuntime().freeMemory(); }
    public static long getVmHeapUsed() { return getVmHeapTotal() - getVmHeapFree(); }
    public static long getNativeHeap() { return Debug.getNativeHeapSize(); }
    public static long getNativeHeapAlloc() { return Debug.getNativeHeapAllocatedSize(); }
    public static long getNativeHeapFree() { return Debug.getNativeHeapFreeSize(); }

    /** control: [useSys, sysTotalMB, sysAvailMB, useApp, freeSysMB, vmLimitMB, vmTotalMB, vmFreeMB, nativeAllocMB, nativeMB, nativeFreeMB]; -1 = no limit. */
    public static boolean isMemoryEnough(double[] control) {
        if (control == null || control.length < 11) return true;
        if (control[0] == 1) {
            String info = getMemInfo();
            if (below(kb(info, "MemTotal:") / 1024.0, control[1]) || below(kb(info, "MemAvailable:") / 1024.0, control[2])) return false;
        }
        if (control[3] == 1) {
            double mb = 1024 * 1024;
            return !(below(getVmHeapLimit() / mb, control[5]) || below(getVmHeapTotal() / mb, control[6])
                    || below(getVmHeapFree() / mb, control[7]) || below(getNativeHeap() / mb, control[9])
                    || below(getNativeHeapFree() / mb, control[10]));
        }
        return true;
    }

    private static boolean below(double value, double threshold) {
        return threshold > 0 && value >= 0 && value < threshold;
    }

    private static long kb(String info, String key) {
        int i = info.indexOf(key);
        if (i < 0) return -1;
        String rest = info.substring(i + key.length()).trim();
        return Long.parseLong(rest.substring(0, rest.indexOf(' ')));
    }
}
