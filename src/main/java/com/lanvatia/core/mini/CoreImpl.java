/*
 * Loads an engine. load picks the cloud or the native loader from param.isOnline. It hands the
 * loader the caller's callback plus a wrapper that stores the resulting engine in this object's
 * engine field. Each loader is created on first use and kept for the life of this instance.
 */
package com.lanvatia.core.mini;

import android.content.Context;

import com.lanvatia.core.Engine;
import com.lanvatia.cube.param.CoreParam;
import com.lanvatia.cube.util.logger.Logger2;

public class CoreImpl implements Core {

  private final static int SUCCESS = 0;
  /**
   * Computed per instance, so a CoreNative instance gets the tag CoreNative.
   */
  protected String TAG = this.getClass().getSimpleName();
  /**
   * Written by the load callbacks. volatile makes a newly stored engine visible to other threads
   * that read it.
   */
  volatile Engine engine;
  /**
   * Please refer to {@link CoreClouds#CoreClouds()} and {@link CoreNative#CoreNative()}.
   */
  protected Boolean isOnline;
  /**
   * The stack level of the calling method.
   */
  protected int medStackIndex = 2;
  private CoreClouds mCoreClouds;
  private CoreNative mCoreNative;

  public CoreClouds getCoreClouds() {
    // Created on the first call and reused after that.
    if (mCoreClouds == null) {
      mCoreClouds = new CoreClouds();
    }
    return mCoreClouds;
  }

  public CoreNative getCoreNative() {
    if (mCoreNative == null) {
      mCoreNative = new CoreNative();
    }
    return mCoreNative;
  }

  /**
   * Load native engine or cloud engine.
   */
  @Override
  public void load(Context context, CoreParam param, final Core.LoadCallback cb) {
    StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
    int lineNumber = stackTraceElements[medStackIndex].getLineNumber();
    String methodName = stackTraceElements[medStackIndex].getMethodName();
    String className = stackTraceElements[medStackIndex].getClassName();
    String fileName = stackTraceElements[medStackIndex].getFileName();
    StringBuilder sb = new StringBuilder();
    sb.append(className + "." + methodName).append("(" + fileName + ":" + lineNumber + ")");
    Logger2.debug(null, sb.append(" " + methodName + " invokes.").toString());
    // Only the cloud path wraps cb in a logging callback. The native wrapper just stores the
    // engine and forwards the result.
    if (param.isOnline()) {
      getCoreClouds().load(context, param, cb, new CloudLoadLogCallback(this, cb, className, methodName,
          fileName));

      // Both loaders call their callback before returning, so this loading message is logged after
      // the result was already delivered.
      stackTraceElements = Thread.currentThread().getStackTrace();
      lineNumber = stackTraceElements[medStackIndex].getLineNumber();
      StringBuilder sb1 = new StringBuilder();
      sb1.append(className + "." + methodName).append("(" + fileName + ":" + lineNumber + ")");
      Logger2.info(null, sb1.append(" cloud engine loading.").toString());
    } else {
      getCoreNative().load(context, param, cb, new EngineLoadCallback(this, cb));

      stackTraceElements = Thread.currentThread().getStackTrace();
      lineNumber = stackTraceElements[medStackIndex].getLineNumber();
      StringBuilder sb1 = new StringBuilder();
      sb1.append(className + "." + methodName).append("(" + fileName + ":" + lineNumber + ")");
      Logger2.info(null, sb1.append(" native engine loading.").toString());
    }
  }

  @Override
  protected Object clone() throws CloneNotSupportedException {
    // You can't invoke this method to create a new object.
    throw new CloneNotSupportedException();
  }

}
