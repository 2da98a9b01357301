/*
 * Collects the settings for one engine start and turns them into the JSON text the engine reads.
 * The constructor fixes the provider (cloud or native), the core type, the reference text and the
 * VAD switch. Rank and precision start at the 100-point scale and 1, and their setters must be
 * called before getCoreLaunchParams to take effect. The output nests the request fields under
 * "request", beside the provider flag, a block holding the user id from the shared AIConfig
 * instance, and the VAD block.
 */
package com.lanvatia.cube.param;

import com.lanvatia.AIConfig;
import com.lanvatia.core.CoreType;
import com.lanvatia.cube.pattern.Rank;
import com.lanvatia.cube.pattern.Vad;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start parameters of one scoring or synthesis: the core, the reference text, the rank of the
 * scores and their precision.
 */
public class CoreLaunchParam {

    private final boolean online;
    private final CoreType coreType;
    private final String refText;
    private final boolean vadEnable;
    private Rank rank = Rank.rank100;
    private float precision = 1;

    public CoreLaunchParam(boolean online, CoreType coreType, String refText, boolean vadEnable) {
        this.online = online;
        this.coreType = coreType;
        this.refText = refText;
        this.vadEnable = vadEnable;
    }

    public CoreType getCoreType() {
        return coreType;
    }

    public void setRank(Rank rank) {
        this.rank = rank;
    }

    public void setPrecision(float precision) {
        this.precision = precision;
    }

    /**
     * The engine's start parameters as JSON text.
     */
    public String getCoreLaunchParams() throws JSONException {
        JSONObject request = new JSONObject();
        request.put("coreType", coreType.toString());
        request.put("refText", refText);
        request.put("rank", rank.getValue());
        request.put("precision", (double) precision);
        JSONObject json = new JSONObject();
        // The online flag picks the provider: true writes "cloud", false writes "native".
        json.put("coreProvideType", online ? "cloud" : "native");
        json.put("app", new JSONObject().put("userId", AIConfig.getInstance().getUserId()));
        json.put("vad", new Vad(vadEnable).toLaunchJsonObject());
        json.put("request", request);
        return json.toString();
    }
}
