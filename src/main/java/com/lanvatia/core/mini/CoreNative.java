/*
 * Builds a native engine with AIEngineProxy.aiengineNew from the create parameters' config text.
 * It mirrors the cloud loader but passes false as the cloud flag and uses 961010 as its error
 * code. The public three-argument load always throws, so CoreImpl.load calls the four-argument
 * version. Before returning, that version reports to cb2 only: state 0 with the engine, or 961010
 * with an error message when the text is null or empty.
 */
package com.lanvatia.core.mini;

import android.content.Context;
import android.util.Log;

import com.lanvatia.AIEngineProxy;
import com.lanvatia.cube.param.CoreCreateParam;
import com.lanvatia.cube.param.CoreParam;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.cube.util.logger.Logger2;

/**
 * The engine corresponding to local evaluation.
 */
public final class CoreNative extends CoreImpl {

  /**
   * Tags this engine as a native engine.
   *
   * @see CoreImpl#isOnline
   */
  public CoreNative() {
    isOnline = false;
  }

  /**
   * Not supported here; a native engine is initialized in CoreService.
   */
  @Override
  public void load(Context context, CoreParam param, Core.LoadCallback callback) {
    throw new RuntimeException("Initialize a native engine in CoreService.");
  }

  /**
   * Creates the native engine from the core create parameters and reports the
   * new engine, or an error when the parameters are empty, to cb2.
   */
  protected void load(Context context, CoreParam param, Core.LoadCallback cb1, Core.LoadCallback cb2) {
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
      Logger2.error(e, sb1.append(" load native engine json cfg text error.").toString());
    }
    // Null and empty text are treated alike: no engine is created and the error is reported
    // instead.
    if (null == cfgJsonText || "".equals(cfgJsonText)) {
      stackTraceElements = Thread.currentThread().getStackTrace();
      lineNumber = stackTraceElements[medStackIndex].getLineNumber();
      StringBuilder sb1 = new StringBuilder();
      sb1.append(className + "." + methodName).append("(" + fileName + ":" + lineNumber + ")");
      Logger2.warn(null, sb1.append(" load native engine json cfg text null.").toString());
      cb2.onLoad(961010, ErrorCode.getErrorMsg(961010, 2));
      return;
    }
    // Writes the full config text to the Android log at info level under TAG.
    Log.i(TAG, "cfgText->" + cfgJsonText);
    // false marks a native engine. c carries the VAD setting and is left false if reading it
    // failed.
    cb2.onLoad(0, AIEngineProxy.aiengineNew(cfgJsonText, context, false, c,  ((CoreCreateParam) param).getSupportCoreTypes()));
  }

  @Override
  protected final Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

}
