package com.lanvatia.cube.output;

/**
 * One JSON message of the engine and its type: 1 error, 2 vad, 3 sound, 4 segment, 5 evaluate.
 */
public class JsonResult {

    private final int jsonType;
    /**
     * Not final, so the text can be rewritten after parsing; the type stays as first classified.
     */
    private String jsonText;

    public JsonResult(int jsonType, String jsonText) {
        this.jsonType = jsonType;
        this.jsonText = jsonText;
    }

    public int getJsonType() {
        return jsonType;
    }

    public String getJsonText() {
        return jsonText;
    }

    public void setJsonText(String jsonText) {
        this.jsonText = jsonText;
    }
}
