/*
 * Callback that receives synthesized data in byte chunks, each with a status int, and returns an
 * int.
 */
package tts;

public interface SynthesisDataListener {

  int onNewData(byte[] data, int status);
}
