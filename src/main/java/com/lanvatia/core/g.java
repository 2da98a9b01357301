package com.lanvatia.core;

/**
 * CoreService获取设备信息处理句柄<br>
 * 获取设备信息后注册接收器.
 *
 */
class g implements Runnable {

    final CoreService O;
    final boolean N;
    g(CoreService service, boolean flag) {
        this.O = service;
        this.N = flag;
    }

    @Override
    public void run() {
        // This branch does nothing; the flag has no effect.
        if (N) {

        }

        // The device id is read before the receiver is registered.
        O.getDeviceId(O.appContext);

        O.registerReceiver(O.appContext);
    }
}
