/*
 * Queued by initCore ahead of the engine load on the service's single worker thread; caches the
 * device ID and registers the network receiver once.
 */
package com.lanvatia.core;

/**
 * CoreService获取设备信息处理句柄<br>
 * 获取设备信息后注册接收器.
 *
 */
class DeviceInfoRunnable implements Runnable {

    final CoreService service;
    final boolean online;
    DeviceInfoRunnable(CoreService service, boolean flag) {
        this.service = service;
        this.online = flag;
    }

    @Override
    public void run() {
        if (online) {

        }

        // The result is dropped; the call fills the service's device ID cache.
        service.getDeviceId(service.appContext);

        service.registerReceiver(service.appContext);
    }
}
