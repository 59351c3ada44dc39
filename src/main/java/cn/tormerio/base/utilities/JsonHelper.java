/*
 * Static helpers that turn JSON text into org.json objects, giving null instead of an exception on
 * malformed text, plus a mapper from a JSON object to HomePageinfor.
 */
package cn.tormerio.base.utilities;

import cn.tormerio.base.vo.HomePageinfor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {

	/** 解析失败返回 null */
	public static JSONObject parseJSONObject(String json) {
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			return null;
		}
	}

	/** 解析失败返回 null */
	public static JSONArray parseJSONArray(String json) {
		try {
			return new JSONArray(json);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * A null object gives null, but a missing "id" or "title" key makes getString throw to the
	 * caller.
	 */
	public static HomePageinfor parseHomePageInfor(JSONObject o) throws JSONException {
		if (o == null)
			return null;
		HomePageinfor info = new HomePageinfor();
		info.id = o.getString("id");
		info.title = o.getString("title");
		return info;
	}
}
