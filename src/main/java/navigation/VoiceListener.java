/*
 * Callback that receives VoiceInfo records. A fresh VoiceInfo has type -1, which matches none of
 * its three type constants.
 */
package navigation;

public interface VoiceListener {
  public static class VoiceInfo {
    public static final int sVoiceElectronic = 0;
    public static final int sVoiceRoute = 1;
    public static final int sVoiceDengDeng = 2;

    public int type = -1;
    public int limitSpeed = 0;
    public float currentSpeed = 0f;
  }

  public void onVoiceInfo(VoiceInfo parameter);
}
