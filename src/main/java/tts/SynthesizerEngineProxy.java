/*
 * Singleton that implements SynthesizerEngine by forwarding each call to the engine held in
 * currentEngine, which starts as an EmbeddedEngine. Every forwarded call first goes through
 * selectEngine, which logs a tag and returns the current engine, so assigning currentEngine
 * changes the target of later calls. The holder class creates the instance the first time
 * getInstance runs.
 */
package tts;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.UnsupportedEncodingException;

public class SynthesizerEngineProxy implements SynthesizerEngine {

  public SynthesizerEngine embeddedEngine = new EmbeddedEngine();

  /**
   * Volatile so that a reassignment made on one thread is seen by callers on other threads without
   * locking; each forwarded call reads it once, through selectEngine.
   */
  public volatile SynthesizerEngine currentEngine = embeddedEngine;

  public static class InstanceHolder {

    /**
     * The JVM initializes the holder class once, on first access, and does so thread-safely, so
     * getInstance needs no synchronization.
     */
    public static final SynthesizerEngineProxy instance = new SynthesizerEngineProxy();
  }

  public static SynthesizerEngineProxy getInstance() {
    return InstanceHolder.instance;
  }

  @Override
  public String getVersion() {
    return selectEngine("getVersion").getVersion();
  }

  /**
   * Private, so instances come only from the holder.
   */
  private SynthesizerEngineProxy() {
  }

  @Override
  public String getModelConfig(String param) {
    return selectEngine("getModelConfig").getModelConfig(param);
  }

  @Override
  public int refresh(long session, String configFilePath, String modelPath) {
    return selectEngine("refresh").refresh(session, configFilePath, modelPath);
  }

  @Override
  public int synthesize(long session, String text, int delayTime) throws UnsupportedEncodingException {
    return selectEngine("ddTTSSynthesis").synthesize(session, text, delayTime);
  }

  @Override
  public int setParam(long session, int param, long value) {
    return selectEngine("ddTTSSetParam").setParam(session, param, value);
  }

  @Override
  public int initEngine(String resPath, String licensePath, String configPath, long[] synthesizerHandle, String initConfig) {
    return selectEngine("ddTTSEngineInitConfig").initEngine(resPath, licensePath, configPath, synthesizerHandle, initConfig);
  }

  @Override
  public int getSampleRate() {
    return selectEngine("getSampleRateInHz").getSampleRate();
  }

  @Override
  public String getEncodeFormat() {
    return selectEngine("getEncodeFormat").getEncodeFormat();
  }

  @Override
  public int uninitEngine(long session) {
    return selectEngine("ddTTSEngineUninit").uninitEngine(session);
  }

  @Override
  public int checkModelMd5(String modelPath) {
    return selectEngine("checkModelMd5").checkModelMd5(modelPath);
  }

  @Override
  public int doMainInit(String modelPath, long session) {
    return selectEngine("ddDoMaininit").doMainInit(modelPath, session);
  }

  @Override
  public void setOnNewDataListener(SynthesisDataListener dataListener) {
    selectEngine("setOnNewDataListener").setOnNewDataListener(dataListener);
  }

  @Override
  public int doMainUninit(long session) {
    return selectEngine("ddDoMainUninit").doMainUninit(session);
  }

  /**
   * The tag is only a log label and may differ from the method name; synthesize, for example, logs
   * ddTTSSynthesis.
   */
  public final SynthesizerEngine selectEngine(String methodTag) {
    SpeechLogger.logD(methodTag + " --> current embedded engine:" + currentEngine);
    return currentEngine;
  }

  @Override
  public String getModelType() {
    return selectEngine("getModelType").getModelType();
  }

  @Override
  public int convertEngineErrorToSDKError(int engineErrorCode) {
    return selectEngine("convertEngineErrorToSDKError").convertEngineErrorToSDKError(engineErrorCode);
  }

  /**
   * Logs the passed type beside the current engine's type and returns false whatever the two
   * values are.
   */
  public boolean checkModelType(String lastModelType) {
    SpeechLogger.logD("embedded engine modelType:" + lastModelType +
                              ", last modelType:" + currentEngine.getModelType());
    return false;
  }
}
