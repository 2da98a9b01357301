package com.lanvatia.core.mini;

import com.lanvatia.core.Engine;
import com.lanvatia.cube.util.constant.ErrorCode;

/**
 * Stores the loaded native engine in the CoreImpl and forwards the load
 * result, or the error message, to the outer callback.
 */
class EngineLoadCallback implements Core.LoadCallback {

  final CoreImpl coreImpl;
  final Core.LoadCallback callback;

  EngineLoadCallback(CoreImpl coreImpl, Core.LoadCallback callback) {
    this.coreImpl = coreImpl;
    this.callback = callback;
  }

  @Override
  public void onLoad(int state, Object... args) {
    // The engine is stored before forwarding so outer callbacks see it set; a nonzero state
    // expects an ErrorMsg in args[0].
    if (0 == state) {
      coreImpl.engine = (Engine) args[0];
      callback.onLoad(state, coreImpl.engine);
    } else {
      ErrorCode.ErrorMsg errorMsg = (ErrorCode.ErrorMsg) args[0];
      callback.onLoad(state, errorMsg);
    }
  }

}
