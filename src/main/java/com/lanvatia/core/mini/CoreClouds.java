/*
 * Builds a cloud engine with AIEngineProxy.aiengineNew from the create parameters' config text.
 * The public three-argument load always throws, so CoreImpl.load calls the four-argument version.
 * Before returning, that version reports to cb2 only. It sends state 0 with the new engine, or
 * 960010 with an error message when the text is null or empty.
 */
package com.lanvatia.core.mini;

import android.content.Context;

import com.lanvatia.AIEngineProxy;
import com.lanvatia.cube.param.CoreCreateParam;
import com.lanvatia.cube.param.CoreParam;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.cube.util.logger.Logger2;

/**
 * The engine corresponding to cloud evaluation.
 */
public final class CoreClouds extends CoreImpl {

  /**
   * Tags this engine as a cloud engine.
   *
   * @see com.lanvatia.core.mini.CoreImpl#isOnline
   */
  public CoreClouds() {
    isOnline = true;
  }

  /**
   * Not supported here; a cloud engine is initialized in CoreService.
   */
  @Override
  public void load(Context context, CoreParam param, Core.LoadCallback callback) {
    throw new RuntimeException("Initialize a cloud engine in CoreService.");
  }

  /**
   * Creates the cloud engine from the core create parameters and reports the
   * new engine, or an error when the parameters are empty, to cb2.
   */
  protected void load(Context context, CoreParam param, Core.LoadCallback cb1, Core.LoadCallback cb2) {
    // The frame at medStackIndex supplies the class, method, file and line used as the prefix of
    // each log line below.
    StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
    int lineNumber = stackTraceElements[medStackIndex].getLineNumber();
    String methodName = stackTraceElements[medStackIndex].getMethodName();
    String className = stackTraceElements[medStackIndex].getClassName();
    String fileName = stackTraceElements[medStackIndex].getFileName();
    StringBuilder sb = new StringBuilder();
    sb.append(className + "." + methodName).append("(" + fileName + ":" + lineNumber + ")");
    Logger2.debug(null, sb.append(" " + methodName + " invokes.").toString());
    String cfgJsonText = null;
    boolean c = false;
    // Failures here are logged and caught. param must still be a CoreCreateParam, because the
    // engine call below casts it again outside this try.
    try {
      cfgJsonText = param.getCoreCreateParams();
      c = ((CoreCreateParam) param).isVadEnable();
    } catch (Exception e) {
      stackTraceElements = Thread.currentThread().getStackTrace();
      lineNumber = stackTraceElements[medStackIndex].getLineNumber();
      StringBuilder sb1 = new StringBuilder();
      sb1.append(className + "." + methodName).append("(" + fileName + ":" + lineNumber + ")");
      Logger2.error(e, sb1.append(" load cloud engine json cfg text error.").toString());
    }
    // Null and empty text are treated alike: no engine is created and 960010 is reported.
    if (null == cfgJsonText || "".equals(cfgJsonText)) {
      stackTraceElements = Thread.currentThread().getStackTrace();
      lineNumber = stackTraceElements[medStackIndex].getLineNumber();
      StringBuilder sb1 = new StringBuilder();
      sb1.append(className + "." + methodName).append("(" + fileName + ":" + lineNumber + ")");
      Logger2.warn(null, sb1.append(" load cloud engine json cfg text null.").toString());
      cb2.onLoad(960010, ErrorCode.getErrorMsg(960010, 2));
      return;
    }
    // The third argument true marks a cloud engine, where CoreNative passes false. c carries the
    // VAD setting and is left false if reading it failed.
    cb2.onLoad(0, AIEngineProxy.aiengineNew(cfgJsonText,  context, true, c,  ((CoreCreateParam) param).getSupportCoreTypes()));
  }

  @Override
  protected final Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

}
