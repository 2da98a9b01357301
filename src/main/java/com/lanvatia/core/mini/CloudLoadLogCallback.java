/*
 * Wraps the caller's load callback for cloud engines. On success it stores the engine in the
 * owning CoreImpl and forwards it; on failure it forwards the error message. In both cases it logs
 * a line prefixed with the class, method and file captured when load began.
 */
package com.lanvatia.core.mini;

import com.lanvatia.core.Engine;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.cube.util.logger.Logger2;

/**
 * Log for cloud engine load result.
 */
class CloudLoadLogCallback implements Core.LoadCallback {

  final CoreImpl coreImpl;
  final Core.LoadCallback outerCallback;
  final String className;
  final String methodName;
  final String fileName;

  CloudLoadLogCallback(CoreImpl coreImpl, Core.LoadCallback callback, String className,
                       String methodName, String fileName) {
    this.coreImpl = coreImpl;
    this.outerCallback = callback;
    this.className = className;
    this.methodName = methodName;
    this.fileName = fileName;
  }

  @Override
  public void onLoad(int state, Object... args) {
    int lineNumber;
    StackTraceElement[] stackTraceElements;
    StringBuilder sb;
    if (0 == state) {
      // Keep the loaded engine and pass it on to the outer callback.
      coreImpl.engine = (Engine) args[0];
      outerCallback.onLoad(state, coreImpl.engine);

      stackTraceElements = Thread.currentThread().getStackTrace();
      // The names were captured in the constructor, but the line number is read now from this
      // callback's own stack at medStackIndex.
      lineNumber = stackTraceElements[coreImpl.medStackIndex].getLineNumber();
      sb = new StringBuilder();
      sb.append(className + "." + methodName).append("(" + fileName + ":" + lineNumber + ")");
      Logger2.info(null, sb.append(" cloud engine load successful, engine is " + coreImpl.engine).toString());
    } else {
      // Any non-zero state expects an ErrorCode.ErrorMsg as the first argument. Any other type
      // throws ClassCastException.
      ErrorCode.ErrorMsg errorMsg = (ErrorCode.ErrorMsg) args[0];
      outerCallback.onLoad(state, errorMsg);

      stackTraceElements = Thread.currentThread().getStackTrace();
      lineNumber = stackTraceElements[coreImpl.medStackIndex].getLineNumber();
      sb = new StringBuilder();
      sb.append(className + "." + methodName).append("(" + fileName + ":" + lineNumber + ")");
      Logger2.error(null, sb.append(" cloud engine load failed").toString());
    }
  }

}
