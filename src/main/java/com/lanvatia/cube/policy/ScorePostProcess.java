/*
 * Post-processes a scoring result given as a JSON string, acting on its "result" object. When
 * result.overall is 0, any positive fluency.overall, rhythm.overall and integrity are set to 0.
 * When overall is non-zero and AIConfig's improve flag is on, each detail whose character passes
 * CharacterChecks.isEligibleChar and scores under 70 gets a random score from 70 to 84. A null or
 * empty input is returned as is. Any JSONException prints a stack trace and returns the input
 * unchanged, because the string is only replaced after all edits succeed.
 */
package com.lanvatia.cube.policy;

import com.lanvatia.AIConfig;
import com.lanvatia.cube.util.constant.CharacterChecks;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScorePostProcess extends PostProcess {

    static final String TAG = "ScorePostProcess";

    @Override
    public String process(String original) {
        if ( ( original == null ) || ( "".equals(original) ) ) return original;
        try {
            JSONObject json = new JSONObject(original);
            // getJSONObject throws when "result" is missing, so the null check never stops
            // anything. A missing result ends in the catch, which returns the input.
            JSONObject result = json.getJSONObject("result");
            if (result != null) {
                int overall = result.getInt("overall");
                //拒识策略
                // 1. 总分置零，流利度、韵律分析置零，完整度置零
                if (overall == 0) {
                    // Each part is checked with has, so absent parts are skipped. Only values
                    // above zero are rewritten.
                    if (result.has("fluency")) {
                        JSONObject fluency = result.getJSONObject("fluency");
                        if (fluency.has("overall")) {
                            int flu = fluency.getInt("overall");
                            if (flu > 0) {
                                fluency.put("overall", 0);
                            }
                        }
                    }
                    if (result.has("rhythm")) {
                        JSONObject rhythm = result.getJSONObject("rhythm");
                        if (rhythm.has("overall")) {
                            int rhy = rhythm.getInt("overall");
                            if (rhy > 0) {
                                rhythm.put("overall", 0);
                            }
                        }
                    }
                    if (result.has("integrity")) {
                        int integrity = result.getInt("integrity");
                        if (integrity > 0) {
                            result.put("integrity", 0);
                        }
                    }
                    // Re-serializing may reorder keys compared with the input text.
                    original = json.toString();
                } else {
                    //提分策略：符合条件的字得分低于 70 时提到 70 至 84
                    if (AIConfig.getInstance().getImproveScroe()) {
                        // getJSONArray throws when "details" is missing, so the input is returned
                        // unchanged.
                        JSONArray details = result.getJSONArray("details");
                        if (details != null) {
                            int size = details.length();
                            JSONObject local = null;
                            for (int i = 0; i < size; i++) {
                                local = details.getJSONObject(i);
                                // Every entry needs "char" and "score". One bad entry aborts the
                                // loop, and the raises made to earlier entries are lost because
                                // json is not re-serialized.
                                final String c = local.getString("char");
                                int score = local.getInt("score");
                                if (CharacterChecks.isEligibleChar(c)) {
                                    if (score < 70) {
                                        // nextInt(15) yields 0 to 14, so a score of 55 becomes 70
                                        // to 84. Each call seeds a new Random with the current
                                        // millisecond, so entries raised within the same
                                        // millisecond get the same value.
                                        local.put("score", new Random(System.currentTimeMillis()).nextInt(15) + 70);
                                    }
                                }
                            }
                            original = json.toString();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // After logging, the method falls through and returns original, which is unchanged if
            // the exception came before a re-serialization.
            e.printStackTrace();
        }
        return original;
    }

}
