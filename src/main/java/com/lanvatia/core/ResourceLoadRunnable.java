/*
 * Chooses the resources for engine loading, converts them with CoreExecutor.accessCoreTypesOf, and
 * hands the result to the executor's loadWithCoreTypes.
 */
package com.lanvatia.core;

import com.lanvatia.cube.param.CoreCreateParam;

import java.util.List;

/**
 * 资源加载处理句柄<br>
 * 离线模式下取本地资源列表, 处理后交给执行器.
 *
 */
class ResourceLoadRunnable implements Runnable {

    final CoreExecutor executor;
    final CoreCreateParam param;
    ResourceLoadRunnable(CoreExecutor executor, CoreCreateParam param) {
        this.executor = executor;
        this.param = param;
    }

    @Override
    public void run() {
        // resources
        List resources = null;
        if (param.isOnline() == false) {
            resources = param.getNativeResources();
        }
        List rets = CoreExecutor.accessCoreTypesOf(executor, resources);

        executor.loadWithCoreTypes(rets);
    }
}
