/*
 * Value object read from a JSON object's "id" and "title" strings; null input gives null, and a
 * missing key throws JSONException to the caller.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfors {
	public String id;
	public String title;

	public static PageInfors createFromJSON(JSONObject o) throws JSONException {
		if (o == null)
			return null;
		PageInfors vo = new PageInfors();
		vo.id = o.getString("id");
		vo.title = o.getString("title");
		return vo;
	}
}
