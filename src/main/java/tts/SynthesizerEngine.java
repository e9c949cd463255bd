/*
 * Contract for a speech synthesis backend addressed by long session handles, covering init and
 * uninit, main init, parameter setting, synthesis, refresh, model checks and a data listener.
 * Several methods return engine int codes, which convertEngineErrorToSDKError maps to SDK errors.
 */
package tts;

import java.io.UnsupportedEncodingException;

public interface SynthesizerEngine {

  String getVersion();

  String getModelConfig(String param);

  int refresh(long session, String configFilePath, String modelPath);

  int synthesize(long session, String text, int delayTime)
      throws UnsupportedEncodingException;

  int setParam(long session, int param, long value);

  int initEngine(String resPath, String licensePath, String configPath,
                 long[] synthesizerHandle, String initConfig);

  int getSampleRate();

  String getEncodeFormat();

  int uninitEngine(long session);

  int checkModelMd5(String modelPath);

  int doMainInit(String modelPath, long session);

  void setOnNewDataListener(SynthesisDataListener dataListener);

  int doMainUninit(long session);

  String getModelType();

  int convertEngineErrorToSDKError(int errCode);
}
