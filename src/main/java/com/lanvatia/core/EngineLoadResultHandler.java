/*
 * Receives the outcome of one engine load and forwards it to the listener of the
 * EngineLoadRunnable that started the load. It then logs the outcome with a
 * ClassName.method(File:line) prefix, built from that runnable's captured names and a line number
 * read from the current thread's stack at service.medStackIndex. A phase of 0 is success and
 * carries the Engine in args[0]. Any other phase is an error carrying an ErrorCode.ErrorMsg in
 * args[0], and the phase value itself is passed to onError as the code.
 */
package com.lanvatia.core;

import com.lanvatia.core.mini.Core;
import com.lanvatia.cube.util.constant.ErrorCode;

/**
 * 引擎实例加载结果处理句柄.<br>
 * 用于将加载成功或错误信息回调到<code>OnCreateProcessListener</code>
 * 对象中.
 * <p>
 * 成功时回调参数为加载成功的Engine实例, 失败时为错误信息.
 * </p>
 *
 */
class EngineLoadResultHandler implements Core.LoadResultListener {

    final EngineLoadRunnable loadRunnable;

    EngineLoadResultHandler(EngineLoadRunnable runnable) {
        this.loadRunnable = runnable;
    }

    @Override
    public void onLoadResult(int phase, Object... args) {
        StringBuilder msgBuilder = new StringBuilder();
        // Only exactly 0 takes this branch. In either branch args must hold at least one element
        // of the expected type, or the array access or the cast throws.
        if (phase == 0) { // success

            // The service's assignments collection is cleared before the listener sees the new engine.
            loadRunnable.service.assignments.clear();

            Engine engine = (Engine) args[0];
            // The listener is called before logging, so an exception thrown from it skips the log
            // line.
            loadRunnable.listener.onCompletion(phase, engine);

            // log tag
            int fileLineNum = Thread.currentThread().getStackTrace()[loadRunnable.service.medStackIndex]
                    .getLineNumber();

            msgBuilder
                    .append(loadRunnable.className + "." + loadRunnable.methodName)
                    .append("(" + loadRunnable.fileName + ":" + fileLineNum + ")");
            msgBuilder.append(" load engine successed, engine pointer is "
                    + engine.getPointer());
            com.lanvatia.cube.util.logger.CoreLogger.info(null, msgBuilder.toString());
        } else { // error

            ErrorCode.ErrorMsg errMsg = (ErrorCode.ErrorMsg) args[0];
            loadRunnable.listener.onError(phase, errMsg);

            // log tag
            int fileLineNum = Thread.currentThread().getStackTrace()[loadRunnable.service.medStackIndex]
                    .getLineNumber();
            msgBuilder
                    .append(loadRunnable.className + "." + loadRunnable.methodName)
                    .append("(" + loadRunnable.fileName + ":" + fileLineNum + ")");
            msgBuilder.append(" load engine failed");
            com.lanvatia.cube.util.logger.CoreLogger.error(null, msgBuilder.toString());
        }
    }
}
