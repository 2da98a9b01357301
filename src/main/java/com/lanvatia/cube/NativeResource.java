package com.lanvatia.cube;

import com.lanvatia.AIConfig;
import com.lanvatia.core.CoreType;

/**
 * The resource of one native core: the folder named after the core type in the resource
 * directory set in AIConfig.
 */
public class NativeResource {

    private final CoreType coreType;
    private final String resDir;
    private final String resName;

    public NativeResource(CoreType coreType) {
        this.coreType = coreType;
        // Read once at construction; a later change of the resource directory in AIConfig does not
        // reach this resource.
        this.resDir = AIConfig.getInstance().getResdirectory();
        // The folder name follows CoreType.toString().
        this.resName = coreType.toString();
    }

    public CoreType getCoreType() {
        return coreType;
    }

    public String getResDir() {
        return resDir;
    }

    public String getResName() {
        return resName;
    }

    @Override
    public String toString() {
        return coreType + ":" + resDir + "/" + resName;
    }
}
