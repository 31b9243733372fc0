/*
 * Parses one recognition callback JSON string into a holder that has only getters. parseJson reads
 * error, sub_error, desc, result_type and the results_recognition array. The predicates then
 * classify the result by comparing result_type against fixed strings.
 */
package com.dratemex.registration.baiduasr.recog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 识别回调里的 JSON 结果
 */
public class RecogResult {
    private static final int ERROR_NONE = 0;

    private String[] resultsRecognition;
    private String desc;
    private String resultType;
    /**
     * Both codes stay -1 only when the JSON text fails to parse; otherwise parseJson overwrites
     * them, using 0 for a missing key.
     */
    private int error = -1;
    private int subError = -1;

    public static RecogResult parseJson(String jsonStr) {
        RecogResult result = new RecogResult();
        try {
            JSONObject json = new JSONObject(jsonStr);
            result.error = json.optInt("error", ERROR_NONE);
            result.subError = json.optInt("sub_error", ERROR_NONE);
            result.desc = json.optString("desc");
            result.resultType = json.optString("result_type");
            JSONArray arr = json.optJSONArray("results_recognition");
            // If the key is absent or not an array, resultsRecognition stays null rather than
            // empty, so callers of getResultsRecognition must check for null.
            if (arr != null) {
                result.resultsRecognition = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    result.resultsRecognition[i] = arr.getString(i);
                }
            }
        } catch (JSONException e) {
            // On malformed input, error and subError keep -1, so hasError returns true and desc
            // carries the parser's message.
            result.desc = e.getMessage();
        }
        return result;
    }

    /**
     * True for any nonzero code, including the -1 left by a parse failure; for example,
     * {"error":0} and {} both give false.
     */
    public boolean hasError() {
        return error != ERROR_NONE;
    }

    public boolean isFinalResult() {
        return "final_result".equals(resultType);
    }

    public boolean isPartialResult() {
        return "partial_result".equals(resultType);
    }

    public boolean isNluResult() {
        return "nlu_result".equals(resultType);
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    public String getDesc() {
        return desc;
    }

    public int getError() {
        return error;
    }

    public int getSubError() {
        return subError;
    }
}
