package com.lanvatia.cube.output;

import com.lanvatia.cube.Assignment;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * A message as the engine callback delivers it (UTF-8 JSON bytes), queued on its Assignment.
 */
public class JsonMessage {

    private final byte[] data;
    private final int dataSize;

    public JsonMessage(byte[] userData, byte[] data, int dataSize, Assignment assignment) {
        this.data = data;
        this.dataSize = dataSize;
    }

    /**
     * The text with its type, told by its keys: "result" evaluate, "vad_status" vad,
     * "sound_intensity" sound, "seg" segment; anything else, or text that is not JSON, is an
     * error.
     */
    public JsonResult toJsonResult() {
        // Only the first dataSize bytes are decoded, so data may be longer than the message.
        String text = new String(data, 0, dataSize, Charset.forName("UTF-8")).trim();
        int type = 1;
        try {
            JSONObject json = new JSONObject(text);
            // Checked in this order, so a message holding both "result" and "vad_status" counts as
            // evaluate.
            if (json.has("result")) {
                type = 5;
            } else if (json.has("vad_status")) {
                type = 2;
            } else if (json.has("sound_intensity")) {
                type = 3;
            } else if (json.has("seg")) {
                type = 4;
            }
        } catch (JSONException e) {
            // Text that is not JSON is kept as the error's text, not dropped.
            type = 1;
        }
        return new JsonResult(type, text);
    }
}
