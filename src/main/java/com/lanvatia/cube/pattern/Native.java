/*
 * Describes native resources as JSON. The output has "enable" as 1 or 0, plus one entry per
 * resource, keyed by its core type's string, holding {"resDirPath": absolute path of resDir joined
 * with resName}. Two resources with the same core type share a key, so the later one overwrites
 * the earlier. The checks for a non-null core type and an existing file run only while CheckSwitch
 * is enabled. The constructor sets enable to true.
 */
package com.lanvatia.cube.pattern;

import android.util.Log;

import com.lanvatia.core.CoreType;
import com.lanvatia.cube.NativeResource;
import com.lanvatia.cube.util.CheckSwitch;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Native {

    static final String TAG = "Native";

    private boolean enable;

    private List<NativeResource> nativeResources;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<NativeResource> getNativeResources() {
        return nativeResources;
    }

    public void setNativeResources(List<NativeResource> nativeResources) {
        this.nativeResources = nativeResources;
    }

    public Native(List<NativeResource> nativeResources) {
        Log.d(TAG, "nativeResources->" + nativeResources);
        setEnable(true);
        setNativeResources(nativeResources);
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("enable", isEnable() ? 1 : 0);

        // A null or empty list gives only the "enable" field.
        if (nativeResources == null || nativeResources.isEmpty()) {
        } else {
            for (NativeResource item : nativeResources) {
                CoreType coreType = item.getCoreType();
                String resDir = item.getResDir();
                String resName = item.getResName();

                if (CheckSwitch.isEnabled() && coreType == null) {
                    throw new JSONException("CoreType undefined.");
                }

                File file = null;
                try {
                    // File(parent, child) throws NullPointerException for a null resName, which is
                    // rethrown here as a JSONException. A null resDir makes resName the whole
                    // path.
                    file = new File(resDir, resName);
                } catch (Exception e) {
                    throw new JSONException(coreType + " resource not exist!");
                }

                // file is always non-null once construction succeeded, so only the existence test
                // matters here.
                if (CheckSwitch.isEnabled() && file != null && ( ! file.exists() ) ) {
                    throw new JSONException("native resource of " + coreType + " not exist!");
                }

                Log.d(TAG, "coreType->" + coreType);

                // For resDir "/data/res" and resName "a.bin", the entry holds resDirPath
                // "/data/res/a.bin". A relative path is resolved against the working directory.
                jsonObject.put(coreType.toString(), new JSONObject().put("resDirPath", file.getAbsolutePath()));
            }
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // Returns Object's identity string if any check throws.
        String string = super.toString();
        try {
            string = toJsonObject().toString();
        } catch (Exception e) {
        }
        return string;
    }

}
