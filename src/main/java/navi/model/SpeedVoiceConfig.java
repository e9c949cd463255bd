/*
 * Voice type, speed limit and top speed; type starts at -1, outside the three constants.
 */
package navi.model;

public class SpeedVoiceConfig {

	public static final int sVoiceElectronic = 0;
	public static final int sVoiceRoute = 1;
	public static final int sVoiceDengDeng = 2;

	public int type = -1;// 语音
	public int limitSpeed = 0;// 限速
	public int currentSpeed = 0;// 当前最高的速度
}
