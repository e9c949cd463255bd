/*
 * Mutable holder for one voice prompt: text, an asset path, MP3 bytes, offset and length fields
 * for voice data, and priority, type and event identifiers, with no behavior of its own.
 */
package navigation;

public class VoiceMessage {

    public String assetPath;
    public int beepType;
    public int distanceKind;
    public String eventId;
    public int eventIdRaw;
    public boolean isIncreasePriority;
    public int modifyMode;
    public byte[] mp3Data;
    public int priority;
    public int subType;
    public String text;
    public int type;
    public long voiceDataLen;
    public long voiceDataOff;
    public long voiceId;
    public int voiceType;

}
