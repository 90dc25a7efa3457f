package com.jalravio.FancyRPG;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text out of an iFlytek dictation (iat) result.
 */
public class JsonParser {

	/**
	 * The result's "ws" array holds a word slot each; of every slot's candidates ("cw") the first
	 * one's word ("w") is taken, in order. Text that is not such JSON gives what was read before
	 * the fault, or "".
	 */
	public static String parseIatResult(String json) {
		StringBuilder text = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
				text.append(candidates.getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
		}
		return text.toString();
	}
}
