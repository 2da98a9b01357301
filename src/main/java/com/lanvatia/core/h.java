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
class h implements Runnable {

    final CoreService O;
    final Context P;
    final CoreCreateParam w;
    final OnCreateProcessListener Q;
    final String r;
    final String s;
    final String t;

    h(CoreService service, Context context,
                     CoreCreateParam param, OnCreateProcessListener listener,
                     String className, String methodName, String fileName) {
        this.O = service;
        this.P = context;
        this.w = param;
        this.Q = listener;
        this.r = className;
        this.s = methodName;
        this.t = fileName;
    }

    @Override
    public void run() {
        // The result handler reads this runnable's listener and log fields, so it must outlive the
        // load.
        i callback = new i(this);

        // Loading goes through the service's loader; results arrive later through the handler.
        O.loader.load(P, w, callback);
    }
}
