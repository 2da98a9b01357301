/*
 * Bundles what an engine load needs: the owning service, the context, the creation parameters, the
 * result listener, and the caller's class, method and file names used for log prefixes. When run,
 * it passes these to the service's loader together with a new EngineLoadResultHandler, which reads
 * them back from this object.
 */
package com.lanvatia.core;

import android.content.Context;

import com.lanvatia.cube.param.CoreCreateParam;

/**
 * CoreService加载配置句柄<br>
 * 按评测配置参数对象<code>CoreCreateParam</code>加载引擎,
 * 加载过程中的错误或成功信息通过<code>OnCreateProcessListener</code>
 * 回调.
 *
 */
class EngineLoadRunnable implements Runnable {

    final CoreService service;
    final Context context;
    final CoreCreateParam param;
    final OnCreateProcessListener listener;
    final String className;
    final String methodName;
    final String fileName;

    EngineLoadRunnable(CoreService service, Context context,
                     CoreCreateParam param, OnCreateProcessListener listener,
                     String className, String methodName, String fileName) {
        this.service = service;
        this.context = context;
        this.param = param;
        this.listener = listener;
        this.className = className;
        this.methodName = methodName;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // One handler per run ties each load result to this runnable's listener and log names.
        EngineLoadResultHandler callback = new EngineLoadResultHandler(this);

        service.loader.load(context, param, callback);
    }
}
