/*
 * Adapts the static native calls of EmbeddedSynthesizerEngine to the SynthesizerEngine interface:
 * each method forwards its session handle and arguments and returns the native result unchanged.
 * Text is encoded as GBK bytes before synthesis, and the resource and license paths become
 * zero-terminated byte arrays before init. A static helper can also rewrite text through a
 * bad-case list read from an Apollo toggle.
 */
package tts;

import android.text.TextUtils;

import badcase.BadCase;

import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.UnsupportedEncodingException;

public class EmbeddedEngine implements SynthesizerEngine{

  public static final String FORMAT = "gbk";

  @Override
  public String getVersion() {
    String version = String.valueOf(EmbeddedSynthesizerEngine.getVersion());
    SpeechLogger.logD(getModelType(), "当前版本:" + version);
    return version;
  }

  @Override
  public String getModelConfig(String param) {
    return EmbeddedSynthesizerEngine.getModelConfig(param);
  }

  /**
   * Only the session and config path reach the native refresh; modelPath is accepted for the
   * interface but not passed on.
   */
  @Override
  public int refresh(long session, String configFilePath, String modelPath) {
    return EmbeddedSynthesizerEngine.refresh(session, configFilePath);
  }

  @Override
  public int synthesize(long session, String text, int delayTime) throws UnsupportedEncodingException {
    // The length argument is the byte count of the GBK encoding, not the character count: two
    // Chinese characters give 4 bytes while text.length() is 2.
    return EmbeddedSynthesizerEngine.ddTTSSynthesis(session,
                                                    text.getBytes(getEncodeFormat()),
                                                    text.getBytes(getEncodeFormat()).length,
                                                    delayTime);
  }

  @Override
  public int setParam(long session, int param, long value) {
    return EmbeddedSynthesizerEngine.ddTTSSetParam(session, param, value);
  }

  @Override
  public int initEngine(String resPath, String licensePath, String configPath, long[] synthesizerHandle, String initConfig) {
    // Only the resource and license paths are forwarded, each with a trailing zero byte;
    // configPath and initConfig are not used here.
    return EmbeddedSynthesizerEngine.ddTTSEngineInit(toNullTerminatedBytes(resPath),
                                                     toNullTerminatedBytes(licensePath),
                                                     synthesizerHandle);
  }

  @Override
  public int getSampleRate() {
    return 16000;
  }

  @Override
  public String getEncodeFormat() {
    return FORMAT;
  }

  @Override
  public int uninitEngine(long session) {
    return EmbeddedSynthesizerEngine.ddTTSEngineUninit(session);
  }

  @Override
  public int checkModelMd5(String modelPath) {
    return EmbeddedSynthesizerEngine.checkModelMd5(modelPath);
  }

  @Override
  public int doMainInit(String modelPath, long session) {
    return EmbeddedSynthesizerEngine.ddDoMaininit(modelPath, session);
  }

  @Override
  public void setOnNewDataListener(SynthesisDataListener dataListener) {
    EmbeddedSynthesizerEngine.setOnNewDataListener(dataListener);
  }

  @Override
  public int doMainUninit(long session) {
    return EmbeddedSynthesizerEngine.ddDoMainUninit(session);
  }

  @Override
  public String getModelType() {
    return "tts_hts";
  }

  /**
   * A null source becomes an empty string, so the result is then the single byte 0; "ab" yields
   * {'a','b',0}. getBytes() here uses the platform default charset, not GBK.
   */
  public final byte[] toNullTerminatedBytes(String source) {
    if (source == null) {
      source = "";
    }
    byte[] content = source.getBytes();
    byte[] nullTerminator = new byte[]{0};
    byte[] results = new byte[content.length + 1];
    System.arraycopy(content, 0, results, 0, content.length);
    System.arraycopy(nullTerminator, 0, results, content.length, 1);
    return results;
  }

  @Override
  public int convertEngineErrorToSDKError(int engineErrorCode) {
    return EmbeddedSynthesizerEngine.convertEngineErrorToSDKError(engineErrorCode);
  }

  // Applies the remotely toggled mandarin bad-case list to the text.
  public static String applyBadCaseToggle(String data) {
    String result = data;
    final String ruleName = "mandarinBadCaseList";
    String cityBadCaseKey = "Android_tts_badcase_171115_share_toggle";
    SpeechLogger.logD("badCastKey = " + cityBadCaseKey);
    // The toggle is looked up by this fixed key, and the list is read from its config under
    // ruleName, with an empty default.
    IToggle toggle =
        Apollo.hundredtwelvecyfeocvyw(cityBadCaseKey);
    boolean isEffective =
        toggle.hundredtwelveceqkykksf();
    // If isEffective is false or the list is empty, data is returned unchanged.
    if (isEffective) {
      String badCaseListJson = toggle.hundredtwelvektvli().hundredtwelvekahbzuery(ruleName, "");
      if (!TextUtils.isEmpty(badCaseListJson)) {
        result = BadCase.replaceBadCases(badCaseListJson, data);
      }
    }
    return result;
  }
}
