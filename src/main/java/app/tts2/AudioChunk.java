/*
 * Holds one synthesized audio piece with its index, progress and error fields.
 */
package app.tts2;

public class AudioChunk {
    public int errorNumber;
    public String errorMessage;
    public byte[] audioData;
    public int index;
    public int totalLength;
    public int progress;
    public String serialNumber;
}
