package vdr;

/** ESKF run state shared by the VDR config: set when memory is too low for the full ESKF. */
public class EskfState {
    public static volatile boolean isNeedUseEskfMinSystem = false;
}
