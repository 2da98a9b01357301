package com.lanvatia.cube.param;

import com.lanvatia.AIConfig;
import com.lanvatia.cube.NativeResource;
import com.lanvatia.cube.pattern.Key;
import com.lanvatia.cube.pattern.Native;
import com.lanvatia.cube.pattern.Vad;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Create parameters of an engine: a cloud engine at a server, or a native engine over local
 * resources; with or without VAD.
 */
public class CoreCreateParam extends CoreParam {

    /**
     * Fixed by the constructor used: true for cloud, false for native. Fields of the other kind
     * stay null or 0.
     */
    private final boolean online;
    private String cloudServer;
    private int connectTimeout;
    private int serverTimeout;
    private List<NativeResource> nativeResources;
    private final boolean vadEnable;
    private List supportCoreTypes;

    /**
     * A cloud engine; the timeouts are in seconds.
     */
    public CoreCreateParam(String cloudServer, int connectTimeout, int serverTimeout, boolean vadEnable) {
        this.online = true;
        this.cloudServer = cloudServer;
        this.connectTimeout = connectTimeout;
        this.serverTimeout = serverTimeout;
        this.vadEnable = vadEnable;
    }

    /**
     * A native engine over the given core resources.
     */
    public CoreCreateParam(List<NativeResource> nativeResources, boolean vadEnable) {
        // The list is kept as given, not copied, so later changes to it show in the create JSON.
        this.online = false;
        this.nativeResources = nativeResources;
        this.vadEnable = vadEnable;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public List<NativeResource> getNativeResources() {
        return nativeResources;
    }

    public boolean isVadEnable() {
        return vadEnable;
    }

    public List getSupportCoreTypes() {
        return supportCoreTypes;
    }

    public void setSupportCoreTypes(List supportCoreTypes) {
        this.supportCoreTypes = supportCoreTypes;
    }

    /**
     * The keys, the user, the provision file, VAD, and the cloud server or the native resources.
     */
    @Override
    public String getCoreCreateParams() throws JSONException {
        AIConfig config = AIConfig.getInstance();
        // Starts from the key pattern's JSON; the entries put after it overwrite any key of the
        // same name.
        JSONObject json = new Key().toJsonObject();
        json.put("app", new JSONObject().put("userId", config.getUserId()));
        json.put("provision", config.getProvisionFile());
        json.put("vad", new Vad(vadEnable).toCreateJsonObject());
        // Only one of "cloud" and "native" is written, chosen by which constructor built this
        // object.
        if (online) {
            JSONObject cloud = new JSONObject();
            cloud.put("enable", 1);
            cloud.put("server", cloudServer);
            cloud.put("connectTimeout", connectTimeout);
            // Both timeouts are written as given, in seconds, with no range check.
            cloud.put("serverTimeout", serverTimeout);
            json.put("cloud", cloud);
        } else {
            json.put("native", new Native(nativeResources).toJsonObject());
        }
        return json.toString();
    }
}
